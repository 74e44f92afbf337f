/*
 * A plain holder for an image's format, type and URL Strings, with public fields and read-only
 * getters.
 */
package com.telvovex.moneyback.rest.model.response;

public class ProductImage {
    public String format;
    public String imageType;
    public String url;

    public String getFormat() {
        return format;
    }

    public String getImageType() {
        return imageType;
    }

    public String getUrl() {
        return url;
    }
}

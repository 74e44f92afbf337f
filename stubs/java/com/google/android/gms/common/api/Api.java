// Stand-in for Google Play services' Api (play-services-base): names an API a client asks for.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}

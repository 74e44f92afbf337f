/*
 * Holds a price with its currency, quantity limits, type and numeric value. The text returned as
 * the formatted value is computed from value on every read, not taken from the stored
 * formattedValue field.
 */
package com.telvovex.moneyback.rest.model.response;

import java.text.DecimalFormat;

public class Price {
    public String currencyIso;
    public String formattedValue;
    public String maxQuantity;
    public String minQuantity;
    public String priceType;
    public double value;

    public String getCurrencyIso() {
        return currencyIso;
    }

    /**
     * Reads value and never formattedValue, so calling setFormattedValue does not change what this
     * method returns.
     */
    public String getFormattedValue() {
        return priceHandling(value);
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

    public String getPriceType() {
        return priceType;
    }

    public double getValue() {
        return value;
    }

    public void setCurrencyIso(String currencyIso) {
        this.currencyIso = currencyIso;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String priceHandling(double value){
        // The pattern puts a literal HK$ in front, groups thousands and always shows two decimals:
        // 1234.5 gives HK$1,234.50. Because the pattern forces no integer digit, 0 gives HK$.00.
        // Separators follow the default locale.
        DecimalFormat dm = new DecimalFormat("HK$#,###.00");
        return dm.format(value);
    }

}

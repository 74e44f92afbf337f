/*
 * Holds receipt data whose brand uses the nested Data.Brand type of TransactionHistoryResponse.
 * All fields are private with getters only, and there is no constructor taking values, so new
 * Receipt_item() leaves each field null and only reflective code can fill them.
 */
package com.telvovex.moneyback.model;

import com.telvovex.moneyback.rest.model.response.TransactionHistoryResponse;

public class Receipt_item  {

    private TransactionHistoryResponse.Data.Brand brand;

    private String brandLogo;

    private String posNo;

    /**
     * The amount is kept as a String, so it must be parsed before any arithmetic.
     */
    private String salesAmt;

    private String salesChannel;

    private StoreVO storeVO;

    private String transDate;

    private String transNo;

    private String url;

    public TransactionHistoryResponse.Data.Brand getBrand() {
        return brand;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getPosNo() {
        return posNo;
    }

    public String getSalesAmt() {
        return salesAmt;
    }

    public String getSalesChannel() {
        return salesChannel;
    }

    public StoreVO getStoreVO() {
        return storeVO;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds a points balance with expiry data and formats it for display. Point counts are printed
 * with US digit grouping, and expirationDate is rewritten from MM/dd/yyyy to yyyy-MM-dd text.
 * Per-batch expiry entries are kept as strings in ExpireBalance.
 */
package com.telvovex.moneyback.model;

import android.text.TextUtils;

import app.util2.DebugLog;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MoneyBackBalance {

    public int pointBalance;
    public String expirationDate;
    public String orginalExpirationDate;
    public String vipCurrentAmount;
    public String vipExpireDate;
    public String vipRequireAmount;
    public String vipUpgradeDate;
    public ArrayList<ExpireBalance> expireBalanceList;

    public int pointWillExpire;




    /**
     * Per-batch expiry entry. Its point count is a string, unlike the int pointWillExpire of the
     * outer class.
     */
    public static class ExpireBalance {
        public String pointWillExpire;
        public String orginalExpirationDate;
        public String expirationDate;
    }

    public int getPointWillExpire() {
        return pointWillExpire;
    }

    public ArrayList<ExpireBalance> getExpireBalanceList() {
        return expireBalanceList;
    }

    public void setExpireBalanceList(ArrayList<ExpireBalance> expireBalanceList) {
        this.expireBalanceList = expireBalanceList;
    }

    public void setPointWillExpire(int pointWillExpire) {
        this.pointWillExpire = pointWillExpire;
    }

    public String getPointBalanceByString(){
        // Locale.US fixes the comma as the grouping separator whatever the device locale, so 12345
        // becomes "12,345".
        return NumberFormat.getNumberInstance(Locale.US).format(pointBalance);
    }

    public String getPointWillExpireByString(){
        return NumberFormat.getNumberInstance(Locale.US).format(pointWillExpire);
    }


    public int getPointBalance() {
        return pointBalance;
    }

    /**
     * Returns an empty string for null or empty input, and also when parsing fails, because
     * formatDate starts empty and the catch leaves it unchanged.
     */
    public String getExpirationDateByFormat() {
        String formatDate = "";

        if (TextUtils.isEmpty(expirationDate)){
            return "";
        }

        DebugLog.logError("expirationDate", "expirationDate:" + expirationDate);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            Date date = sdf.parse(expirationDate);
            SimpleDateFormat datePrintFormat = new SimpleDateFormat("yyyy-MM-dd");
            formatDate = datePrintFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatDate;
    }


    public String getOrginalExpirationDate() {
        return orginalExpirationDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}

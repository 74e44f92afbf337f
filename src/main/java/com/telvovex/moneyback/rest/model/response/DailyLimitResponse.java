/*
 * Response giving a member number plus dailyLimit and outStandingDailyLimit. Both limits are ints,
 * so absent values read as 0. Nothing here checks that the outstanding amount stays within the
 * daily limit.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class DailyLimitResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        public int dailyLimit;
        public String memberNumber;
        public int outStandingDailyLimit;

        public int getDailyLimit() {
            return dailyLimit;
        }

        public String getMemberNumber() {
            return memberNumber;
        }

        public int getOutStandingDailyLimit() {
            return outStandingDailyLimit;
        }
    }
}

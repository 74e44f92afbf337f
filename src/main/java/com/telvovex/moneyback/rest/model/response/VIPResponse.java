/*
 * Wraps one boolean flag that reports whether the user is VIP and lets callers change it locally.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class VIPResponse extends BaseStatus{


    public Data data;

    public Data getData() {
        return data;
    }

    public class Data{
        /**
         * A primitive boolean, so it reads false when never assigned.
         */
        public boolean vip;

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }
    }
}

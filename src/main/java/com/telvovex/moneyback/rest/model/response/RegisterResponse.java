/*
 * A response extending BaseStatus whose data payload is a single OTPData object, read through
 * getData.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.OTPData;
import com.telvovex.moneyback.rest.model.BaseStatus;

public class RegisterResponse extends BaseStatus {


    public OTPData data;

    public OTPData getData() {
        return data;
    }


}

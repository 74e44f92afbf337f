/*
 * Wraps a single EntireUserProfile under the field name data, returned by getEntireUserProfile.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.model.BaseStatus;

public class UserProfileResponse extends BaseStatus {

    public EntireUserProfile data;

    public EntireUserProfile getEntireUserProfile() {
        return data;
    }
}

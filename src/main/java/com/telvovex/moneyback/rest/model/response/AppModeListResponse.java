/*
 * Response whose data is a list of ChangeModeRowRecyclerViewAdapterData rows, reachable through
 * the public field or getData, which returns that same list.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.ChangeModeRowRecyclerViewAdapterData;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class AppModeListResponse extends BaseStatus {
    public ArrayList<ChangeModeRowRecyclerViewAdapterData> data;

    public ArrayList<ChangeModeRowRecyclerViewAdapterData> getData() {
        return data;
    }
}

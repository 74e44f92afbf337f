// Stand-in for Google Fit's Fitness (play-services-fitness): clients that record and read the device's steps.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;

public final class Fitness {
    public static final Api SENSORS_API = new Api("Fitness.SENSORS_API");
    public static final Api RECORDING_API = new Api("Fitness.RECORDING_API");
    public static final Api HISTORY_API = new Api("Fitness.HISTORY_API");

    private Fitness() {
    }

    /**
     * The account is ignored; the library reads that account's Google Fit data.
     */
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient(context);
    }
}

/*
 * A WorkManager job that runs the application component's location check, and reports failure
 * without checking when the context is not MyApplication or fine-location permission is not
 * granted.
 */
package com.telvovex.moneyback.promotion.storecampaign;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvovex.moneyback.MyApplication;

public class CheckCampaignInGeofenceWorker extends Worker {
    
    public CheckCampaignInGeofenceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
    
    @NonNull
    @Override
    public Result doWork() {
        // Guards the cast on the next line, which would otherwise throw ClassCastException for any
        // other Application class.
        if (!(getApplicationContext() instanceof MyApplication)) return Result.failure();
        MyApplication app = (MyApplication) getApplicationContext();
    
        // Failure is returned before checkLocation runs, so that call is only reached with fine
        // location granted.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Result.failure();
        }
    
        app.getAppComponent().checkLocation();
        return Result.success();
    }
}

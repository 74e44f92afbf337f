/*
 * Reads daily step totals from the fitness history store and hands them either to a pedometer
 * loading fragment or to the application event bus. It also manages the step recording
 * subscription and the fitness permissions that make that data available. The constructor connects
 * an API client and builds the FitnessOptions that requestPermissions and hasPermissions check
 * against the last signed-in account. readStepData runs an asynchronous daily aggregate query, and
 * its success callback turns each bucket's data set into an MB_UpdatePedometerObject through
 * parseDataSet and formatDate.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.pedometer.MB_Pedometer_Loading_Page_Fragment;
import com.telvovex.moneyback.rest.event.GoogleFitUpdateEvent;
import com.telvovex.moneyback.rest.model.request.MB_UpdatePedometerObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GoogleFitHelper {
    /**
     * Declares the step data types to be granted; requestPermissions asks for exactly these and
     * hasPermissions checks exactly these, so both depend on the options built in the constructor.
     */
    public FitnessOptions fitnessOptions;
    public GoogleApiClient client;
    public Context context;
    public String tag = "GoogleFitHelper";
    /**
     * Each readStepData call sets this flag, and it is read back when results are delivered, both
     * for the fragment call and in postUpdateEvent. It therefore carries the value from the most
     * recent request, not necessarily the one that produced the response.
     */
    public boolean isActivity = false;
    public ArrayList<MB_UpdatePedometerObject> pedometerList = new ArrayList<>();
    /**
     * Both connection callbacks only log. Nothing in this class waits for the client to connect,
     * because the history, recording and permission calls go through Fitness clients bound to the
     * signed-in account rather than through client.
     */
    public GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            DebugLog.logInfo(tag, "onConnected");
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // Suspension causes other than these two pass through without any action.
            if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                DebugLog.logInfo(tag, "onConnectionSuspended: network lost");
            } else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                DebugLog.logInfo(tag, "onConnectionSuspended: service disconnected");
            }
        }
    };

    public GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            DebugLog.logInfo(tag, "onConnectionFailed: ");
        }
    };

    /**
     * The client connects at once with the recording, sensors and history APIs and the
     * activity-read scope, and no connection result is awaited before the helper is usable.
     */
    public GoogleFitHelper(Context context) {
        this.context = context;
        client = new GoogleApiClient.Builder(context)
                .addApi(Fitness.RECORDING_API)
                .addApi(Fitness.SENSORS_API)
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .build();
        client.connect();

        fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .build();

    }

    /**
     * Passing a null fragment routes the results to postUpdateEvent.
     */
    public void readSteps(long startTime, long endTime, boolean isActivity) {
        readStepData(startTime, endTime, isActivity, null);
    }

    /**
     * Step deltas are aggregated into one bucket per day across the millisecond range, so a
     * seven-day range yields up to seven buckets and at most one pedometer object per bucket. Only
     * a success listener is attached, so a failed read reaches neither the fragment nor the event
     * bus.
     */
    public void readStepData(long startTime, long endTime, boolean isActivity, MB_Pedometer_Loading_Page_Fragment fragment) {
        this.isActivity = isActivity;

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();
        Fitness.getHistoryClient(context, GoogleSignIn.getLastSignedInAccount(context))
                .readData(readRequest)
                .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {

                    // A new listener is created on each call, so this list holds only this
                    // response's objects, and it is the list that gets handed on.
                    public ArrayList<MB_UpdatePedometerObject> pedometerObjects = new ArrayList<>();

                    @Override
                    public void onSuccess(DataReadResponse dataReadResponse) {
                        DebugLog.logInfo(tag, "data read response " + dataReadResponse.getBuckets().size());

                        for (int i = 0; i < dataReadResponse.getBuckets().size(); i++) {
                            DebugLog.logInfo(tag, "dataset loop = " + dataReadResponse.getBuckets().get(i).getDataSets().size());
                            // Buckets holding more than one data set are skipped
                            if (dataReadResponse.getBuckets().get(i).getDataSets().size() <= 1) {
                                for (DataSet dataSet : dataReadResponse.getBuckets().get(i).getDataSets()) {
                                    DebugLog.logInfo(tag, "dataset loop = " + dataSet.getDataType().getName());


                                    // TextUtils.isEmpty is true for null or an empty string, so a
                                    // set whose steps were never filled from a qualifying stream
                                    // adds nothing to the list.
                                    if (!TextUtils.isEmpty(parseDataSet(dataSet).steps)) {
                                        pedometerObjects.add(parseDataSet(dataSet));
                                    }
                                }
                            }
                        }
                        // A non-null fragment receives the list directly. Otherwise the list goes
                        // out as a GoogleFitUpdateEvent on the application bus.
                        if (fragment != null) {
                            fragment.uploadPedometerActivities(pedometerObjects, GoogleFitHelper.this.isActivity);
                        } else {
                            postUpdateEvent(pedometerObjects);
                        }

                    }
                });
    }

    /**
     * Wraps the list and the instance's current isActivity flag in one event and posts it on the
     * shared application event bus.
     */
    public final void postUpdateEvent(ArrayList<MB_UpdatePedometerObject> pedometerList) {

        String TAG = context.getClass().getSimpleName();
        GoogleFitUpdateEvent event = new GoogleFitUpdateEvent();
        event.setResponse(pedometerList);
        event.setActvity(isActivity);

        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * Builds one object from all data points in the set. Each point overwrites date with its own
     * end time, so the last point's day wins. steps is overwritten for every field of a point
     * whose source qualifies, so the last qualifying value wins.
     */
    public final MB_UpdatePedometerObject parseDataSet(DataSet dataSet) {
        MB_UpdatePedometerObject pedometerObject = new MB_UpdatePedometerObject();
        DateFormat dateFormat = DateFormat.getDateInstance();
        DateFormat timeFormat = DateFormat.getTimeInstance();

        for (DataPoint dp : dataSet.getDataPoints()) {
            DebugLog.logInfo(tag, "\tType: " + dp.getDataType().getName());
            DebugLog.logInfo(tag, "\tStart: " + dp.getStartTime(TimeUnit.MILLISECONDS));
            DebugLog.logInfo(tag, "\tEnd: " + dp.getEndTime(TimeUnit.MILLISECONDS));
            pedometerObject.date = String.valueOf(formatDate(new Date(dp.getEndTime(TimeUnit.MILLISECONDS))));

            for (Field field : dp.getDataType().getFields()) {
                DebugLog.logInfo(tag, "\tField: " + field.getName() + " Value: " + dp.getValue(field));
                // Only the last colon-separated segment of the lower-cased stream identifier is
                // tested. It must contain counter plus either soft or step: a last segment
                // step_counter passes, while estimated_steps fails because it lacks counter.
                String[] streams = dp.getOriginalDataSource().getStreamIdentifier().toLowerCase().split(":");
                if ((streams[streams.length - 1].contains("soft") || streams[streams.length - 1].contains("step")) && streams[streams.length - 1].contains("counter")) {
                    DebugLog.logInfo(tag, "\tType: " + "" + "\tField: " + field.getName() + " Value: " + dp.getValue(field));
                    // The value is stored as its string form, so steps holds text rather than a
                    // number.
                    pedometerObject.steps = dp.getValue(field).toString();
                }

                DebugLog.logInfo(tag, "\tStepCount PENALTY getStreamIdentifier: " + dp.getOriginalDataSource().getStreamIdentifier());
                DebugLog.logInfo(tag, "\tStepCount PENALTY getStreamName: " + dp.getOriginalDataSource().getStreamName());
                DebugLog.logInfo(tag, "\tStepCount PENALTY App Type: " + dp.getDataType().getName());
                DebugLog.logInfo(tag, "\tStepCount PENALTY Type: " + dp.getOriginalDataSource().getType());
            }
        }
        return pedometerObject;

    }

    /**
     * Starts background recording of cumulative step counts for the signed-in account, which gives
     * the history reads data to return. The outcome is only logged, so callers cannot tell whether
     * it succeeded.
     */
    public void subscribeToStepCount() {
        Fitness.getRecordingClient(context, GoogleSignIn.getLastSignedInAccount(context))
                .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                           @Override
                                           public void onComplete(@NonNull Task<Void> task) {
                                               if (task.isSuccessful()) {
                                                   DebugLog.logInfo(context.getClass().getSimpleName(), "Successfully subscribed!");
                                               } else {
                                                   DebugLog.logInfo(context.getClass().getSimpleName(), "There was a problem subscribing.");
                                                   DebugLog.logError(context.getClass().getSimpleName(), task.getException() + "");
                                               }
                                           }
                                       }
                );
    }

    /**
     * Stops the recording that subscribeToStepCount started. The outcome is only logged.
     */
    public void unsubscribeFromStepCount() {
        Fitness.getRecordingClient(context, GoogleSignIn.getLastSignedInAccount(context))
                .unsubscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                           @Override
                                           public void onComplete(@NonNull Task<Void> task) {
                                               if (task.isSuccessful()) {
                                                   DebugLog.logInfo(context.getClass().getSimpleName(), "Successfully unsubscribed!");
                                               } else {
                                                   DebugLog.logInfo(context.getClass().getSimpleName(), "There was a problem unsubscribing.");
                                                   DebugLog.logError(context.getClass().getSimpleName(), task.getException() + "");
                                               }
                                           }
                                       }
                );
    }

    /**
     * Creates a new formatter on each call, using the fixed pattern dd/MM/yyyy and the default
     * locale and time zone; for example, day 5 of month 3 becomes 05/03 followed by the four-digit
     * year.
     */
    public String formatDate(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        String dateFormat = "dd/MM/yyyy";
        simpleDateFormat.applyPattern(dateFormat);
        return simpleDateFormat.format(date);
    }

    /**
     * Shows the permission request for fitnessOptions from the fragment. The outcome comes back
     * through that fragment's activity result callback with request code 4097, which is where the
     * grant has to be handled.
     */
    public void requestPermissions(Fragment fragment) {
        GoogleSignIn.requestPermissions(
                fragment,
                4097,
                GoogleSignIn.getLastSignedInAccount(context),
                fitnessOptions);
    }

    /**
     * True only when the last signed-in account has been granted the data types in fitnessOptions.
     */
    public boolean hasPermissions() {
        return GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(context),
                fitnessOptions);
    }
}

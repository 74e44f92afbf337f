// Stand-in for Google Fit's RecordingClient (play-services-fitness): subscriptions succeed and record nothing.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecordingClient {
    public Task<Void> subscribe(DataType dataType) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(DataType dataType) {
        return Tasks.forResult(null);
    }
}

// Stand-in for Firebase's FirebaseInstanceId (firebase-iid): an instance id and token made on the device.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String id;

    private FirebaseInstanceId(String id) {
        this.id = id;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext()
                    .getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("id", id).apply();
            }
            instance = new FirebaseInstanceId(id);
        }
        return instance;
    }

    /**
     * Made on the device from the stored id; the real token comes from Firebase servers and can be
     * null before one is issued.
     */
    public String getToken() {
        return "local:" + id;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return FirebaseInstanceId.this.getToken();
            }
        });
    }
}

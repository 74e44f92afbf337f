// Stand-in for Google sign-in's GoogleSignIn (play-services-auth): one local account that holds every permission asked of it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.fitness.FitnessOptions;

public final class GoogleSignIn {
    private static final GoogleSignInAccount ACCOUNT = new GoogleSignInAccount("local");

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return ACCOUNT;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return account != null;
    }

    public static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account, FitnessOptions options) {
    }
}

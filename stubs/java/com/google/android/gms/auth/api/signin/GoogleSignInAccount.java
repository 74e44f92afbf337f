// Stand-in for Google sign-in's GoogleSignInAccount (play-services-auth): an account made on the device.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }
}

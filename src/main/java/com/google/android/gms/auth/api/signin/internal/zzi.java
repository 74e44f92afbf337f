/*
 * Handles a sign-in callback: a non-null account is passed with the zzj operation's zzcf and
 * context to zzo, then the operation's result is set to a GoogleSignInResult built from the
 * account and status.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class zzi extends zzd {
    private final zzj zzce;

    public zzi(zzj signInOperation) {
        this.zzce = signInOperation;
    }

    @Override
    public final void zzc(GoogleSignInAccount googleSignInAccount, Status status) {
        if (googleSignInAccount != null) {
            zzo.zzd(this.zzce.val$context).zzc(this.zzce.zzcf, googleSignInAccount);
        }
        // A null account skips the zzo call but still completes the operation, so a failed sign-in
        // returns a result with only the status.
        this.zzce.setResult(new GoogleSignInResult(googleSignInAccount, status));
    }
}

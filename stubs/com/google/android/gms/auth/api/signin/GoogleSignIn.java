// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which is not served here.
// There is no Google account flow on this device, so a sign-in result never holds an account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /**
     * Always fails here; Google's reads the account from data.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new IllegalStateException("Google sign-in is not available"));
    }
}

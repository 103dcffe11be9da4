// Stand-in for Play Games Services v2's GamesSignInClient: the player on this device is signed in
// by signIn(); each server-side access request hands out a fresh one-time auth code.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class GamesSignInClient {
    private static boolean signedIn;

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(signedIn));
    }

    /**
     * Always succeeds, unlike Play Games, where sign-in can fail.
     */
    public Task<AuthenticationResult> signIn() {
        signedIn = true;
        return Tasks.forResult(new AuthenticationResult(true));
    }

    /**
     * Both arguments are ignored here.
     */
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        if (!signedIn) {
            return Tasks.forException(new IllegalStateException("not signed in"));
        }
        return Tasks.forResult("authcode-" + UUID.randomUUID());
    }
}

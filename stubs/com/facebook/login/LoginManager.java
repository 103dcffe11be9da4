// Stand-in for the Facebook SDK's LoginManager. Signing in is local: the device's user (an id made
// once and kept in the app's preferences) gets a fresh token, delivered as the login activity's
// result to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

public class LoginManager {
    private static final int REQUEST_CODE = 64206;
    private static LoginManager instance;
    private Callbacks callbacks;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        this.callbacks = (Callbacks) manager;
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        SharedPreferences prefs = activity.getSharedPreferences("facebook_stand_in", 0);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            prefs.edit().putString("userId", userId).apply();
        }
        // Every requested permission is granted and no login screen is shown here, unlike the
        // Facebook SDK, where the user may decline.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-" + UUID.randomUUID(), userId, new HashSet<>(permissions)));
        final Callbacks target = callbacks;
        // The stub hands the result to the callback manager itself, where the Facebook SDK relies
        // on the app forwarding its activity's result.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, null);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** The CallbackManager: a login result goes to the callback registered with it. */
    public static final class Callbacks implements CallbackManager {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            LoginManager lm = getInstance();
            if (requestCode != REQUEST_CODE || lm.callbacks != this || lm.callback == null) {
                return false;
            }
            if (resultCode == Activity.RESULT_OK && AccessToken.getCurrentAccessToken() != null) {
                lm.callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            } else {
                lm.callback.onCancel();
            }
            return true;
        }
    }
}

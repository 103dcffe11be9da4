/*
 * Runnable that holds one UMLUser and calls its login each time it is run.
 */
package com.melredor.sdk.plugin;

/**
 * Tries UMLUser.login again, after a wait for the init's public key.
 */
final class LoginRetryTask implements Runnable {
    final UMLUser user;

    LoginRetryTask(UMLUser user) {
        this.user = user;
    }

    @Override
    public final void run() {
        this.user.login();
    }
}

package com.melredor.sdk;

import android.content.DialogInterface;

/**
 * Exit button of the init-failure dialog: closes the game.
 */
final class InitExitClickListener implements DialogInterface.OnClickListener {
    final MLSDK sdk;

    InitExitClickListener(MLSDK sdk) {
        this.sdk = sdk;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.sdk.activity.finish();
        System.exit(0);
    }
}

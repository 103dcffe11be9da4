package com.melredor.sdk;

import android.content.DialogInterface;

/**
 * Exit button of the init-failure dialog: closes the game.
 */
final class InitExitClickListener implements DialogInterface.OnClickListener {
    final MLSDK sdk;

    InitExitClickListener(MLSDK paramMLSDK) {
        this.sdk = paramMLSDK;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        this.sdk.activity.finish();
        System.exit(0);
    }
}

/*
 * Adapts a DataUrlDownloadListener to EnjoyOutJumpHandler by forwarding every intent passed to
 * apply to the listener's handleIntent.
 */
package com.melredor.sdk.utils;

import android.content.Intent;

final class DownloadListenerJumpHandler implements EnjoyPayViewConfiguration.EnjoyOutJumpHandler {

    private final DataUrlDownloadListener downloadListener;

    public DownloadListenerJumpHandler(DataUrlDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public final void apply(Intent intent) {
        downloadListener.handleIntent(intent);
    }
}

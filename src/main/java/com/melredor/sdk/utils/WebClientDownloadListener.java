/*
 * DataUrlDownloadListener whose handleIntent hands intents for non-data downloads to the given
 * EnjoyWebViewClient's handleStartActivity.
 */
package com.melredor.sdk.utils;

import android.content.Context;
import android.content.Intent;

final class WebClientDownloadListener extends DataUrlDownloadListener {
    final EnjoyPayViewConfiguration.EnjoyWebViewClient client;

    WebClientDownloadListener(Context context, EnjoyPayViewConfiguration.EnjoyWebViewClient client) {
        super(context);
        this.client = client;
    }

    @Override
    public final void handleIntent(Intent intent) {
        client.handleStartActivity(intent);
    }
}

/*
 * Jump handler that forwards each intent given to apply to the wrapped EnjoyWebViewClient's
 * handleStartActivity, the opposite direction to HandlerWebViewClient.
 */
package com.melredor.sdk.utils;

import android.content.Intent;

final class WebViewClientJumpHandler implements EnjoyPayViewConfiguration.EnjoyOutJumpHandler {

    private final EnjoyPayViewConfiguration.EnjoyWebViewClient webViewClient;

    public WebViewClientJumpHandler(EnjoyPayViewConfiguration.EnjoyWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public final void apply(Intent intent) {
        webViewClient.handleStartActivity(intent);
    }
}

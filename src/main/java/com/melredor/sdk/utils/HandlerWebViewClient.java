/*
 * An EnjoyWebViewClient whose handleStartActivity starts nothing itself; it passes each intent to
 * the EnjoyOutJumpHandler given at construction.
 */
package com.melredor.sdk.utils;

import android.content.Intent;

final class HandlerWebViewClient extends EnjoyPayViewConfiguration.EnjoyWebViewClient {
    final EnjoyPayViewConfiguration.EnjoyOutJumpHandler handler;

    HandlerWebViewClient(EnjoyPayViewConfiguration.EnjoyOutJumpHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void handleStartActivity(Intent intent) {
        handler.apply(intent);
    }
}

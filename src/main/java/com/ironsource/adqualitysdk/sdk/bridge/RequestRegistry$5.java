package com.ironsource.adqualitysdk.sdk.bridge;

final class RequestRegistry$5 extends Task2 {
    private RequestRegistry registry;

    RequestRegistry$5(RequestRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void run() {
        registry.sessions.clear();
        registry.sessions = null;
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeBase$4 implements BridgeBase.Handler2 {
    private BridgeBase bridge;

    BridgeBase$4(BridgeBase bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object handle(List<Object> args, CallContext ctx) {
        this.bridge.createSession((String) BridgeBase.getArgument(args, String.class));
        return BridgeBase.getResult(this.bridge);
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeBase$1 implements BridgeBase.Handler2 {
    private BridgeBase bridge;

    BridgeBase$1(BridgeBase bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object handle(List<Object> args, CallContext ctx) {
        return this.bridge.getEntry((String) args.get(0));
    }
}

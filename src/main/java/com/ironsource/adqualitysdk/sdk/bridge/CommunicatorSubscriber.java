/*
 * Implements the AppLovin communicator subscriber interface by keeping the id given at
 * construction and returning it from getCommunicatorId.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;

final class CommunicatorSubscriber implements AppLovinCommunicatorSubscriber {
    private String communicatorId;

    CommunicatorSubscriber(String communicatorId) {
        this.communicatorId = communicatorId;
    }

    public final String getCommunicatorId() {
        return this.communicatorId;
    }

    /**
     * Incoming messages are accepted and dropped.
     */
    public final void onMessageReceived(AppLovinCommunicatorMessage message) {
    }
}

// Stand-in for the AppLovin SDK's AppLovinCommunicatorSubscriber.
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    String getCommunicatorId();

    void onMessageReceived(AppLovinCommunicatorMessage message);
}

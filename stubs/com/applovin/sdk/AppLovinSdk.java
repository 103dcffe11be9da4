// Stand-in for the AppLovin SDK's AppLovinSdk.
package com.applovin.sdk;

/**
 * Empty here, without AppLovin's methods such as getInstance.
 */
public class AppLovinSdk {
}

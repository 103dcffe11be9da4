// Stand-in for the Chartboost SDK's Chartboost.
package com.chartboost.sdk;

/**
 * Empty here, without Chartboost's static calls such as startWithAppId.
 */
public class Chartboost {
}

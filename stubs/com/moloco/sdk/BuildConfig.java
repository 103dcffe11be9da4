// Stand-in for the Moloco SDK's BuildConfig.
package com.moloco.sdk;

public class BuildConfig {
}

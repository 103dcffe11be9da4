// Stand-in for the InMobi SDK's InMobiSdk.
package com.inmobi.sdk;

public class InMobiSdk {
}

// Stand-in for the Five ad SDK's FiveAdConfig.
package com.five_corp.ad;

public class FiveAdConfig {
    public String appId;
}

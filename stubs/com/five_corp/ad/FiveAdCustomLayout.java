// Stand-in for the Five ad SDK's FiveAdCustomLayout.
package com.five_corp.ad;

public class FiveAdCustomLayout {
    String advertiserName;

    public String getAdvertiserName() {
        return advertiserName;
    }
}

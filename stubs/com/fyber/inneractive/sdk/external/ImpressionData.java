// Stand-in for the Fyber Marketplace (Inneractive) SDK's ImpressionData.
package com.fyber.inneractive.sdk.external;

public class ImpressionData {
    String advertiserDomain;

    public String getAdvertiserDomain() {
        return advertiserDomain;
    }
}

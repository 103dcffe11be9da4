// Stand-in for the Tapjoy SDK's TJSplitWebView.
package com.tapjoy;

public class TJSplitWebView {
    String lastUrl;

    public String getLastUrl() {
        return lastUrl;
    }
}

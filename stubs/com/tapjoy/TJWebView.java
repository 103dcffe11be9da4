// Stand-in for the Tapjoy SDK's TJWebView.
package com.tapjoy;

public class TJWebView {
}

/*
 * Maps any source object to the list of web views found in it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;
import java.util.List;

/**
 * Finds the web views of an object.
 */
public interface WebViewQuery {

    List<WebView> query(Object source);
}

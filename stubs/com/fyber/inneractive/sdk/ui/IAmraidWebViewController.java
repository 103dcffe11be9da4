// Stand-in for the Fyber Marketplace (Inneractive) SDK's IAmraidWebViewController.
package com.fyber.inneractive.sdk.ui;

public class IAmraidWebViewController {
}

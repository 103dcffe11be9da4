// Stand-in for the Tapjoy SDK's Browser.
package com.tapjoy.mraid.view;

public class Browser {
}

// Stand-in for the Tapjoy SDK's ActionHandler.
package com.tapjoy.mraid.view;

public class ActionHandler {
}

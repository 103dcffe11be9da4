// Stand-in for the Tapjoy SDK's MraidView.
package com.tapjoy.mraid.view;

public class MraidView {
}

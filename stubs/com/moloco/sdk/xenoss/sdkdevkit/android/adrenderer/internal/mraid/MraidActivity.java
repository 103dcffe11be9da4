// Stand-in for the Moloco SDK's MraidActivity.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class MraidActivity {
}

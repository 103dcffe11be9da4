// Stand-in for the maio SDK's AdFullscreenActivity.
package jp.maio.sdk.android;

public class AdFullscreenActivity {
}

// Stand-in for the maio SDK's HtmlBasedAdActivity.
package jp.maio.sdk.android;

public class HtmlBasedAdActivity {
}

// Stand-in for the maio SDK's MaioAdsListener.
package jp.maio.sdk.android;

public interface MaioAdsListener {
}

// Stand-in for the maio SDK's MaioAdsInstance.
package jp.maio.sdk.android;

public class MaioAdsInstance {
}

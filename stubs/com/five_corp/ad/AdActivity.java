// Stand-in for the Five ad SDK's AdActivity.
package com.five_corp.ad;

/**
 * Not an Activity here, unlike the Five SDK's.
 */
public class AdActivity {
}

// Stand-in for the Five ad SDK's FiveAdState.
package com.five_corp.ad;

public class FiveAdState {
}

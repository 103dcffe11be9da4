// Stand-in for the Five ad SDK's FiveAdViewEventListener.
package com.five_corp.ad;

public interface FiveAdViewEventListener {
}

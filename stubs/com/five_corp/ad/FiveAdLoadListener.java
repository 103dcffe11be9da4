// Stand-in for the Five ad SDK's FiveAdLoadListener.
package com.five_corp.ad;

public interface FiveAdLoadListener {
}

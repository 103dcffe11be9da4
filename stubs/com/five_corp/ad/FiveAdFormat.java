// Stand-in for the Five ad SDK's FiveAdFormat.
package com.five_corp.ad;

public class FiveAdFormat {
}

package com.solnomex.u8sdk.manlingsdk.util;

/**
 * Results of the Google and Facebook logins and of Google pay; the same calls as the account
 * screens' HWOnLoginListener.
 */
public interface OnLoginListener extends com.solnomex.account.HWOnLoginListener {
}

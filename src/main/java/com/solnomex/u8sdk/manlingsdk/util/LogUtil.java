package com.solnomex.u8sdk.manlingsdk.util;

/**
 * The SDK's log (d, e, i), shared with com.melredor.sdk.log.LogUtil.
 */
public class LogUtil extends com.melredor.sdk.log.LogUtil {
}

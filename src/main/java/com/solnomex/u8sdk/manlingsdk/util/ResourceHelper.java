package com.solnomex.u8sdk.manlingsdk.util;

/**
 * Resource ids looked up by "R.type.name", shared with com.melredor.sdk.utils.ResourceHelper.
 */
public class ResourceHelper extends com.melredor.sdk.utils.ResourceHelper {
}

/*
 * Exposes JSON operations to bridge scripts: merging one JSONObject into another, copying one, and
 * reading or replacing the config JSON held by an EvalContext. Merge and copy delegate to
 * JsonUtils with a decodeFromBase64 flag that defaults to true when the caller supplies no third
 * or second argument respectively.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

/**
 * Implementation of functions intended to work with JSON objects.
 */
public final class JsonFunctions extends BaseFunctions {

    /**
     * Arguments are [base, overrides, optional Boolean]. Any effect comes from
     * JsonUtils.mergeInto, and the bridge always receives null.
     */
    public static Object mergeJson(List<Object> list) {
        boolean decodeFromBase64;
        JSONObject base = getArgument(list, 0, JSONObject.class);
        JSONObject overrides = getArgument(list, 1, JSONObject.class);
        if (list.size() > 2) {
            decodeFromBase64 = getArgument(list, 2, Boolean.class);
        } else {
            decodeFromBase64 = true;
        }

        JsonUtils.mergeInto(base, overrides, decodeFromBase64);
        return null;
    }

    /**
     * Arguments are [source, optional Boolean]; the returned object is whatever JsonUtils.copyJson
     * builds.
     */
    public static JSONObject copyJson(List<Object> list) {
        boolean decodeFromBase64;
        JSONObject source = getArgument(list, 0, JSONObject.class);
        if (list.size() > 1) {
            decodeFromBase64 = getArgument(list, 1, Boolean.class);
        } else {
            decodeFromBase64 = true;
        }

        return JsonUtils.copyJson(source, decodeFromBase64);
    }

    public static JSONObject getConfigJson(EvalContext context) {
        return context.getJson();
    }

    /**
     * Replaces the context's JSON with slot 0 and returns null.
     */
    public static Object setConfigJson(EvalContext context, List<Object> list) {
        JSONObject newJson = getArgument(list, 0, JSONObject.class);
        context.setJson(newJson);
        return null;
    }
}

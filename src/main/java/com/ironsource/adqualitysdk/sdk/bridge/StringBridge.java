/*
 * Adapts positional argument lists to the version-string helpers in VersionComparator and to one
 * string fetch from the shared registry. In splitPaths and formatWithFlag, slot 1 may be a single
 * String pattern or a List, and a List is copied into a JSONArray for the array variants.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;

public final class StringBridge extends BaseFunctions {
    /**
     * Compares the version strings in slots 0 and 1 and returns VersionComparator's int unchanged.
     */
    public static int compareVersions(List<Object> list) {
        return VersionComparator.compare(getArgument(list, 0, String.class), getArgument(list, 1, String.class));
    }

    /**
     * Slot 0 is the target, slot 1 a list and slot 2 an int, all passed straight to the registry's
     * fetchStrings.
     */
    public static List<String> fetchList(List<Object> list) {
        Object argument = getArgument(list, 0, Object.class);
        List listArgument = getArgument(list, 1, List.class);
        int intValue = getArgument(list, 2, Integer.class).intValue();

        ServiceContainer serviceContainer=ServiceContainer.getInstance();
        Registry registry=serviceContainer.getRegistry();

        return registry.fetchStrings(argument, listArgument, intValue);
    }

    public static List<String> splitPaths(List<Object> list) {
        String argument = getArgument(list, 0, String.class);

        String versionRegExp;
        boolean isRegExpProvided;
        // A String in slot 1 selects the single-pattern split; anything else is read as a List and
        // converted to a JSONArray.
        if (list.get(1) instanceof String) {

            isRegExpProvided = true;
            versionRegExp = getArgument(list, 1, String.class);
        } else {
            versionRegExp = null;
            isRegExpProvided = false;
        }
        if (isRegExpProvided) {
            return VersionComparator.split(argument, versionRegExp);
        }
        JSONArray jSONArray = new JSONArray(getArgument(list, 1, List.class));
        return VersionComparator.splitArray(argument, jSONArray);
    }

    public static String formatWithFlag(List<Object> list) {
        String argument = getArgument(list, 0, String.class);

        boolean flag;
        // The flag in slot 2 is optional and defaults to true, so [v, p] behaves like [v, p,
        // true].
        if (list.size() > 2) {
            flag = getArgument(list, 2, Boolean.class).booleanValue();
        } else {
            flag = true;
        }

        // The pattern type decides the variant, in the same way as in splitPaths.
        if (list.get(1) instanceof String) {
            String versionPattern = getArgument(list, 1, String.class);
            return VersionComparator.format(argument, versionPattern, flag);
        }

        JSONArray jSONArray = new JSONArray(getArgument(list, 1, List.class));
        return VersionComparator.formatArray(argument, jSONArray, flag);
    }

    public static boolean isValid(List<Object> list) {
        String argument = getArgument(list, 0, String.class);
        return VersionComparator.isValidVersion(argument);
    }

    public static String normalize(List<Object> list) {
        return VersionComparator.clean(getArgument(list, 0, String.class));
    }
}

/*
 * Static helpers over dotted versions. compare cleans both strings, then walks the longer list of
 * parts comparing each as a long; splitArray and formatArray try each JSONArray pattern in order
 * and use the first one that hits.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;

/**
 * Dotted version strings ("1.2.3"): comparing, cutting out of longer text and cleaning.
 */
final class VersionComparator {

    private VersionComparator() {
    }

    // Part by part as numbers; a missing part counts as 0.
    static int compare(String a, String b) {
        // A string with no digits cleans to "", which splits into one empty part read as 0, so
        // "abc" compares equal to "0"; a null argument throws in clean.
        String[] partsA = clean(a).split("\\.");
        String[] partsB = clean(b).split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            // Example: "1.2" vs "1.2.3" matches on 1 and 2, then 0 vs 3 gives -1; empty parts from
            // "1..2" also count as 0, and a part too long for a long throws NumberFormatException.
            long x = i < partsA.length && !partsA[i].isEmpty() ? Long.parseLong(partsA[i]) : 0;
            long y = i < partsB.length && !partsB[i].isEmpty() ? Long.parseLong(partsB[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    static List<String> split(String version, String regex) {
        // regex is a regular expression, not a literal; String.split drops trailing empty strings,
        // and the ArrayList copy can be changed by the caller.
        return new ArrayList<>(Arrays.asList(version.split(regex)));
    }

    // Split by the first of the patterns found in the version; the whole version when none is.
    static List<String> splitArray(String version, JSONArray patterns) {
        for (int i = 0; i < patterns.length(); i++) {
            // Tested with find, so the pattern may match anywhere in the version; the same pattern
            // is then compiled again by split.
            if (Pattern.compile(patterns.optString(i)).matcher(version).find()) {
                return split(version, patterns.optString(i));
            }
        }
        return new ArrayList<>(Arrays.asList(version));
    }

    // The first match of the pattern in the text, cleaned when asked; null when there is none.
    static String format(String text, String pattern, boolean clean) {
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        if (!matcher.find()) {
            return null;
        }
        // Example: text "v1.2.3-beta" with pattern "v[0-9.]+" finds "v1.2.3", which clean turns
        // into "1.2.3".
        return clean ? clean(matcher.group()) : matcher.group();
    }

    static String formatArray(String text, JSONArray patterns, boolean clean) {
        for (int i = 0; i < patterns.length(); i++) {
            String result = format(text, patterns.optString(i), clean);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    static boolean isValidVersion(String version) {
        // Needs at least one digit and no empty parts: "1.2" passes, while "1.", ".5" and "1..2"
        // fail.
        return version != null && version.matches("\\d+(\\.\\d+)*");
    }

    // Only digits and dots, without dots at either end.
    static String clean(String version) {
        // Example: "v.1.2-rc3." loses letters and dashes to become ".1.23.", then its end dots to
        // become "1.23"; inner runs of dots are kept.
        return version.replaceAll("[^0-9.]", "").replaceAll("^\\.+|\\.+$", "");
    }
}

/*
 * Html.TagHandler that gives list markup line breaks and bullets. An opening li leaves a
 * zero-length marker span at the end of the output, and the closing li replaces it with a
 * BulletSpan over everything written since then. ul and ol tags only start a fresh line.
 */
package com.ml.searchview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;

import org.xml.sax.XMLReader;

/**
 * Lists for Html.fromHtml before API 24, whose parser drops ul/ol/li: each li becomes a line with
 * a bullet in the text's colour.
 */
public class CustomTagHandler implements Html.TagHandler {
    private final int gapWidth;
    private final int color;

    public CustomTagHandler(Context context, ColorStateList textColors) {
        // Converts 8 dp to pixels for the gap after the bullet; at density 2 it is 16.
        gapWidth = (int) (8 * context.getResources().getDisplayMetrics().density);
        color = textColors.getDefaultColor();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                // Starting on a fresh line makes the item its own paragraph, which a paragraph
                // span such as BulletSpan needs.
                newLine(output);
                // SPAN_MARK_MARK keeps this empty span at its offset while the item's text is
                // appended after it, so its start records where the item began.
                output.setSpan(new ListItem(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            } else {
                ListItem[] items = output.getSpans(0, output.length(), ListItem.class);
                if (items.length > 0) {
                    // The last marker that getSpans returns is used, and it is removed so that a
                    // later closing tag cannot reuse it.
                    ListItem item = items[items.length - 1];
                    int start = output.getSpanStart(item);
                    output.removeSpan(item);
                    // The newline is added before the span is set, so the bullet covers the whole
                    // line, including its break.
                    newLine(output);
                    output.setSpan(new BulletSpan(gapWidth, color), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            newLine(output);
        }
    }

    private static void newLine(Editable output) {
        // Adds nothing to empty output or after an existing break, so adjacent or nested tags
        // leave no blank lines.
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    /**
     * Marker type only, used to find the open item among the output's spans.
     */
    private static class ListItem {
    }
}

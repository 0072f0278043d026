/*
 * A tag handler for Html.fromHtml that numbers list items: each opening li tag appends a newline,
 * a tab and a running number.
 */
package com.calvedex.squad.util;

import android.text.Editable;
import android.text.Html;
import android.util.Log;

import org.xml.sax.XMLReader;

public class UlTagHandler implements Html.TagHandler {
    /**
     * Starts at 1 and is never reset, so one handler numbers items continuously across lists; a
     * new instance starts again at 1.
     */
    int bulletValue = 1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Log.e("TAG>>>>", tag + ">>>>>>>.");
        if (tag.equals("li") && opening) {
            output.append("\n\t" + bulletValue);
            bulletValue++;
        }
    }
}

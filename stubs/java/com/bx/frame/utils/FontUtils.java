/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: gives every text view
 * of a view tree the app's font (the system's default one; the app ships no font of its own).
 */
package com.bx.frame.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {
    public static void logingViewFont(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.DEFAULT);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                logingViewFont(group.getChildAt(i));
            }
        }
    }
}

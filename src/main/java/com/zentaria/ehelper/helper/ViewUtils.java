/*
 * Enables or disables the controls inside a view tree by walking it recursively.
 */
package com.zentaria.ehelper.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

public class ViewUtils {

    public static void setViewGroupEnabled(ViewGroup vg, boolean enabled) {
        if (vg != null) {
            // Only children change; vg itself keeps its state. Nested groups are descended into,
            // except Spinner and ListView, which are set as one unit, clickable and enabled,
            // without touching their items.
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child instanceof ViewGroup) {
                    if (child instanceof Spinner) {
                        ((Spinner) child).setClickable(enabled);
                        ((Spinner) child).setEnabled(enabled);
                    } else if (child instanceof ListView) {
                        ((ListView) child).setClickable(enabled);
                        ((ListView) child).setEnabled(enabled);
                    } else {
                        setViewGroupEnabled((ViewGroup) child, enabled);
                    }
                } else {
                    // Leaf views get setEnabled alone; their clickable flag is left as it is.
                    child.setEnabled(enabled);
                }
            }
        }
    }
}

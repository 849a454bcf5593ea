package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView with the fast-scroll thumb, shown while the list is scrolled.
 */
public class blFastScrollBarListView extends ListView {
    public blFastScrollBarListView(Context context) {
        this(context, null);
    }

    public blFastScrollBarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFastScrollEnabled(true);
    }
}

package com.belnevia.jslibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/** A sliding drawer (share panel of the hybrid page). */
public class SemiClosedSlidingDrawer extends SlidingDrawer {

    public SemiClosedSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Horizontal bar made of a back icon, title text and a right action icon, with mode bits deciding
 * which icons show.
 */
package com.belnevia.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The bar at the top of a screen: back button, title, right action. */
public class TitleBar extends LinearLayout {

    /** Mode bits: show the back button, show the right action. */
    public static final int MODE_BACK = 1;
    /**
     * The bits combine: MODE_BACK | MODE_ACTION = 3 shows both icons, 2 shows only the action, 0
     * shows neither.
     */
    public static final int MODE_ACTION = 2;

    private final ImageView backView;
    private final TextView titleView;
    private final ImageView actionView;

    public TitleBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back works only when the bar was built with an Activity context; otherwise the
                // click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        actionView = new ImageView(context);
        addView(backView);
        // Zero width with weight 1 gives the title all the space left between the two icons.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(actionView);
        // Both icons start hidden until a caller sets a mode.
        setMode(0);
    }

    public void setMode(int mode) {
        // INVISIBLE rather than GONE keeps a hidden icon's space, so the title's area does not
        // change with the mode.
        backView.setVisibility((mode & MODE_BACK) != 0 ? VISIBLE : INVISIBLE);
        actionView.setVisibility((mode & MODE_ACTION) != 0 ? VISIBLE : INVISIBLE);
    }

    public void setTitleName(String title) {
        titleView.setText(title);
    }

    public void setRightActionImage(int resId) {
        actionView.setImageResource(resId);
    }
}

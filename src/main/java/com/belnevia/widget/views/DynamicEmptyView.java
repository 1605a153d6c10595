/*
 * Frame holding a progress spinner and an empty-data text, both centred, with showLoading and
 * hideLoading switching which one is visible.
 */
package com.belnevia.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevia.hmzz.R;

/** Stands for an empty list: a spinner while loading, then "no data". */
public class DynamicEmptyView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView emptyText;

    /**
     * Layout inflation uses this two-argument constructor, so the view can be declared in XML.
     */
    public DynamicEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        emptyText = new TextView(context);
        emptyText.setText(R.string.empty_data);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the empty state, so the text shows until showLoading is called.
        hideLoading();
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        // GONE hides the text fully, so the two centred children never overlap on screen.
        emptyText.setVisibility(GONE);
    }

    public void hideLoading() {
        progressBar.setVisibility(GONE);
        emptyText.setVisibility(VISIBLE);
    }
}

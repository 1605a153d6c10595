/*
 * Base screen that puts every layout set through setContentView(int) under a TitleBar and sends
 * Requests to the application's services. doCommand goes through AbsApplication, and the Response
 * comes back to this screen's onCommandSuccess, which does nothing unless a subclass overrides it.
 */
package com.belnevia.sdk.android;

import android.app.Activity;
import android.widget.LinearLayout;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.widget.titlebar.TitleBar;

import unnamed.CoreService;

public abstract class AbsActivity extends Activity implements AbsApplication.CommandListener {

    /** Puts the screen's layout under a title bar, which the subclass sets up in initTitleBar. */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this);
        root.addView(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflating with root as parent attaches the layout below the bar, since the bar was added
        // first.
        getLayoutInflater().inflate(layoutResID, root);
        super.setContentView(root);
        // Runs only after the content is set, so an override can already find views of the
        // inflated layout.
        initTitleBar(titleBar);
    }

    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitleName(String.valueOf(getTitle()));
    }

    /**
     * Works only if the application registered a service under CoreService's simple class name.
     */
    public void doCommand(Request request) {
        ((AbsApplication) getApplication()).doCommand(CoreService.class.getSimpleName(), request, this);
    }

    @Override
    public void onCommandSuccess(Response response) {
    }
}

/*
 * Home screen that lists app titles in a ListView and opens the chosen app's openUrl through
 * LauncherHandler_. It registers itself with the application's LauncherManager, asks for a reload,
 * and fills the list in onLauncherLoaded. A preference flag records whether this screen has
 * loaded; onDestroy clears the flag and unregisters.
 */
package com.belnevia.wisedu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belnevia.hmzz.R;
import com.belnevia.widget.poster.Poster;
import com.belnevia.wisedu.application.LauncherApplication;
import com.belnevia.wisedu.bean.launcher.LauncherHandler_;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.LauncherManager;

/** The launcher's home: the apps LauncherManager loads; tapping one opens it. */
public class MainActivity extends Activity implements LauncherManager.Callback {
    /**
     * True from the first load until this screen is destroyed.
     */
    public static final String PREFERENCE_MAIN_ACTIVITY_LOAD = "PREFERENCE_MAIN_ACTIVITY_LOAD";

    private LauncherApplication application;
    private LauncherManager launcherManager;
    private ListView appList;
    /**
     * Empty until the first load, so there are no rows to click before then.
     */
    private List<AppInfo> apps = new ArrayList<AppInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        application = (LauncherApplication) getApplication();
        appList = (ListView) findViewById(R.id.home_app_list);
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes apps directly. This works because the adapter's titles are
                // built from apps in the same order.
                LauncherHandler_.getInstance_(MainActivity.this).start(MainActivity.this, apps.get(position).openUrl);
            }
        });
        launcherManager = application.registerLauncherCallback(this);
        launcherManager.reload(application, false, false);
    }

    @Override
    public void onLauncherLoaded(List<AppInfo> apps, List<Poster> posters) {
        // Replaced on every load, which keeps it aligned with the new adapter.
        this.apps = apps;
        List<String> titles = new ArrayList<String>();
        for (AppInfo app : apps) {
            titles.add(app.title);
        }
        appList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        application.getPreferences().setBoolean(PREFERENCE_MAIN_ACTIVITY_LOAD, true);
    }

    @Override
    public void onBackPressed() {
        application.exitOnDoublePress(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the manager from calling back into a destroyed screen.
        launcherManager.removeCallback(this);
        application.getPreferences().setBoolean(PREFERENCE_MAIN_ACTIVITY_LOAD, false);
        super.onDestroy();
    }
}

/*
 * Shows the yellow-page entries that belong to the entry passed as the "TYELLOWPAGE" intent extra.
 * onCreate inflates the layout, binds the list to its empty view, registers the refresh handlers
 * and calls getData, which sends a key-9 request. The reply comes back through onCommandSuccess,
 * which fills the list through updateList and clears the loading state on every path. initTitleBar
 * reads the same extra into the yellowpage field and shows its name as the title.
 */
package com.belnevia.wisedu.activity.yellowpage;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.hmzz.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;

import java.util.List;

import unnamed.Logger;
import unnamed.ThemeUtil;
import unnamed.Yellowpage;
import unnamed.YellowpageAdapter;

public class YellowpageSearchOrganizeActivity extends AbsActivity{

    private PullToRefreshListView listView;
    private YellowpageAdapter adapter;
    private DynamicEmptyView dynamicEmptyView;

    /**
     * Set by initTitleBar. getData sends its ypid when it is non-null.
     */
    Yellowpage yellowpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yellowpage_oraganize_main);

        initView();
        setupRefresh();
        getData();
    }

    public void initView(){
        listView = (PullToRefreshListView) findViewById(R.id.yellowpage_main_listview);
        dynamicEmptyView = (DynamicEmptyView) findViewById(R.id.dynamicEmptyView);
        // The empty view takes the list's place while the adapter has no rows, so its loading
        // indicator is what shows before data arrives.
        listView.setEmptyView(dynamicEmptyView);
        // Pull-down and pull-up gestures are switched off, so the list is filled by the initial
        // request in getData.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
    /**
     * Offset 0 replaces the adapter with a new one holding body, and any other offset passes body
     * to the existing adapter. A null or empty body leaves the list as it was.
     */
    private void updateList(List<Yellowpage> body, long offset){
        if (body != null && body.size() > 0) {

            if (offset == 0) {
                adapter = new YellowpageAdapter(YellowpageSearchOrganizeActivity.this,body);
                listView.setAdapter(adapter);
            } else{
                adapter.updateData(body);
                adapter.notifyDataSetChanged();
            }
        }
    }



    private void setupRefresh() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again at offset 0 with a page size of 15.
                requestPage("",0, 15L);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page starts after the rows already shown, so 30 loaded rows give offset
                // 30. With no adapter yet it falls back to the first page.
                if (adapter != null) {
                    requestPage("",adapter.getCount(),15L);
                } else {
                    requestPage("",0, 15L);
                }
            }
        });
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        yellowpage = (Yellowpage) getIntent().getSerializableExtra("TYELLOWPAGE");
        titleBar.setMode(3);
        titleBar.setTitleName(yellowpage.getName());
        titleBar.setBackgroundResource(ThemeUtil.getTitleBarBackground(this));
    }

    private void requestPage(String query,long offset, long max) {
        dynamicEmptyView.showLoading();

    }

    private void getData(){
        dynamicEmptyView.showLoading();
        // Key 9 is what onCommandSuccess switches on to recognise this reply.
        com.belnevia.sdk.model.entity.Request request = new com.belnevia.sdk.model.entity.Request(9);
        if(yellowpage!=null) {
            request.setData(yellowpage.getYpid());
        }else{
            // Uses "-1" as the id when no parent entry has been read yet.
            request.setData("-1");
        }
        doCommand(request);
    }

    @Override
    public void onCommandSuccess(com.belnevia.sdk.model.entity.Response response) {
        // Only key 9 is handled, and replies for other keys are ignored.
        switch (response.getKey()){
            case 9:

                try {

                    // The cast succeeds for any List, so a wrong element type or null data only
                    // throws in the loop below. The catch turns that into hiding the loading
                    // state.
                    List<Yellowpage> ypes = (List<Yellowpage>)response.getData();
                    for (Yellowpage ype : ypes) {
                        Logger.getLogger().d("ype.getName()=="+ype.getName()+"====ype.getPx()="+ype.getPx());
                    }
                    int yellowpageSize = ypes.size();
                    Logger.getLogger().d("size======"+yellowpageSize);
                    // Offset 0 makes updateList build a fresh adapter. An empty reply only hides
                    // loading, which leaves the empty view showing.
                    if (yellowpageSize > 0) {
                        updateList(ypes,0);
                        dynamicEmptyView.hideLoading();
                    } else {
                        dynamicEmptyView.hideLoading();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    dynamicEmptyView.hideLoading();
                }


                break;
        }
    }

}

/*
 * A list-row view that inflates its own layout into itself and shows one line of text with an icon
 * on the left, filled through setItem.
 */
package com.belnevia.wisedu.activity.yellowpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.hmzz.R;

import unnamed.DisplayUtil;

/**
 * 黄页 详情自定义的详情Item
 */
public class MemberDetailsItemView extends LinearLayout{

    private TextView textView;

    public MemberDetailsItemView(Context context) {
        super(context);
        // The framework calls onFinishInflate only for XML inflation, so creation in code calls it
        // here to inflate the child layout and find textView.
        onFinishInflate();
    }

    public MemberDetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.yellowpage_details_member_item_view, this);
        initView();
    }

    private void initView(){
        textView = (TextView) findViewById(R.id.y_member_details_item_text);
    }

    /**
     * @param item
     * @param leftDraw
     */
    public void setItem(String item,int leftDraw){
        // leftDraw is a drawable resource id for the left side, and the zeros leave the other
        // sides empty. textView is null until onFinishInflate has run.
        textView.setText(item);
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDraw, 0, 0, 0);
        // 15 dp between icon and text and 27 dp on each side, converted to pixels.
        textView.setCompoundDrawablePadding((int) DisplayUtil.dpToPx(getContext(), 15));
        textView.setPadding((int) DisplayUtil.dpToPx(getContext(),27), 0, (int) DisplayUtil.dpToPx(getContext(),27), 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
    }
}

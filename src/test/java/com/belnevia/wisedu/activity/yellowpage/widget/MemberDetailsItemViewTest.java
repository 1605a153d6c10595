/*
 * Checks that the member details row shows its text and left drawable whether it is built in code
 * or through the attribute-set constructor used for inflation.
 */
package com.belnevia.wisedu.activity.yellowpage.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.belnevia.hmzz.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTest;

public class MemberDetailsItemViewTest extends AppTest {

    private static void assertShows(MemberDetailsItemView view) {
        // setItem fills the row's text view and puts the drawable in the first compound slot, the
        // left one.
        view.setItem("0571-88880000", R.drawable.home_ic_default);
        TextView text = (TextView) view.findViewById(R.id.y_member_details_item_text);
        assertEquals("0571-88880000", text.getText().toString());
        assertNotNull(text.getCompoundDrawables()[0]);
    }

    @Test
    public void showsTheItemBuiltInCode() {
        assertShows(new MemberDetailsItemView(app()));
    }

    @Test
    public void showsTheItemWhenInflated() {
        MemberDetailsItemView view = new MemberDetailsItemView(app(), Robolectric.buildAttributeSet().build());
        // The inflation path finds its child views here, so skipping this call would leave
        // assertShows without a text view.
        view.onFinishInflate(); // what LayoutInflater does once the view is read from a layout
        assertShows(view);
    }
}

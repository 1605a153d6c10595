/*
 * Adapts a growing list of Yellowpage entries to a list view, with one text row per entry showing
 * its name. The constructor copies the given list, so pages added through updateData never reach
 * the caller's list. Item ids are positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Lists yellow page entries by name. */
public class YellowpageAdapter extends BaseAdapter {

    private final Context context;
    private final List<Yellowpage> data;

    public YellowpageAdapter(Context context, List<Yellowpage> data) {
        this.context = context;
        this.data = new ArrayList<Yellowpage>(data);
    }

    /** Adds the next page of entries. */
    public void updateData(List<Yellowpage> more) {
        // This does not call notifyDataSetChanged, so the caller has to call it before the new
        // rows show.
        data.addAll(more);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Yellowpage getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which is why the cast below works for
            // new and recycled rows alike.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}

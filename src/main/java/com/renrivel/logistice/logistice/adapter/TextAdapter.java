/*
 * Backs a ListView with a JSON array. Each row uses the platform's one-line layout to show the
 * element's "name", and a recycled row view is reused when the list offers one.
 */
package com.renrivel.logistice.logistice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;

/**
 * One row a JSON object of the array, showing its "name".
 */
public class TextAdapter extends BaseAdapter {

    private Context mContext;
    private JSONArray mArray;

    public TextAdapter(Context context, JSONArray array) {
        this.mContext = context;
        this.mArray = array;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list instead of a crash.
        return mArray == null ? 0 : mArray.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the element at this position is not a JSON object.
        return mArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mArray.optJSONObject(position).optString("name"));
        return convertView;
    }
}

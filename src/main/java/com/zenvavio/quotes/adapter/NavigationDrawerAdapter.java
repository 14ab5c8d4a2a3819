/*
 * Renders each AppMenuItem as a drawer row showing its string resource, and highlights the row
 * whose item reports itself as selected.
 */
package com.zenvavio.quotes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvavio.islamicquotes.R;
import com.zenvavio.quotes.model.AppMenuItem;

import java.util.List;

public class NavigationDrawerAdapter extends ArrayAdapter<AppMenuItem> {

    public NavigationDrawerAdapter(Context context, List<AppMenuItem> menuItemList) {
        // Resource id 0 is passed because getView inflates its own row layout instead of using
        // ArrayAdapter's default.
        super(context, 0, menuItemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.navigation_drawer_item, parent, false);
        }

        AppMenuItem menuItem = getItem(position);

        // Both branches set a background because a recycled convertView keeps the colour of the
        // item it showed before.
        if(menuItem.isSelected()) {
            convertView.setBackgroundColor(0xAA0099CC);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        // The item stores a string resource id, which is resolved against the context on each
        // bind.
        textView.setText(getContext().getString(menuItem.getStringId()));
        return convertView;
    }

}

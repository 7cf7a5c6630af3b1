/*
 * Plain holder pairing its owning ItemListAdapter with one item's icon, title and body views.
 */
package com.evlalin.libs.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
    ItemHolder(ItemListAdapter adapter) {
        this.owner = adapter;
    }

    final ItemListAdapter owner;
    public ImageView icon;
    public TextView title;
    public TextView body;
}

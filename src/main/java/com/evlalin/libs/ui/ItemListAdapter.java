package com.evlalin.libs.ui;

/**
 * Owner of the ItemHolder rows. No screen of this app lists app-wall items, so it holds nothing
 * more.
 */
class ItemListAdapter {
}

/*
 * Callback reporting a tapped row's position and the view tapped.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(int position, View v);
}

/*
 * Callback carrying only the position of the row acted on.
 */
package com.draravan.ShoppingRebate.ui.adapter;

public interface OnItemCollectionListener {
	void onItemCollectionClick(int position);
}

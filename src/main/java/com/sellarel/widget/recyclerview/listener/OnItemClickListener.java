/*
 * Callback for a click inside a RecyclerView row, handed the clicked view, the row's holder and
 * its position.
 */
package com.sellarel.widget.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Told of a click on a view of a row: the view clicked, its row and the row's position. */
public interface OnItemClickListener {

    void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
}

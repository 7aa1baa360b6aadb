// Stand-in (stubs/lib): own minimal version of a library class that no registry serves.
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Own minimal version of the EasyRecyclerView library's holder (the library is not served by the
 * package registry): only the members this app calls.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }
}

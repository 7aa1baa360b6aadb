/*
 * Base row holder for a RecyclerView: subclasses keep the given item view and fill it from one
 * item of type T whenever bind is called.
 */
package com.sellarel.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the profile list that shows one item of type T.
 */
public abstract class ProfileViewHolder<T> extends RecyclerView.ViewHolder {

    public ProfileViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}

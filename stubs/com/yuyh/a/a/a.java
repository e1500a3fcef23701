/*
 * Stand-in for the RecyclerView adapter base of an adapter library no registry serves (kept under
 * its shipped name): one layout per row, rows bound by the subclass through the holder b.
 */
package com.yuyh.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class a<T> extends RecyclerView.Adapter<b> {

    private final Context context;
    private List<T> items;
    private final int layoutId;

    public a(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    /** Binds one row: the holder of the row's views, its position and its item. */
    protected abstract void a(b helper, int position, T item);

    /** Shows the given list in place of the current one. */
    public void a(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public b onCreateViewHolder(ViewGroup parent, int viewType) {
        return new b(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(b holder, int position) {
        a(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

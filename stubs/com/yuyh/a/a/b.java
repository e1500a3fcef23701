/*
 * Stand-in for the row holder of an adapter library no registry serves (kept under its shipped
 * name): sets the text of a row's TextView by id.
 */
package com.yuyh.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class b extends RecyclerView.ViewHolder {

    public b(View itemView) {
        super(itemView);
    }

    /** Sets the text of the TextView with the given id in this row. */
    public void a(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}

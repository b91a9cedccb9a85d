/*
 * View holder for Category rows in an efficient-adapter list; the constructor only hands the view
 * to its parent, and updateView leaves the view unchanged.
 */
package com.belvotra.xtreamclient.ui.common.adapter;

import android.content.Context;
import android.view.View;

import com.belvotra.xtreamclient.entities.common.Category;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class CategoryAdapter extends EfficientViewHolder<Category> {

    public CategoryAdapter(View parentView) {
        super(parentView);

    }

    @Override
    protected void updateView(Context context, Category category) {
    }


}

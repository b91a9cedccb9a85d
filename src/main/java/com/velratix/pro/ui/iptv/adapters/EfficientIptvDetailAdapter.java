/*
 * View holder that binds an IptvChannel by writing its title into iptv_detail_item_name, and
 * reports itself clickable so the list's item-click handling applies to these rows.
 */
package com.velratix.pro.ui.iptv.adapters;

import android.content.Context;
import android.view.View;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.google.android.material.textview.MaterialTextView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class EfficientIptvDetailAdapter extends EfficientViewHolder<IptvChannel> {
    private MaterialTextView detail_name;

    public EfficientIptvDetailAdapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, IptvChannel iptvChannel) {

        // Looked up on each bind through the library's lookup helper rather than once in the
        // constructor.
        detail_name=findViewByIdEfficient(R.id.iptv_detail_item_name);
        detail_name.setText(iptvChannel.getTitle());
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}

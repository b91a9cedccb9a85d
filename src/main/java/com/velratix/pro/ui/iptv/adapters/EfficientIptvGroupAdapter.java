/*
 * View holder for IptvChannelListGroup rows that shows the group title followed by its channel
 * count, all in upper case, and reports itself clickable.
 */
package com.velratix.pro.ui.iptv.adapters;

import android.content.Context;
import android.view.View;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.google.android.material.textview.MaterialTextView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class EfficientIptvGroupAdapter extends EfficientViewHolder<IptvChannelListGroup> {

    private MaterialTextView group_name;

    public EfficientIptvGroupAdapter(View itemView) {
        super(itemView);

    }

    @Override
    protected void updateView(Context context, IptvChannelListGroup group) {
        group_name=findViewByIdEfficient(R.id.iptv_group_item_name);
        // Example: title "News" with 12 channels gives "News  (12)", shown as "NEWS  (12)" after
        // upper-casing.
        String title=group.groupTitle+"  ("+group.channelList.size()+")";
        group_name.setText(title.toUpperCase());
    }


    @Override
    public boolean isClickable() {
        return true;
    }
}

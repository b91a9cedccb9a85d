/*
 * View holder for IptvChannel rows in the EfficientAdapter library that shows the channel's URL in
 * the iptv_title text view and prints a trace line to standard output on each bind.
 */
package com.velratix.pro.ui.iptv.adapters;

import android.content.Context;
import android.view.View;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class EfficentAdapter extends EfficientViewHolder<IptvChannel> {


    public EfficentAdapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, IptvChannel channel) {

        setText(R.id.iptv_title, channel.getUrl());

        System.out.println("EfficentAdapter");

    }
}

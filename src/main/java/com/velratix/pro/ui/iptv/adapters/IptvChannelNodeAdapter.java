/*
 * Binds channel leaves of a tree view to the iptv_item layout; each TreeNode's content must be an
 * IptvChannelItemType that wraps an IptvChannel. The row shows a numbered title and hides the
 * description. The channel logo is loaded with Glide, with a TextDrawable built from the title as
 * both placeholder and error image. Both the more button and a long press on the row open the
 * channel popup menu.
 */
package com.velratix.pro.ui.iptv.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.beans.IptvChannelItemType;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.utils.GoldenPopUpMenu;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

public class IptvChannelNodeAdapter extends TreeViewBinder<IptvChannelNodeAdapter.ChannelViewHolder> {

    @Override
    public ChannelViewHolder provideViewHolder(View itemView) {
        return new ChannelViewHolder(itemView);
    }

    @Override
    public void bindView(ChannelViewHolder viewHolder, int position, TreeNode node) {
        // The cast throws ClassCastException if a node with another kind of content is bound here,
        // so the tree must route only channel items to this binder.
        IptvChannelItemType iptvItem=(IptvChannelItemType)node.getContent();
        IptvChannel iptvChannel=iptvItem.getIptvChannel();

        // Example: position 3 and title "Sport" shows "3. Sport".
        viewHolder.title.setText(iptvItem.getPosition()+". "+iptvChannel.getTitle());
        viewHolder.desc.setVisibility(View.GONE);


        //create TextDrawable used as placeholder and error image
        TextDrawable drawable = GoldenUtils.getDrawable(iptvChannel.getTitle());
        // The override size is read from the art view at bind time, so it reflects that view's
        // size from its last layout.
        Glide.with(viewHolder.itemView.getContext())
                .load(iptvChannel.getTvgLogoUrl())
                .centerCrop()
                .apply(
                        new RequestOptions()
                                .placeholder(drawable)
                                .override(viewHolder.art.getWidth(), viewHolder.art.getHeight())
                )
                .error(drawable)
                .into(viewHolder.art);

        // Listeners are set again on every bind so a recycled holder acts on the channel it
        // currently shows.
        viewHolder.more.setOnClickListener(v -> GoldenPopUpMenu.ShowChannelMenu(v,iptvChannel));
        viewHolder.setLongClick(iptvChannel);

    }

    @Override
    public int getLayoutId() {
        return R.layout.iptv_item;
    }

    public class ChannelViewHolder extends TreeViewBinder.ViewHolder{
        public ImageView art;
        public TextView title;
        TextView desc;
        ImageButton more;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);

            title=itemView.findViewById(R.id.iptv_title);
            desc=itemView.findViewById(R.id.iptv_desc);
            art=itemView.findViewById(R.id.iptv_art);
            more=itemView.findViewById(R.id.iptv_more);

        }

        /**
         * A long press opens the same menu as the more button but anchors it to the whole row;
         * returning true consumes the event.
         */
        public void setLongClick(IptvChannel channel)
        {
            itemView.setOnLongClickListener(v -> {

                GoldenPopUpMenu.ShowChannelMenu(itemView,channel);
                return true;
            });
        }
    }
}

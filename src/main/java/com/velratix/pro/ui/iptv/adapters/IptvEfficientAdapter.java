/*
 * View holder for Favorite_IptvChannel rows in the favorites list. It takes the title from the
 * linked channel when the relation has a target and from the favorite's own title otherwise. It
 * shows that title selected, hides the description and wires the more button to the favorite menu.
 * It loads the favorite's logo with Glide, using a TextDrawable of the title as placeholder and
 * error image.
 */
package com.velratix.pro.ui.iptv.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.data.Favorite_IptvChannel;
import com.velratix.pro.utils.GoldenPopUpMenu;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class IptvEfficientAdapter extends EfficientViewHolder<Favorite_IptvChannel> {
    private TextView title,desc;
    private ImageView art;
    private ImageButton more;

    public IptvEfficientAdapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Favorite_IptvChannel favorite) {

       // A null item returns before any view is touched, so a recycled row keeps what it showed
       // from its previous bind.
       if (favorite==null)
           return;



        String channelTitle;
        title=findViewByIdEfficient(R.id.iptv_title);
        desc=findViewByIdEfficient(R.id.iptv_desc);
        art=findViewByIdEfficient(R.id.iptv_art);
        more=findViewByIdEfficient(R.id.iptv_more);

            //this code is for the favorite layout
        if (favorite.iptvChannel.isNull())
            channelTitle=favorite.getTitle();
        else
            channelTitle=favorite.iptvChannel.getTarget().getTitle();


        title.setSelected(true);
        title.setText(channelTitle);//channel name
        desc.setVisibility(View.GONE);

        //create TextDrawable used as placeholder and error image
        TextDrawable drawable = GoldenUtils.getDrawable(channelTitle);



        more.setOnClickListener(v -> GoldenPopUpMenu.showFavoriteMenu(more,favorite));


        // The logo URL always comes from the favorite, even when the title comes from the linked
        // channel.
        Glide.with(context)
                .load(favorite.getTvgLogoUrl())
                .centerCrop()
                .apply(
                        new RequestOptions()
                                .placeholder(drawable)
                                .override(art.getWidth(), art.getHeight())
                )
                .error(drawable)
                .into(art);


    }

}

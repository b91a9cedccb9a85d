/*
 * Binds one Link to a list row. It shows the title only when the title is non-empty, shows the
 * description, and shows the creation date and time. It also wires a delete button that removes
 * the link from the store and a share button that shares the description.
 */
package com.velratix.pro.ui.link.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velratix.pro.R;
import com.velratix.pro.ui.link.bean.Link;
import com.velratix.pro.ui.link.bean.RepositoryLink;
import com.velratix.pro.utils.GoldenUtils;
import com.google.android.material.button.MaterialButton;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.text.SimpleDateFormat;

public class Link_Adapter extends EfficientViewHolder<Link> {

    private TextView title;
    private MaterialButton delete;
    private MaterialButton share;

    public Link_Adapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, final Link link) {

        // The views are looked up on every bind; findViewByIdEfficient is expected to cache the
        // lookups per holder.
        title = findViewByIdEfficient(R.id.link_title);
        delete = findViewByIdEfficient(R.id.delete_link);
        share = findViewByIdEfficient(R.id.share_link);


        // VISIBLE is set again here because holders are recycled. A row that once hid its title
        // would otherwise stay hidden.
        if (TextUtils.isEmpty(link.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(link.getTitle());
        }

        setText(R.id.link_description,link.getDescription());

        // This gives text of the form "<locale date> (<short locale time>)", built by formatting
        // the same create_date twice.
        String date = SimpleDateFormat.getDateInstance().format(link.getCreate_date())+" ("+SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(link.getCreate_date())+")";
        setText(R.id.link_create_pub,date);


        // The delete runs on the UI thread. The row disappears when LinkViewModel's LiveData
        // delivers the smaller list to LinkFragment.
        delete.setOnClickListener(v -> {
            // delete
            RepositoryLink.deleteLink(link);
        });

        // The description is used both as the shared text and as the input for choosing a MIME
        // type.
        share.setOnClickListener(v -> {
            // share            
            GoldenUtils.shareUrl(context, link.getDescription(),GoldenUtils.getStreamMimeType(link.getDescription())); 
            
        });


    }


}

/*
 * View holder that shows one video folder as a row: the folder's name, a fixed folder icon loaded
 * with Glide, and a count label that is hidden on every bind.
 */
package com.velratix.pro.ui.video.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratix.pro.MediaFacer.mediaHolders.videoFolderContent;
import com.velratix.pro.R;
import com.bumptech.glide.Glide;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class EfficientVideoFolderAdapter extends EfficientViewHolder<videoFolderContent> {
    private TextView folderName,
            num_of_videos;
    private ImageView folder_image;

    public EfficientVideoFolderAdapter(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, videoFolderContent item) {
        folderName = findViewByIdEfficient(R.id.folder_name);
        num_of_videos = findViewByIdEfficient(R.id.folder_num_of_songs);
        folder_image = findViewByIdEfficient(R.id.imageView);


        folderName.setText(item.getFolderName());
        num_of_videos.setVisibility(View.GONE);

        // The icon is the same drawable resource for every folder, not an image from the folder's
        // contents, and it is sized to the ImageView's width and height at the moment of binding.
        Glide.with(context).load(R.drawable.ic_folder_black_24dp)
                .centerCrop()
                .override(folder_image.getWidth(), folder_image.getHeight())
                .into(folder_image);
    }
}

package com.velratix.pro.ui.download.adapters;

import android.content.Context;
import android.view.View;

import com.velratix.pro.R;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.download.utils.DownloadUtil;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.Download;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class Download_Adapter extends EfficientViewHolder<Download> {

    public Download_Adapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, final Download download) {
        // The title is the GoldenItem's in the request's data, as the details sheet reads it.
        GoldenItem goldenItem = (GoldenItem) DownloadUtil.getMediaItemFromDownload(download).localConfiguration.tag;
        setText(R.id.dowlnload_title, goldenItem.getTitle());
        // An unknown percentage is shown as "live".
        setText(R.id.dowlnload_percent, download.getPercentDownloaded() != C.PERCENTAGE_UNSET ? (int) download.getPercentDownloaded() + "%" : "live");
    }
}

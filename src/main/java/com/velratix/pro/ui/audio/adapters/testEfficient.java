/*
 * Binds a track to a row by putting only its artist into the view with id title, using the
 * holder's setText helper.
 */
package com.velratix.pro.ui.audio.adapters;

import android.content.Context;
import android.view.View;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.R;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class testEfficient extends EfficientViewHolder<audioContent> {

    public testEfficient(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, audioContent model) {

        setText(R.id.title, model.getArtist());
    }
}

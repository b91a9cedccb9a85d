/*
 * View holder for IptvSource rows that shows the name and URL and wires the more button to the
 * source menu. It marks the current source with the primary color and a suffix on its name.
 */
package com.velratix.pro.ui.iptv.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.utils.GoldenPopUpMenu;
import com.velratix.pro.utils.GoldenUtils;
import com.google.android.material.textview.MaterialTextView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class Iptv_Source_adapter extends EfficientViewHolder<IptvSource> {
MaterialTextView source_name,source_url;

    public Iptv_Source_adapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, IptvSource source) {

        // The name set here is replaced below with the suffixed text when the source is current.
        setText(R.id.iptv_source_name,source.getName());
        setText(R.id.iptv_source_url,source.getUrl());
        ImageButton button=findViewByIdEfficient(R.id.iptv_source_more);

        source_name=findViewByIdEfficient(R.id.iptv_source_name);
        source_url=findViewByIdEfficient(R.id.iptv_source_url);


        button.setOnClickListener(v -> GoldenPopUpMenu.showIptvSourcesMenu(button,source));

        source_name.setSelected(true);

        // A failure while styling the row is logged as an event, so the bind does not crash.
        try {
            if (source.isCurrent())
            {
                source_name.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                source_name.setText(source.getName()+"(The current)");
            }
            else
                source_name.setBackground(null);
        } catch (Exception e)
        {
            GoldenUtils.logEvent("Error",e.getMessage(),"Error");
        }

    }
}

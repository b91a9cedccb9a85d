package com.belvotra.xtreamclient.model.data.vod;

import com.google.gson.annotations.SerializedName;

/**
 * The get_vod_info answer; only its info block is read.
 */
public class XtreamVodDetail {
    @SerializedName("info")
    private XtreamVodInfo info;

    public XtreamVodInfo getInfo() {
        return info;
    }
}

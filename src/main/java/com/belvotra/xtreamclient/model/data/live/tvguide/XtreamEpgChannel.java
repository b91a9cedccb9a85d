/*
 * Gson reads the listing array into this holder; the list is null when the answer has no
 * epg_listings key.
 */
package com.belvotra.xtreamclient.model.data.live.tvguide;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The get_short_epg answer: the channel's next programmes.
 */
public class XtreamEpgChannel {
    @SerializedName("epg_listings")
    private List<ProgrammeGuide> epgListings;

    public List<ProgrammeGuide> getEpgListings() {
        return epgListings;
    }
}

/*
 * Gson fills this holder from one epg_listings entry; ids, channel id and times come back as sent,
 * while title and description are decoded each time they are read.
 */
package com.belvotra.xtreamclient.model.data.live.tvguide;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;

/**
 * One entry of get_short_epg's epg_listings. The panel sends title and description in Base64;
 * their getters give the text.
 */
public class ProgrammeGuide {
    @SerializedName("id")
    private String id;
    @SerializedName("epg_id")
    private String epgId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("channel_id")
    private String channelId;
    /**
     * "yyyyMMddHHmmss Z", as the XMLTV guide gives it (XtreamConverter.DATE_TIME_FORMATTER).
     */
    @SerializedName("start")
    private String startDate;
    @SerializedName("end")
    private String endDate;
    @SerializedName("start_timestamp")
    private String startTimeStamp;
    @SerializedName("stop_timestamp")
    private String endTimeStamp;

    /**
     * null gives null, and "SGk=" decodes to "Hi"; input that Base64.decode rejects makes that
     * call throw IllegalArgumentException.
     */
    private static String decode(String base64) {
        return base64 == null ? null : new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public String getId() {
        return id;
    }

    public String getEpgId() {
        return epgId;
    }

    public String getTitle() {
        // Decodes on every call and caches nothing, so each read allocates a new string.
        return decode(title);
    }

    public String getDescription() {
        return decode(description);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTimeStamp() {
        // Left as the panel's string; parsing it to a number or date is up to the caller.
        return startTimeStamp;
    }

    public String getEndTimeStamp() {
        return endTimeStamp;
    }
}

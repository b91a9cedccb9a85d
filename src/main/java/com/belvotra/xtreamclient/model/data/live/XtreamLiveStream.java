/*
 * Gson fills this read-only holder from one JSON object of the stream list, mapping each
 * snake_case key to the field beneath it; LiveStream's full constructor takes the same properties.
 */
package com.belvotra.xtreamclient.model.data.live;

import com.google.gson.annotations.SerializedName;

/**
 * A live channel of get_live_streams.
 */
public class XtreamLiveStream {
    @SerializedName("added")
    private String added;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("custom_sid")
    private String customSid;
    @SerializedName("direct_source")
    private String directSource;
    @SerializedName("epg_channel_id")
    private String epgChannelId;
    @SerializedName("name")
    private String name;
    /**
     * Boxed, so a missing or null key reads as null; a quoted number such as "12" still reads as
     * 12 through Gson's integer parsing, while non-numeric text fails the whole read.
     */
    @SerializedName("num")
    private Integer num;
    @SerializedName("stream_icon")
    private String streamIcon;
    @SerializedName("stream_id")
    private Integer streamId;
    @SerializedName("stream_type")
    private String streamType;
    @SerializedName("tv_archive")
    private Integer tvArchive;
    /**
     * Read as a number, matching LiveStream's Integer field rather than Channel's string one.
     */
    @SerializedName("tv_archive_duration")
    private Integer tvArchiveDuration;

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCustomSid() {
        return customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public String getStreamType() {
        return streamType;
    }

    public Integer getTvArchive() {
        return tvArchive;
    }

    public Integer getTvArchiveDuration() {
        return tvArchiveDuration;
    }
}

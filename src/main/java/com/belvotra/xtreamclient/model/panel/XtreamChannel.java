package com.belvotra.xtreamclient.model.panel;

import com.google.gson.annotations.SerializedName;

/**
 * A channel of panel_api's available_channels.
 */
public class XtreamChannel {
    @SerializedName("added")
    private String added;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("container_extension")
    private String containerExtension;
    @SerializedName("custom_sid")
    private String customSid;
    @SerializedName("direct_source")
    private String directSource;
    @SerializedName("epg_channel_id")
    private String epgChannelId;
    @SerializedName("live")
    private String live;
    @SerializedName("name")
    private String name;
    @SerializedName("num")
    private Integer num;
    @SerializedName("series_no")
    private String seriesNo;
    @SerializedName("stream_icon")
    private String streamIcon;
    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("stream_type")
    private String streamType;
    @SerializedName("tv_archive")
    private Integer tvArchive;
    @SerializedName("tv_archive_duration")
    private String tvArchiveDuration;
    @SerializedName("type_name")
    private String typeName;

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getContainerExtension() {
        return containerExtension;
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

    public String getLive() {
        return live;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamType() {
        return streamType;
    }

    public Integer getTvArchive() {
        return tvArchive;
    }

    public String getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public String getTypeName() {
        return typeName;
    }
}

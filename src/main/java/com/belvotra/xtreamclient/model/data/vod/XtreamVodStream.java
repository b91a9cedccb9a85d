package com.belvotra.xtreamclient.model.data.vod;

import com.google.gson.annotations.SerializedName;

/**
 * A movie of get_vod_streams.
 */
public class XtreamVodStream {
    @SerializedName("added")
    private String added;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("container_extension")
    private String containerExtension;
    @SerializedName("custom_sid")
    private String customSid;
    @SerializedName("direct_source")
    private String directSource;
    @SerializedName("name")
    private String name;
    @SerializedName("num")
    private Integer num;
    @SerializedName("series_no")
    private String seriesNo;
    @SerializedName("stream_icon")
    private String streamIcon;
    @SerializedName("stream_id")
    private Integer streamId;
    @SerializedName("stream_type")
    private String streamType;

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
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

    public Integer getStreamId() {
        return streamId;
    }

    public String getStreamType() {
        return streamType;
    }
}

/*
 * Gson fills this holder from one episode object of the series info answer; Episode's constructor
 * takes these fields together with those of the nested info block.
 */
package com.belvotra.xtreamclient.model.data.serie;

import com.google.gson.annotations.SerializedName;

/**
 * An episode of get_series_info, with its info block.
 */
public class XtreamEpisodeDetail {
    @SerializedName("id")
    private String id;
    /**
     * Plain ints, so a missing episode_num or season reads as 0.
     */
    @SerializedName("episode_num")
    private int episodeNum;
    @SerializedName("title")
    private String title;
    @SerializedName("container_extension")
    private String containerExtension;
    @SerializedName("custom_sid")
    private String customSid;
    @SerializedName("season")
    private int season;
    @SerializedName("direct_source")
    private String directSource;
    /**
     * The JSON key is added; the field and getter call it addedDate.
     */
    @SerializedName("added")
    private String addedDate;
    @SerializedName("info")
    private XtreamEpisodeInfo info;

    public String getId() {
        return id;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public String getTitle() {
        return title;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public String getCustomSid() {
        return customSid;
    }

    public int getSeason() {
        return season;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getAddedDate() {
        return addedDate;
    }

    /**
     * Null when the episode has no info key, so callers must check before reading its fields.
     */
    public XtreamEpisodeInfo getInfo() {
        return info;
    }
}

/*
 * Persists one channel row as an ObjectBox entity: every property comes in through the
 * constructor, the store id and favourite flag go up to BasicEntity, and only those two can change
 * afterwards, through the inherited setters. Unlike LiveStream it also keeps the category name,
 * container extension, series number and type name, and it holds the stream id and archive
 * duration as strings.
 */
package com.belvotra.xtreamclient.entities.common;

import io.objectbox.annotation.Entity;

/**
 * A channel of the panel_api list; the store builds it through the all-properties constructor.
 */
@Entity
public class Channel extends BasicEntity {
    private String added;
    private String categoryId;
    private String categoryName;
    private String containerExtension;
    private String customSid;
    private String directSource;
    private String epgChannelId;
    private String live;
    private String name;
    /**
     * Boxed, so a channel without a number stores null rather than 0.
     */
    private Integer num;
    private String seriesNo;
    private String streamIcon;
    /**
     * Text here, while LiveStream keeps its stream id as an Integer, so moving a value between the
     * two must parse or format it.
     */
    private String streamId;
    private String streamType;
    /**
     * Null when unset; tvArchiveDuration beside it is text, not a number.
     */
    private Integer tvArchive;
    private String tvArchiveDuration;
    private String typeName;

    public Channel(long id, boolean isFavourite, String added, String categoryId, String categoryName, String containerExtension, String customSid, String directSource, String epgChannelId, String live, String name, Integer num, String seriesNo, String streamIcon, String streamId, String streamType, Integer tvArchive, String tvArchiveDuration, String typeName) {
        // Hands the id and favourite flag to BasicEntity before the channel fields are set.
        super(id, isFavourite);
        this.added = added;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.containerExtension = containerExtension;
        this.customSid = customSid;
        this.directSource = directSource;
        this.epgChannelId = epgChannelId;
        this.live = live;
        this.name = name;
        this.num = num;
        this.seriesNo = seriesNo;
        this.streamIcon = streamIcon;
        this.streamId = streamId;
        this.streamType = streamType;
        this.tvArchive = tvArchive;
        this.tvArchiveDuration = tvArchiveDuration;
        this.typeName = typeName;
    }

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

    /**
     * May return null, so unboxing it into an int needs a check first.
     */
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

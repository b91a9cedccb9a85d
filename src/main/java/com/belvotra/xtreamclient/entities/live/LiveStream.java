/*
 * Persists one live channel as an ObjectBox entity, with the panel's numbering, stream id, EPG
 * channel id and archive settings beside the inherited store id and favourite flag. Every numeric
 * panel value is a boxed Integer, so any of them can be null.
 */
package com.belvotra.xtreamclient.entities.live;

import com.belvotra.xtreamclient.entities.common.BasicEntity;

import io.objectbox.annotation.Entity;

/**
 * One live channel of the get_live_streams list. The store reads it through the no-arg constructor
 * and sets its fields by name.
 */
@Entity
public class LiveStream extends BasicEntity {
    private String added;
    private String categoryId;
    private String customSid;
    private String directSource;
    private String epgChannelId;
    private String name;
    private Integer num;
    private String streamIcon;
    /**
     * An Integer here, while Channel holds its stream id as text.
     */
    private Integer streamId;
    private String streamType;
    private Integer tvArchive;
    /**
     * A number here, while Channel keeps the archive duration as a string.
     */
    private Integer tvArchiveDuration;

    public LiveStream() {
    }

    /**
     * isFavourite comes last in this parameter list but second in the other entities'
     * constructors, so call sites must not copy their order.
     */
    public LiveStream(long id, String added, String categoryId, String customSid, String directSource, String epgChannelId, String name, Integer num, String streamIcon, Integer streamId, String streamType, Integer tvArchive, Integer tvArchiveDuration, boolean isFavourite) {
        super(id, isFavourite);
        this.added = added;
        this.categoryId = categoryId;
        this.customSid = customSid;
        this.directSource = directSource;
        this.epgChannelId = epgChannelId;
        this.name = name;
        this.num = num;
        this.streamIcon = streamIcon;
        this.streamId = streamId;
        this.streamType = streamType;
        this.tvArchive = tvArchive;
        this.tvArchiveDuration = tvArchiveDuration;
    }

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

    /**
     * Null when no id was set, so unboxing it needs a check first.
     */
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

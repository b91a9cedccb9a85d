/*
 * Persists one guide entry of a channel as an ObjectBox entity. Start and end are held twice: as
 * Joda DateTime fields that DateTimeConverter writes as epoch milliseconds, and as the raw
 * timestamp strings. Unlike the other entities it has setters for nearly every property, so an
 * entry can be filled in step by step after the no-arg constructor; language can only be set
 * through the full constructor.
 */
package com.belvotra.xtreamclient.entities.live.epg;

import com.belvotra.xtreamclient.entities.common.BasicEntity;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

import org.joda.time.DateTime;

/**
 * One guide entry of a channel (XMLTV or get_short_epg); channelId is the channel's EPG id.
 */
@Entity
public class Programme extends BasicEntity {
    private String programmeId;
    private String epgId;
    private String title;
    private String language;
    /**
     * Only the instant is kept, so a DateTime built in another zone reads back with the same
     * getMillis but may fail equals, which also compares the chronology; compare with isEqual
     * instead.
     */
    @Convert(converter = DateTimeConverter.class, dbType = Long.class)
    private DateTime startDate;
    @Convert(converter = DateTimeConverter.class, dbType = Long.class)
    private DateTime endDate;
    private String description;
    private String channelId;
    /**
     * Kept as given, beside startDate; nothing here keeps the two in step, so setting one leaves
     * the other unchanged.
     */
    private String startTimeStamp;
    private String endTimeStamp;

    public Programme() {
    }

    public Programme(long id, boolean isFavourite, String programmeId, String epgId, String title, String language, DateTime startDate, DateTime endDate, String description, String channelId, String startTimeStamp, String endTimeStamp) {
        super(id, isFavourite);
        this.programmeId = programmeId;
        this.epgId = epgId;
        this.title = title;
        this.language = language;
        this.startDate = startDate;
        this.endDate = endDate;
        this.description = description;
        this.channelId = channelId;
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
    }

    public String getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(String programmeId) {
        this.programmeId = programmeId;
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLanguage() {
        return language;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(String startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public String getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(String endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    /**
     * Stores a DateTime as its epoch milliseconds; it reads back in the default time zone.
     */
    public static class DateTimeConverter implements PropertyConverter<DateTime, Long> {
        @Override
        public DateTime convertToEntityProperty(Long databaseValue) {
            // The null check comes before unboxing, which would otherwise throw; a stored 1000
            // reads back as one second after the epoch.
            return databaseValue == null ? null : new DateTime(databaseValue.longValue());
        }

        @Override
        public Long convertToDatabaseValue(DateTime entityProperty) {
            // Writes the instant only, so two DateTimes at the same moment in different zones
            // store the same value.
            return entityProperty == null ? null : entityProperty.getMillis();
        }
    }
}

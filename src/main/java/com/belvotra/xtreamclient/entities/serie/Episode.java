/*
 * Persists one episode as an ObjectBox entity, flattening the panel's episode fields and its info
 * block into one set of properties fixed at construction apart from the inherited id and favourite
 * setters. It points at its series through the seriesId value rather than an ObjectBox relation,
 * so finding a series' episodes means querying by that number.
 */
package com.belvotra.xtreamclient.entities.serie;

import com.belvotra.xtreamclient.entities.common.BasicEntity;

import io.objectbox.annotation.Entity;

/**
 * One episode of a series; seriesId links it to its Serie.
 */
@Entity
public class Episode extends BasicEntity {
    private String episodeId;
    private int episodeNum;
    private String title;
    private String containerExtension;
    private String customSid;
    /**
     * A plain int, so an episode without a season stores 0 and can't be told apart from a season
     * numbered 0.
     */
    private int season;
    /**
     * Boxed, unlike season, so it can be null and leave the episode matched to no series.
     */
    private Integer seriesId;
    private String directSource;
    private String addedDate;
    /**
     * 0 stands for no known id, as XtreamEpisodeInfo.getTmdbId gives for a missing or non-numeric
     * value.
     */
    private int tmdbId;
    private String releasedate;
    private String plot;
    /**
     * Duration is held twice: as whole seconds here and as the panel's text in duration; neither
     * is derived from the other.
     */
    private int durationInSecs;
    private String duration;
    private String movieImage;
    private String bitrate;
    private String rating;

    public Episode(long id, boolean isFavourite, String episodeId, int episodeNum, String title, String containerExtension, String customSid, int season, Integer seriesId, String directSource, String addedDate, int tmdbId, String releasedate, String plot, int durationInSecs, String duration, String movieImage, String bitrate, String rating) {
        // Nineteen arguments in the order of the fields; the first two go to BasicEntity.
        super(id, isFavourite);
        this.episodeId = episodeId;
        this.episodeNum = episodeNum;
        this.title = title;
        this.containerExtension = containerExtension;
        this.customSid = customSid;
        this.season = season;
        this.seriesId = seriesId;
        this.directSource = directSource;
        this.addedDate = addedDate;
        this.tmdbId = tmdbId;
        this.releasedate = releasedate;
        this.plot = plot;
        this.durationInSecs = durationInSecs;
        this.duration = duration;
        this.movieImage = movieImage;
        this.bitrate = bitrate;
        this.rating = rating;
    }

    public String getEpisodeId() {
        return episodeId;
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

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public int getTmdbId() {
        return tmdbId;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getPlot() {
        return plot;
    }

    public int getDurationInSecs() {
        return durationInSecs;
    }

    public String getDuration() {
        return duration;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getRating() {
        return rating;
    }
}

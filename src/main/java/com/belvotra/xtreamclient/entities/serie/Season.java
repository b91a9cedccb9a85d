/*
 * Persists one season of a series as an ObjectBox entity, fixed at construction and linked to its
 * series by the seriesId value rather than by a relation.
 */
package com.belvotra.xtreamclient.entities.serie;

import com.belvotra.xtreamclient.entities.common.BasicEntity;

import io.objectbox.annotation.Entity;

/**
 * One season of a series; seriesId links it to its Serie.
 */
@Entity
public class Season extends BasicEntity {
    private String airDate;
    private int episodeCount;
    /**
     * The panel's season id; nothing here ties it to seasonNumber.
     */
    private int seasonId;
    private String overview;
    private int seasonNumber;
    private String cover;
    /**
     * Boxed like Serie.seriesId, so the two compare with equals, not ==; null ties the season to
     * no series.
     */
    private Integer seriesId;

    public Season(long id, boolean isFavourite, String airDate, int episodeCount, int seasonId, String overview, int seasonNumber, String cover, Integer seriesId) {
        super(id, isFavourite);
        this.airDate = airDate;
        this.episodeCount = episodeCount;
        this.seasonId = seasonId;
        this.overview = overview;
        this.seasonNumber = seasonNumber;
        this.cover = cover;
        this.seriesId = seriesId;
    }

    public String getAirDate() {
        return airDate;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public String getOverview() {
        return overview;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getCover() {
        return cover;
    }

    public Integer getSeriesId() {
        return seriesId;
    }
}

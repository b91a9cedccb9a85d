package com.belvotra.xtreamclient.model.data.serie;

import com.google.gson.annotations.SerializedName;

/**
 * A season of get_series_info.
 */
public class XtreamSeason {
    @SerializedName("air_date")
    private String airDate;
    @SerializedName("episode_count")
    private int episodeCount;
    @SerializedName("id")
    private int id;
    @SerializedName("overview")
    private String overview;
    @SerializedName("season_number")
    private int seasonNumber;
    @SerializedName("cover")
    private String cover;

    public String getAirDate() {
        return airDate;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public int getId() {
        return id;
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
}

package com.belvotra.xtreamclient.model.data.vod;

import com.google.gson.annotations.SerializedName;

/**
 * The info block of get_vod_info.
 */
public class XtreamVodInfo {
    @SerializedName("cast")
    private String cast;
    @SerializedName("director")
    private String director;
    @SerializedName("genre")
    private String genre;
    @SerializedName("imdb_id")
    private String imdbId;
    @SerializedName("movie_image")
    private String movieImage;
    @SerializedName("plot")
    private String plot;
    @SerializedName("rating")
    private String rating;
    @SerializedName("releasedate")
    private String releasedate;
    @SerializedName("description")
    private String description;
    @SerializedName("country")
    private String country;

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getImdbId() {
        return imdbId;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getPlot() {
        return plot;
    }

    public String getRating() {
        return rating;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getDescription() {
        return description;
    }

    public String getCountry() {
        return country;
    }
}

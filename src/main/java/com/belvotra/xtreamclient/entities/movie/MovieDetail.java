/*
 * Persists the details of one movie as an ObjectBox entity, fixed by the constructor with no
 * setters but the inherited id and favourite ones.
 */
package com.belvotra.xtreamclient.entities.movie;

import com.belvotra.xtreamclient.entities.common.BasicEntity;

import io.objectbox.annotation.Entity;

/**
 * The get_vod_info details of one movie.
 */
@Entity
public class MovieDetail extends BasicEntity {
    private String cast;
    private String director;
    private String genre;
    private String imdbId;
    private String movieImage;
    private String plot;
    /**
     * Text as the panel sent it, so ordering movies by rating needs parsing first.
     */
    private String rating;
    /**
     * The release date stays a string; no date parsing happens here.
     */
    private String releasedate;
    /**
     * Held apart from plot; the two are separate properties and neither falls back on the other.
     */
    private String description;
    private String country;

    public MovieDetail(long id, boolean isFavourite, String cast, String director, String genre, String imdbId, String movieImage, String plot, String rating, String releasedate, String description, String country) {
        // The store id and favourite flag go to BasicEntity; every other argument is stored
        // unchanged.
        super(id, isFavourite);
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.imdbId = imdbId;
        this.movieImage = movieImage;
        this.plot = plot;
        this.rating = rating;
        this.releasedate = releasedate;
        this.description = description;
        this.country = country;
    }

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

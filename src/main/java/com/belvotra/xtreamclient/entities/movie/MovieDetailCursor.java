/*
 * Writes MovieDetail objects into an ObjectBox store through the library's native cursor. Property
 * ids are read once from MovieDetail_ into static fields. put() hands the entity's values to the
 * native side in three collect calls on the same cursor handle. The first two calls carry four
 * strings each, and the last carries the remaining strings, the boolean and the entity id, and
 * returns the id the store assigned. The nested Factory is what MovieDetail_ exposes, so the
 * library can create this cursor for a transaction.
 */
package com.belvotra.xtreamclient.entities.movie;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for entity "MovieDetail".
 * Implements a specific cursor and its factory class
 * and also uses an ID getter to put entities.
 */
public final class MovieDetailCursor extends Cursor<MovieDetail> {

    private static final MovieDetail_.MovieDetailIdGetter ID_GETTER = MovieDetail_.__ID_GETTER;


    /**
     * Each constant holds the numeric property id declared in MovieDetail_, e.g. cast is 3 and
     * isFavourite is 2; put() passes these to the native calls to say which property each value
     * belongs to.
     */
    private static final int __ID_isFavourite = MovieDetail_.isFavourite.id;
    private static final int __ID_cast = MovieDetail_.cast.id;
    private static final int __ID_director = MovieDetail_.director.id;
    private static final int __ID_genre = MovieDetail_.genre.id;
    private static final int __ID_imdbId = MovieDetail_.imdbId.id;
    private static final int __ID_movieImage = MovieDetail_.movieImage.id;
    private static final int __ID_plot = MovieDetail_.plot.id;
    private static final int __ID_rating = MovieDetail_.rating.id;
    private static final int __ID_releasedate = MovieDetail_.releasedate.id;
    private static final int __ID_description = MovieDetail_.description.id;
    private static final int __ID_country = MovieDetail_.country.id;
    
    public MovieDetailCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MovieDetail_.__INSTANCE, boxStore);
    }

    
    @Override
    public long getId(MovieDetail entity) {
        return ID_GETTER.getId(entity);
    }
    
    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(MovieDetail entity) {
        
        
        // Each string is paired with its property id, or with 0 when it is null, the same id the
        // final call uses for its unused slots; for cast = "A" and director = null this gives
        // __id2 = 3 and __id3 = 0.
        String cast = entity.getCast();
        int __id2 = cast != null ? __ID_cast : 0;
        String director = entity.getDirector();
        int __id3 = director != null ? __ID_director : 0;
        String genre = entity.getGenre();
        int __id4 = genre != null ? __ID_genre : 0;
        String imdbId = entity.getImdbId();
        int __id5 = imdbId != null ? __ID_imdbId : 0;
        
        // First of three calls that must run in this order: only this one passes flag 1, the
        // middle one passes 0, and only the last passes flag 2 together with the entity id and
        // returns the stored id.
        collect400000(cursor, 0, 1, __id2, cast, __id3, director, __id4, genre, __id5, imdbId);
        
        
        String movieImage = entity.getMovieImage();
        int __id6 = movieImage != null ? __ID_movieImage : 0;
        String plot = entity.getPlot();
        int __id7 = plot != null ? __ID_plot : 0;
        String rating = entity.getRating();
        int __id8 = rating != null ? __ID_rating : 0;
        String releasedate = entity.getReleasedate();
        int __id9 = releasedate != null ? __ID_releasedate : 0;
        
        collect400000(cursor, 0, 0, __id6, movieImage, __id7, plot, __id8, rating, __id9, releasedate);
        
        
        String description = entity.getDescription();
        int __id10 = description != null ? __ID_description : 0;
        String country = entity.getCountry();
        int __id11 = country != null ? __ID_country : 0;
        
        
        // The boolean travels in a numeric slot as 1 or 0. entity.getId() tells the store which
        // object is being written, and the returned id is set back on the entity, so the object
        // carries the id the store gave it.
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id10, description, __id11, country, 0, null, 0, null, __ID_isFavourite, entity.isFavourite() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        
        return __assignedId;
    }

    /**
     * Builds a new cursor for each transaction and native cursor handle the library passes in;
     * MovieDetail_ holds the one shared instance as its cursor factory.
     */
    static final class Factory implements CursorFactory<MovieDetail> {
        @Override
        public Cursor<MovieDetail> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MovieDetailCursor(tx, cursor, boxStore);
        }
    }
}

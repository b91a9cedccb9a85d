/*
 * Describes the MovieDetail entity to ObjectBox: its entity id and name, one Property per stored
 * field with an ordinal and a property id, the id property, how to read an entity's id, and which
 * factory creates its cursor. The library queries these through the EntityInfo methods, and
 * MovieDetailCursor reads the property ids and the id getter directly from the static fields here.
 * Static fields are set in declaration order, so __INSTANCE must exist before the Property
 * constants that take it. __ALL_PROPERTIES and __ID_PROPERTY must come after every property they
 * list.
 */
package com.belvotra.xtreamclient.entities.movie;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MovieDetail". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MovieDetail_ implements EntityInfo<MovieDetail> {

    /**
     * Returned by getEntityId; MovieStream_ in the same package uses 7.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "MovieDetail";
    public static final Class<MovieDetail> __ENTITY_CLASS = MovieDetail.class;
    public static final String __DB_NAME = "MovieDetail";
    /**
     * One factory instance serves every transaction; it holds no state and only wraps the given
     * transaction and native cursor handle in a new MovieDetailCursor.
     */
    public static final CursorFactory<MovieDetail> __CURSOR_FACTORY = new MovieDetailCursor.Factory();

    static final MovieDetailIdGetter __ID_GETTER = new MovieDetailIdGetter();

    // Must be initialized before the properties below, which reference it
    public static final MovieDetail_ __INSTANCE = new MovieDetail_();

    /**
     * The second number is the ordinal and the third the property id the cursor writes with: id is
     * ordinal 0 and property id 1, and each later property takes the next pair, ending with
     * country at 11 and 12.
     */
    public static final Property<MovieDetail> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    
    public static final Property<MovieDetail> isFavourite = new Property<>(__INSTANCE, 1, 2, boolean.class, "isFavourite");
    
    public static final Property<MovieDetail> cast = new Property<>(__INSTANCE, 2, 3, String.class, "cast");
    
    public static final Property<MovieDetail> director = new Property<>(__INSTANCE, 3, 4, String.class, "director");
    
    public static final Property<MovieDetail> genre = new Property<>(__INSTANCE, 4, 5, String.class, "genre");
    
    public static final Property<MovieDetail> imdbId = new Property<>(__INSTANCE, 5, 6, String.class, "imdbId");
    
    public static final Property<MovieDetail> movieImage = new Property<>(__INSTANCE, 6, 7, String.class, "movieImage");
    
    public static final Property<MovieDetail> plot = new Property<>(__INSTANCE, 7, 8, String.class, "plot");
    
    public static final Property<MovieDetail> rating = new Property<>(__INSTANCE, 8, 9, String.class, "rating");
    
    public static final Property<MovieDetail> releasedate = new Property<>(__INSTANCE, 9, 10, String.class, "releasedate");
    
    public static final Property<MovieDetail> description = new Property<>(__INSTANCE, 10, 11, String.class, "description");
    
    public static final Property<MovieDetail> country = new Property<>(__INSTANCE, 11, 12, String.class, "country");
    
    /**
     * Listed in ordinal order, matching the second constructor argument of each property;
     * getAllProperties returns this same array, not a copy.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MovieDetail>[] __ALL_PROPERTIES = new Property[]{
            id,
            isFavourite,
            cast,
            director,
            genre,
            imdbId,
            movieImage,
            plot,
            rating,
            releasedate,
            description,
            country
    };
    
    /**
     * The same object as id, so getIdProperty() and __ALL_PROPERTIES[0] refer to one Property.
     */
    public static final Property<MovieDetail> __ID_PROPERTY = id;

    @Override
    public Class<MovieDetail> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<MovieDetail>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MovieDetail> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MovieDetail> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MovieDetail> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the entity's getter; MovieDetailCursor.getId goes through this
     * same instance via __ID_GETTER.
     */
    static final class MovieDetailIdGetter implements IdGetter<MovieDetail> {
        @Override
        public long getId(MovieDetail object) {
            return object.getId();
        }
    }

    
}

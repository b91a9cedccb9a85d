/*
 * Describes the Serie entity to ObjectBox: its database and entity names, entity id, cursor
 * factory, id getter and fifteen Property objects. Each Property has an ordinal (0 to 14), a
 * property id (1 to 15) and a Java type. SerieCursor reads the ids for its put calls, and the
 * public Property fields can be used in queries. Every EntityInfo method just returns one of these
 * constants.
 */
package com.belvotra.xtreamclient.entities.serie;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Serie_ implements EntityInfo<Serie> {
    public static final String __DB_NAME = "Serie";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "Serie";

    public static final Class<Serie> __ENTITY_CLASS = Serie.class;

    /**
     * getCursorFactory returns this object, which is how ObjectBox reaches SerieCursor for this
     * entity.
     */
    public static final CursorFactory<Serie> __CURSOR_FACTORY = new SerieCursor.Factory();

    /**
     * Package-private so that SerieCursor can reuse it in getId.
     */
    static final SerieIdGetter __ID_GETTER = new SerieIdGetter();

    /**
     * Must precede the Property fields. Static initialisation runs from top to bottom, and each
     * Property is built with __INSTANCE, which would be null if it were declared later.
     */
    public static final Serie_ __INSTANCE = new Serie_();

    /**
     * The true flag and column name make this the identifier property at ordinal 0 and property id
     * 1.
     */
    public static final Property<Serie> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Serie> isFavourite = new Property<>(__INSTANCE, 1, 2, boolean.class, "isFavourite");

    public static final Property<Serie> cast = new Property<>(__INSTANCE, 2, 3, String.class, "cast");

    public static final Property<Serie> categoryId = new Property<>(__INSTANCE, 3, 4, String.class, "categoryId");

    public static final Property<Serie> cover = new Property<>(__INSTANCE, 4, 5, String.class, "cover");

    public static final Property<Serie> director = new Property<>(__INSTANCE, 5, 6, String.class, "director");

    public static final Property<Serie> genre = new Property<>(__INSTANCE, 6, 7, String.class, "genre");

    public static final Property<Serie> lastModified = new Property<>(__INSTANCE, 7, 8, String.class, "lastModified");

    public static final Property<Serie> name = new Property<>(__INSTANCE, 8, 9, String.class, "name");

    /**
     * A boxed Integer, so it can be null; SerieCursor then writes nothing for it.
     */
    public static final Property<Serie> num = new Property<>(__INSTANCE, 9, 10, Integer.class, "num");

    public static final Property<Serie> plot = new Property<>(__INSTANCE, 10, 11, String.class, "plot");

    public static final Property<Serie> rating = new Property<>(__INSTANCE, 11, 12, String.class, "rating");

    public static final Property<Serie> releaseDate = new Property<>(__INSTANCE, 12, 13, String.class, "releaseDate");

    /**
     * Also a nullable Integer, with the same handling as num.
     */
    public static final Property<Serie> seriesId = new Property<>(__INSTANCE, 13, 14, Integer.class, "seriesId");

    public static final Property<Serie> youtubeTrailer = new Property<>(__INSTANCE, 14, 15, String.class, "youtubeTrailer");

    /**
     * Kept in ordinal order, so an entry's index matches its first numeric argument; for example,
     * youtubeTrailer is at index 14.
     */
    public static final Property<Serie>[] __ALL_PROPERTIES = new Property[]{
            id,
            isFavourite,
            cast,
            categoryId,
            cover,
            director,
            genre,
            lastModified,
            name,
            num,
            plot,
            rating,
            releaseDate,
            seriesId,
            youtubeTrailer
    };

    /**
     * An alias of id, returned by getIdProperty.
     */
    public static final Property<Serie> __ID_PROPERTY = id;

    @Override
    public Class<Serie> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Serie>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Serie> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Serie> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Serie> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Takes the id from the entity's getter; 0 means the Serie has not been stored yet.
     */
    static final class SerieIdGetter implements IdGetter<Serie> {
        @Override
        public long getId(Serie object) {
            return object.getId();
        }
    }
}

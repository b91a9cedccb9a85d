/*
 * Describes the MovieStream entity to ObjectBox: entity id and name, fourteen properties with
 * ordinals and property ids, the id property, an id getter, the cursor factory and the to-one
 * relation to MovieDetail. The library reads these through the EntityInfo methods, while
 * MovieStreamCursor takes property ids and the id getter from the static fields. Static fields
 * initialize top to bottom, so __INSTANCE precedes the Property constants that reference it. The
 * relation is declared last because it needs movieDetailId and MovieDetail_.__INSTANCE to be set
 * already.
 */
package com.belvotra.xtreamclient.entities.movie;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "MovieStream". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MovieStream_ implements EntityInfo<MovieStream> {

    /**
     * Reported by getEntityId; MovieDetail_ uses 6.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "MovieStream";
    public static final Class<MovieStream> __ENTITY_CLASS = MovieStream.class;
    public static final String __DB_NAME = "MovieStream";
    /**
     * A single factory shared by all transactions; it has no fields and builds a new
     * MovieStreamCursor on each createCursor call.
     */
    public static final CursorFactory<MovieStream> __CURSOR_FACTORY = new MovieStreamCursor.Factory();

    static final MovieStreamIdGetter __ID_GETTER = new MovieStreamIdGetter();

    // Must be initialized before the properties below, which reference it
    public static final MovieStream_ __INSTANCE = new MovieStream_();

    /**
     * Ordinals run from 0 and property ids from 1 in declaration order, e.g. id is 0 and 1, num is
     * 8 and 9, and movieDetailId is 13 and 14.
     */
    public static final Property<MovieStream> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    
    public static final Property<MovieStream> isFavourite = new Property<>(__INSTANCE, 1, 2, boolean.class, "isFavourite");
    
    public static final Property<MovieStream> added = new Property<>(__INSTANCE, 2, 3, String.class, "added");
    
    public static final Property<MovieStream> categoryId = new Property<>(__INSTANCE, 3, 4, String.class, "categoryId");
    
    public static final Property<MovieStream> containerExtension = new Property<>(__INSTANCE, 4, 5, String.class, "containerExtension");
    
    public static final Property<MovieStream> customSid = new Property<>(__INSTANCE, 5, 6, String.class, "customSid");
    
    public static final Property<MovieStream> directSource = new Property<>(__INSTANCE, 6, 7, String.class, "directSource");
    
    public static final Property<MovieStream> name = new Property<>(__INSTANCE, 7, 8, String.class, "name");
    
    /**
     * Declared as Integer, like streamId, so the cursor can write it with property id 0 when the
     * entity's value is null.
     */
    public static final Property<MovieStream> num = new Property<>(__INSTANCE, 8, 9, Integer.class, "num");
    
    public static final Property<MovieStream> seriesNo = new Property<>(__INSTANCE, 9, 10, String.class, "seriesNo");
    
    public static final Property<MovieStream> streamIcon = new Property<>(__INSTANCE, 10, 11, String.class, "streamIcon");
    
    public static final Property<MovieStream> streamId = new Property<>(__INSTANCE, 11, 12, Integer.class, "streamId");
    
    public static final Property<MovieStream> streamType = new Property<>(__INSTANCE, 12, 13, String.class, "streamType");
    
    /**
     * Holds the linked MovieDetail's id; the movieDetail relation below names it as its target-id
     * property, and MovieStreamCursor writes it from the ToOne.
     */
    public static final Property<MovieStream> movieDetailId = new Property<>(__INSTANCE, 13, 14, long.class, "movieDetailId", true);
    
    /**
     * Ordinal order; getAllProperties returns this array itself.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MovieStream>[] __ALL_PROPERTIES = new Property[]{
            id,
            isFavourite,
            added,
            categoryId,
            containerExtension,
            customSid,
            directSource,
            name,
            num,
            seriesNo,
            streamIcon,
            streamId,
            streamType,
            movieDetailId
    };
    
    public static final Property<MovieStream> __ID_PROPERTY = id;

    /**
     * Links MovieStream to MovieDetail through movieDetailId; the anonymous ToOneGetter returns an
     * entity's ToOne through getMovieDetail(), the same accessor MovieStreamCursor.put uses.
     */
    public final static RelationInfo<MovieStream, MovieDetail> movieDetail = new RelationInfo<>(MovieStream_.__INSTANCE,
            MovieDetail_.__INSTANCE,
            MovieStream_.movieDetailId, new ToOneGetter<MovieStream,MovieDetail>() {
                @Override
                public ToOne<MovieDetail> getToOne(MovieStream entity) {
                    return entity.getMovieDetail();
                }
            }
    );
    
    @Override
    public Class<MovieStream> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<MovieStream>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MovieStream> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MovieStream> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MovieStream> getCursorFactory() {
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
     * Returns the entity's own id; MovieStreamCursor.getId delegates to this instance.
     */
    static final class MovieStreamIdGetter implements IdGetter<MovieStream> {
        @Override
        public long getId(MovieStream object) {
            return object.getId();
        }
    }

    
}

/*
 * Writes MovieStream objects into an ObjectBox store and keeps their link to a MovieDetail in
 * step. put() first stores a related MovieDetail when its ToOne needs that, using a MovieDetail
 * cursor from the same transaction. It then passes the stream's strings, optional integers,
 * favourite flag and the link's target id to the native cursor in three ordered collect calls.
 * Finally it writes the assigned id back and attaches the store to the entity. Property ids come
 * from MovieStream_, and the nested Factory is the cursor factory MovieStream_ exposes.
 */
package com.belvotra.xtreamclient.entities.movie;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for entity "MovieStream".
 * Implements a specific cursor and its factory class
 * and also uses an ID getter to put entities.
 */
public final class MovieStreamCursor extends Cursor<MovieStream> {

    private static final MovieStream_.MovieStreamIdGetter ID_GETTER = MovieStream_.__ID_GETTER;


    private static final int __ID_isFavourite = MovieStream_.isFavourite.id;
    private static final int __ID_added = MovieStream_.added.id;
    private static final int __ID_categoryId = MovieStream_.categoryId.id;
    private static final int __ID_containerExtension = MovieStream_.containerExtension.id;
    private static final int __ID_customSid = MovieStream_.customSid.id;
    private static final int __ID_directSource = MovieStream_.directSource.id;
    private static final int __ID_name = MovieStream_.name.id;
    private static final int __ID_num = MovieStream_.num.id;
    private static final int __ID_seriesNo = MovieStream_.seriesNo.id;
    private static final int __ID_streamIcon = MovieStream_.streamIcon.id;
    private static final int __ID_streamId = MovieStream_.streamId.id;
    private static final int __ID_streamType = MovieStream_.streamType.id;
    /**
     * Property id 14, the column holding the id of the linked MovieDetail; put() fills it from the
     * ToOne's target id.
     */
    private static final int __ID_movieDetailId = MovieStream_.movieDetailId.id;
    
    public MovieStreamCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MovieStream_.__INSTANCE, boxStore);
    }

    
    @Override
    public long getId(MovieStream entity) {
        return ID_GETTER.getId(entity);
    }
    
    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(MovieStream entity) {
        
        // Put relation ToOnes and update respective target IDs (updates actual target entity's IDs if new/detached so target IDs are up to date)
        ToOne<MovieDetail> movieDetail = entity.getMovieDetail();
        // Must run before the collect313311 call below, which reads getTargetId(); the check skips
        // the extra put when the link needs no target stored.
        if (movieDetail != null && movieDetail.internalRequiresPutTarget()) {
            Cursor<MovieDetail> targetCursor = getRelationTargetCursor(MovieDetail.class);
            try {
                movieDetail.internalPutTarget(targetCursor);
            } finally {
                // The target cursor is opened for this one put and closed in finally, so it is
                // released even when storing the target throws.
                targetCursor.close();
            }
        }
        
        // Null strings get property id 0 as in MovieDetailCursor; for added = null and categoryId
        // = "12" this gives __id2 = 0 and __id3 = 4.
        String added = entity.getAdded();
        int __id2 = added != null ? __ID_added : 0;
        String categoryId = entity.getCategoryId();
        int __id3 = categoryId != null ? __ID_categoryId : 0;
        String containerExtension = entity.getContainerExtension();
        int __id4 = containerExtension != null ? __ID_containerExtension : 0;
        String customSid = entity.getCustomSid();
        int __id5 = customSid != null ? __ID_customSid : 0;
        
        // Flag 1 marks the first call and 0 the middle one; only the last call, with flag 2, takes
        // the entity id and returns an id.
        collect400000(cursor, 0, 1, __id2, added, __id3, categoryId, __id4, containerExtension, __id5, customSid);
        
        
        String directSource = entity.getDirectSource();
        int __id6 = directSource != null ? __ID_directSource : 0;
        String name = entity.getName();
        int __id7 = name != null ? __ID_name : 0;
        String seriesNo = entity.getSeriesNo();
        int __id8 = seriesNo != null ? __ID_seriesNo : 0;
        String streamIcon = entity.getStreamIcon();
        int __id9 = streamIcon != null ? __ID_streamIcon : 0;
        
        collect400000(cursor, 0, 0, __id6, directSource, __id7, name, __id8, seriesNo, __id9, streamIcon);
        
        
        String streamType = entity.getStreamType();
        int __id10 = streamType != null ? __ID_streamType : 0;
        // num and streamId are nullable Integers: a null one is sent with property id 0 and value
        // 0, while num = 5 would be sent as property id 9 with value 5.
        Integer num = entity.getNum();
        int __id11 = num != null ? __ID_num : 0;
        Integer streamId = entity.getStreamId();
        int __id12 = streamId != null ? __ID_streamId : 0;
        
        
        // The numeric slots after the strings carry, in order, the MovieDetail target id, num,
        // streamId and isFavourite as 1 or 0; the remaining slots are unused and passed as 0.
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id10, streamType, 0, null, 0, null, 0, null, __ID_movieDetailId, entity.getMovieDetail().getTargetId(), __id11, __id11 != 0 ? num : 0, __id12, __id12 != 0 ? streamId : 0, __ID_isFavourite, entity.isFavourite() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        // Gives the stored entity a reference to the cursor's boxStoreForEntities after the put;
        // MovieDetailCursor has no such step.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(MovieStream entity) {
        entity.__boxStore = boxStoreForEntities;
    }


    /**
     * Builds a new cursor for each transaction handed over by the library; MovieStream_ holds the
     * single instance.
     */
    static final class Factory implements CursorFactory<MovieStream> {
        @Override
        public Cursor<MovieStream> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MovieStreamCursor(tx, cursor, boxStore);
        }
    }
}

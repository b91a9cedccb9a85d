/*
 * Writes LiveStream objects into an ObjectBox store through a native cursor. The put method reads
 * each field from the entity and sends the values in three calls that must run in this order: a
 * first call, a middle call, then a completing call that carries the entity id and returns the
 * stored id. That id is then written back onto the entity. Property ids are read once from the
 * LiveStream_ metadata into static fields, and the nested Factory lets the store build a cursor
 * for each transaction.
 */
package com.belvotra.xtreamclient.entities.live;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "LiveStream".
 */
@SuppressWarnings("unused")
public final class LiveStreamCursor extends Cursor<LiveStream> {

    /**
     * Exposed as LiveStream_.__CURSOR_FACTORY; it binds a new cursor to the given transaction and
     * native cursor handle.
     */
    static final class Factory implements CursorFactory<LiveStream> {
        @Override
        public Cursor<LiveStream> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LiveStreamCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final LiveStream_.LiveStreamIdGetter ID_GETTER = LiveStream_.__ID_GETTER;

    /**
     * Property ids cached from LiveStream_. put passes them to the native collect calls to name
     * the column each value fills; for example, isFavourite has id 2.
     */
    private final static int __ID_isFavourite = LiveStream_.isFavourite.id;
    private final static int __ID_added = LiveStream_.added.id;
    private final static int __ID_categoryId = LiveStream_.categoryId.id;
    private final static int __ID_customSid = LiveStream_.customSid.id;
    private final static int __ID_directSource = LiveStream_.directSource.id;
    private final static int __ID_epgChannelId = LiveStream_.epgChannelId.id;
    private final static int __ID_name = LiveStream_.name.id;
    private final static int __ID_num = LiveStream_.num.id;
    private final static int __ID_streamIcon = LiveStream_.streamIcon.id;
    private final static int __ID_streamId = LiveStream_.streamId.id;
    private final static int __ID_streamType = LiveStream_.streamType.id;
    private final static int __ID_tvArchive = LiveStream_.tvArchive.id;
    private final static int __ID_tvArchiveDuration = LiveStream_.tvArchiveDuration.id;

    public LiveStreamCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveStream_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LiveStream entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(LiveStream entity) {
        String added = entity.getAdded();
        // A null string is sent with property id 0 instead of its real id, so that slot is skipped
        // and nothing is written for the field. The suffix 3 matches the property id of added.
        int __id3 = added != null ? __ID_added : 0;
        String categoryId = entity.getCategoryId();
        int __id4 = categoryId != null ? __ID_categoryId : 0;
        String customSid = entity.getCustomSid();
        int __id5 = customSid != null ? __ID_customSid : 0;
        String directSource = entity.getDirectSource();
        int __id6 = directSource != null ? __ID_directSource : 0;

        // PUT_FLAG_FIRST opens the multi-call put. The id argument is 0 here because only the
        // completing call carries the entity id.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, added, __id4, categoryId, __id5, customSid, __id6, directSource);

        String epgChannelId = entity.getEpgChannelId();
        int __id7 = epgChannelId != null ? __ID_epgChannelId : 0;
        String name = entity.getName();
        int __id8 = name != null ? __ID_name : 0;
        String streamIcon = entity.getStreamIcon();
        int __id10 = streamIcon != null ? __ID_streamIcon : 0;
        String streamType = entity.getStreamType();
        int __id12 = streamType != null ? __ID_streamType : 0;

        // Middle batch: flag 0 neither opens nor completes the put; it only adds four more
        // strings.
        collect400000(cursor, 0, 0,
                __id7, epgChannelId, __id8, name, __id10, streamIcon, __id12, streamType);

        Integer num = entity.getNum();
        // Nullable Integer fields follow the same id-0 rule. Each value is unboxed only when its
        // id is non-zero, so a null num sends 0 instead of throwing.
        int __id9 = num != null ? __ID_num : 0;
        Integer streamId = entity.getStreamId();
        int __id11 = streamId != null ? __ID_streamId : 0;
        Integer tvArchive = entity.getTvArchive();
        int __id13 = tvArchive != null ? __ID_tvArchive : 0;
        Integer tvArchiveDuration = entity.getTvArchiveDuration();
        int __id14 = tvArchiveDuration != null ? __ID_tvArchiveDuration : 0;

        // Completes the put with PUT_FLAG_COMPLETE and the entity's current id. The string slots
        // are unused (0, null), and the four integers and isFavourite fill the numeric slots.
        // isFavourite is a primitive, so it is always written, as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __id9, __id9 != 0 ? num : 0, __id11, __id11 != 0 ? streamId : 0, __id13, __id13 != 0 ? tvArchive : 0, __id14, __id14 != 0 ? tvArchiveDuration : 0,
                __ID_isFavourite, entity.isFavourite() ? 1 : 0,
                0, 0, 0, 0, 0, 0);
        // Stores the id the store assigned back on the entity. A new object therefore gets its id,
        // and a later put of the same object targets the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }
}

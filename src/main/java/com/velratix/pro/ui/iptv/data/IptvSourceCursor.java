/*
 * Writes IptvSource entities into ObjectBox through its native cursor. The property ids are read
 * once from the IptvSource_ metadata, put packs every field into a single native call, and the id
 * that call returns is written back onto the entity. The nested Factory is what IptvSource_ hands
 * out so the store can build one of these cursors for a transaction.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * CURSOR class. ObjectBox entity cursors provide a low level API to put and query entities.
 * This class is based on the {@link IptvSource} entity definition.
 */
public final class IptvSourceCursor extends Cursor<IptvSource> {
    @SuppressWarnings("unchecked")
    private static final IptvSource_.IptvSourceIdGetter ID_GETTER = IptvSource_.__ID_GETTER;

    /**
     * Property ids come from IptvSource_, so they always match the ids declared there; put passes
     * these ids and not field positions.
     */
    private final static int __ID_name = IptvSource_.name.id;
    private final static int __ID_url = IptvSource_.url.id;
    private final static int __ID_date_create = IptvSource_.date_create.id;
    private final static int __ID_isCurrent = IptvSource_.isCurrent.id;
    private final static int __ID_loginId = IptvSource_.loginId.id;

    public IptvSourceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IptvSource_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IptvSource entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(IptvSource entity) {
        String name = entity.getName();
        // An id of 0 marks a slot as unused, so a null name, url or date is left out of the write
        // instead of being stored as a value.
        int __id1 = name != null ? __ID_name : 0;
        String url = entity.getUrl();
        int __id2 = url != null ? __ID_url : 0;
        Date date_create = entity.getDate_create();
        int __id3 = date_create != null ? __ID_date_create : 0;

        // PUT_FLAG_FIRST together with PUT_FLAG_COMPLETE makes this one call write the whole
        // entity. The date is stored as epoch milliseconds via getTime(), isCurrent as 1 or 0, and
        // the trailing zeros fill slots this entity has no properties for.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, name, __id2, url, 0, null, 0, null, __ID_loginId, entity.getLoginId(), __id3, __id3 != 0 ? date_create.getTime() : 0, __ID_isCurrent, entity.isCurrent() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The entity gets the id returned by the store, so later puts of the same object update
        // that record.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * @noinspection unchecked, UnusedDeclaration
     */
    static final class Factory implements CursorFactory<IptvSource> {
        @Override
        public Cursor<IptvSource> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new IptvSourceCursor(tx, cursor, boxStore);
        }
    }

}

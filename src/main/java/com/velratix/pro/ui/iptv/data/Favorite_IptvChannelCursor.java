/*
 * Writes a Favorite_IptvChannel into the store with two native collect calls inside the cursor's
 * transaction. The linked IptvChannel is stored first when the ToOne needs it, so its id exists
 * before the favorite records it. The first call opens the put with four strings; the second
 * completes it with three more strings and the link id and returns the assigned id, which is
 * written back before the store is attached.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

@SuppressWarnings("unused")
public final class Favorite_IptvChannelCursor extends Cursor<Favorite_IptvChannel> {
    private final static Favorite_IptvChannel_.Favorite_IptvChannelIdGetter ID_GETTER = Favorite_IptvChannel_.__ID_GETTER;

    /**
     * Property ids from the metadata class, read once; a zero passed in their place tells the
     * collect call to skip that slot.
     */
    private final static int __ID_duration = Favorite_IptvChannel_.duration.id;
    private final static int __ID_tvgId = Favorite_IptvChannel_.tvgId.id;
    private final static int __ID_tvgName = Favorite_IptvChannel_.tvgName.id;
    private final static int __ID_tvgLogoUrl = Favorite_IptvChannel_.tvgLogoUrl.id;
    private final static int __ID_groupTitle = Favorite_IptvChannel_.groupTitle.id;
    private final static int __ID_title = Favorite_IptvChannel_.title.id;
    private final static int __ID_url = Favorite_IptvChannel_.url.id;
    private final static int __ID_iptvChannelId = Favorite_IptvChannel_.iptvChannelId.id;

    public Favorite_IptvChannelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Favorite_IptvChannel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Favorite_IptvChannel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID assigned by the store.
     * The entity is also already updated with that ID.
     */
    @Override
    @SuppressWarnings("NullableProblems")
    public long put(Favorite_IptvChannel entity) {
        ToOne<IptvChannel> iptvChannel = entity.iptvChannel;
        // A new target must be put through its own cursor before getTargetId is read below; the
        // cursor is closed even if that put fails.
        if (iptvChannel != null && iptvChannel.internalRequiresPutTarget()) {
            Cursor<IptvChannel> targetCursor = getRelationTargetCursor(IptvChannel.class);
            try {
                iptvChannel.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String duration = entity.getDuration();
        // A null value sends id 0 instead of the property id, so nothing is written for that
        // field; e.g. a null duration gives __id1 = 0.
        int __id1 = duration != null ? __ID_duration : 0;
        String tvgId = entity.getTvgId();
        int __id2 = tvgId != null ? __ID_tvgId : 0;
        String tvgName = entity.getTvgName();
        int __id3 = tvgName != null ? __ID_tvgName : 0;
        String tvgLogoUrl = entity.getTvgLogoUrl();
        int __id4 = tvgLogoUrl != null ? __ID_tvgLogoUrl : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, duration, __id2, tvgId, __id3, tvgName, __id4, tvgLogoUrl);

        String groupTitle = entity.getGroupTitle();
        int __id5 = groupTitle != null ? __ID_groupTitle : 0;
        String title = entity.getTitle();
        int __id6 = title != null ? __ID_title : 0;
        String url = entity.getUrl();
        int __id7 = url != null ? __ID_url : 0;

        // Slots are three strings, one unused byte array, then the link id as the first long, with
        // the rest zeroed. Passing entity.id 0 asks the store for a new id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id5, groupTitle, __id6, title, __id7, url, 0, null, __ID_iptvChannelId, entity.iptvChannel.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;

        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(Favorite_IptvChannel entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Favorite_IptvChannel> {
        @Override
        public Cursor<Favorite_IptvChannel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new Favorite_IptvChannelCursor(tx, cursor, boxStore);
        }
    }
}

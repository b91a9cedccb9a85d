/*
 * Writes an IptvChannel through two native collect calls: four strings open the put, three more
 * complete it and yield the id, which is stored back through setId. The entity has no relations,
 * so unlike the favorite cursor nothing is put first and no store is attached.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class IptvChannelCursor extends Cursor<IptvChannel> {
    private final static IptvChannel_.IptvChannelIdGetter ID_GETTER = IptvChannel_.__ID_GETTER;

    /**
     * Resolved once from IptvChannel_; they must match the property ids declared there.
     */
    private final static int __ID_duration = IptvChannel_.duration.id;
    private final static int __ID_tvgId = IptvChannel_.tvgId.id;
    private final static int __ID_tvgName = IptvChannel_.tvgName.id;
    private final static int __ID_tvgLogoUrl = IptvChannel_.tvgLogoUrl.id;
    private final static int __ID_groupTitle = IptvChannel_.groupTitle.id;
    private final static int __ID_title = IptvChannel_.title.id;
    private final static int __ID_url = IptvChannel_.url.id;

    public IptvChannelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IptvChannel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IptvChannel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID assigned by the store.
     * The entity is also already updated with that ID.
     */
    @Override
    @SuppressWarnings("NullableProblems")
    public long put(IptvChannel entity) {
        String duration = entity.getDuration();
        // Null values send property id 0 so the slot is skipped; a channel with only a url set
        // writes just that one property.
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

        // The id comes through getId rather than a field, and 0 makes the store assign a new one.
        // Every slot after the three strings is zeroed, since the entity has no other property
        // types.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, groupTitle, __id6, title, __id7, url, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<IptvChannel> {
        @Override
        public Cursor<IptvChannel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new IptvChannelCursor(tx, cursor, boxStore);
        }
    }
}

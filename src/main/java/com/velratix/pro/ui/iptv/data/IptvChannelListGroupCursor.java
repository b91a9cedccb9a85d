/*
 * Stores an IptvChannelListGroup with one collect call that both starts and completes the put,
 * since its only value is the title. After the id is assigned and the store attached, pending
 * changes to channelList are written.
 */
package com.velratix.pro.ui.iptv.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class IptvChannelListGroupCursor extends Cursor<IptvChannelListGroup> {
    private final static IptvChannelListGroup_.IptvChannelListGroupIdGetter ID_GETTER = IptvChannelListGroup_.__ID_GETTER;

    private final static int __ID_groupTitle = IptvChannelListGroup_.groupTitle.id;

    public IptvChannelListGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IptvChannelListGroup_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IptvChannelListGroup entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID assigned by the store.
     * The entity is also already updated with that ID.
     */
    @Override
    @SuppressWarnings("NullableProblems")
    public long put(IptvChannelListGroup entity) {
        String groupTitle = entity.groupTitle;
        // A null title sends id 0 and nothing is written; the no-arg constructor sets an empty
        // string, so such groups do write it.
        int __id1 = groupTitle != null ? __ID_groupTitle : 0;

        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, groupTitle, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;

        attachEntity(entity);
        // Runs only after the id is set, because each link needs the group's id.
        checkApplyToManyToDb(entity.channelList, IptvChannel.class);
        return __assignedId;
    }

    private void attachEntity(IptvChannelListGroup entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<IptvChannelListGroup> {
        @Override
        public Cursor<IptvChannelListGroup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new IptvChannelListGroupCursor(tx, cursor, boxStore);
        }
    }
}

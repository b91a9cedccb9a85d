/*
 * Writes Link entities into the ObjectBox store. put reads each field, sends the non-null ones to
 * the native collect call, and writes the id the store assigns back into the entity. Property ids
 * come from Link_, and Factory lets the store create this cursor inside a transaction.
 */
package com.velratix.pro.ui.link.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class LinkCursor extends Cursor<Link> {
    private static final Link_.LinkIdGetter ID_GETTER = Link_.__ID_GETTER;

    private final static int __ID_title = Link_.title.id;
    private final static int __ID_description = Link_.description.id;
    private final static int __ID_create_date = Link_.create_date.id;

    public LinkCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Link_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Link entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Link entity) {
        String title = entity.getTitle();
        // A property id of 0 tells the native call to skip that slot, so null fields are not
        // written.
        int __id1 = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id2 = description != null ? __ID_description : 0;
        Date create_date = entity.getCreate_date();
        int __id3 = create_date != null ? __ID_create_date : 0;

        // The slots are filled in order: title and description, two unused string slots as 0 and
        // null, then create_date as epoch milliseconds. All remaining numeric slots are zero.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, title, __id2, description, 0, null, 0, null,
                __id3, create_date != null ? create_date.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // A new Link with id 0 gets its store-assigned id here, so later deletes by getId() find
        // it.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<Link> {
        @Override
        public Cursor<Link> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LinkCursor(tx, cursor, boxStore);
        }
    }

}

/*
 * Writes Programme objects into an ObjectBox store through a native cursor. put sends the eight
 * string fields in two batches of four. It then finishes with the two dates and the isFavourite
 * flag in a completing call that carries the entity id and returns the stored id, which is written
 * back onto the entity. The dates are Joda DateTime values, converted to longs before storage by
 * the DateTimeConverter instances each cursor holds.
 */
package com.belvotra.xtreamclient.entities.live.epg;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import org.joda.time.DateTime;

/**
 * Cursor for "Programme".
 */
@SuppressWarnings("unused")
public final class ProgrammeCursor extends Cursor<Programme> {

    /**
     * Exposed as Programme_.__CURSOR_FACTORY; it binds a new cursor to the given transaction and
     * native cursor handle.
     */
    static final class Factory implements CursorFactory<Programme> {
        @Override
        public Cursor<Programme> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ProgrammeCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final Programme_.ProgrammeIdGetter ID_GETTER = Programme_.__ID_GETTER;

    /**
     * Property ids cached from Programme_, used by put to name the column each value fills.
     */
    private final static int __ID_isFavourite = Programme_.isFavourite.id;
    private final static int __ID_programmeId = Programme_.programmeId.id;
    private final static int __ID_epgId = Programme_.epgId.id;
    private final static int __ID_title = Programme_.title.id;
    private final static int __ID_language = Programme_.language.id;
    private final static int __ID_startDate = Programme_.startDate.id;
    private final static int __ID_endDate = Programme_.endDate.id;
    private final static int __ID_description = Programme_.description.id;
    private final static int __ID_channelId = Programme_.channelId.id;
    private final static int __ID_startTimeStamp = Programme_.startTimeStamp.id;
    private final static int __ID_endTimeStamp = Programme_.endTimeStamp.id;

    /**
     * Each cursor has its own converter for each date field. put calls them only for non-null
     * dates.
     */
    private final Programme.DateTimeConverter startDateConverter = new Programme.DateTimeConverter();
    private final Programme.DateTimeConverter endDateConverter = new Programme.DateTimeConverter();

    public ProgrammeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Programme_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Programme entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Programme entity) {
        String programmeId = entity.getProgrammeId();
        // A null string is sent with property id 0, so its slot is skipped.
        int __id2 = programmeId != null ? __ID_programmeId : 0;
        String epgId = entity.getEpgId();
        int __id3 = epgId != null ? __ID_epgId : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;
        String language = entity.getLanguage();
        int __id5 = language != null ? __ID_language : 0;

        // PUT_FLAG_FIRST opens the multi-call put. The id argument stays 0 until the completing
        // call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, programmeId, __id3, epgId, __id4, title, __id5, language);

        String description = entity.getDescription();
        int __id7 = description != null ? __ID_description : 0;
        String channelId = entity.getChannelId();
        int __id8 = channelId != null ? __ID_channelId : 0;
        String startTimeStamp = entity.getStartTimeStamp();
        int __id9 = startTimeStamp != null ? __ID_startTimeStamp : 0;
        String endTimeStamp = entity.getEndTimeStamp();
        int __id10 = endTimeStamp != null ? __ID_endTimeStamp : 0;

        // Middle batch with flag 0, adding four more strings without completing the put.
        collect400000(cursor, 0, 0,
                __id7, description, __id8, channelId, __id9, startTimeStamp, __id10, endTimeStamp);

        DateTime startDate = entity.getStartDate();
        int __id6 = startDate != null ? __ID_startDate : 0;
        DateTime endDate = entity.getEndDate();
        int __id11 = endDate != null ? __ID_endDate : 0;
        // Defaults sent when a date is null. Because the matching id is then 0, the value is
        // ignored.
        long __value1 = 0;
        long __value2 = 0;
        if (__id6 != 0) {
            // Converts only a non-null date, so the converter is never given null from here.
            __value1 = startDateConverter.convertToDatabaseValue(startDate);
        }
        if (__id11 != 0) {
            __value2 = endDateConverter.convertToDatabaseValue(endDate);
        }

        // Completing call. The first two long slots carry startDate and endDate, the next carries
        // isFavourite as 1 or 0, and the trailing 0, 0 pair is unused.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id6, __value1, __id11, __value2, __ID_isFavourite, entity.isFavourite() ? 1 : 0,
                0, 0);
        // Writes the assigned id back, so a later put of the same object targets the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }
}

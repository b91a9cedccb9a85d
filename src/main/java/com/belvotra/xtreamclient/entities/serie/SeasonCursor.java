/*
 * Writes Season objects to the store. Season has only three strings, so put sends every value in
 * one collect313311 call that both starts and completes the write, then stores the returned id on
 * the entity.
 */
package com.belvotra.xtreamclient.entities.serie;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SeasonCursor extends Cursor<Season> {
    /**
     * Shared with Season_ so that getId reads the id the same way the metadata does.
     */
    private static final Season_.SeasonIdGetter ID_GETTER = Season_.__ID_GETTER;

    private static final int __ID_isFavourite = Season_.isFavourite.id;
    private static final int __ID_airDate = Season_.airDate.id;
    private static final int __ID_episodeCount = Season_.episodeCount.id;
    private static final int __ID_seasonId = Season_.seasonId.id;
    private static final int __ID_overview = Season_.overview.id;
    private static final int __ID_seasonNumber = Season_.seasonNumber.id;
    private static final int __ID_cover = Season_.cover.id;
    private static final int __ID_seriesId = Season_.seriesId.id;

    public SeasonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Season_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Season entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Season entity) {
        String airDate = entity.getAirDate();
        // A null string or seriesId maps to property id 0, so the native side skips that slot.
        int __id3 = airDate != null ? __ID_airDate : 0;
        String overview = entity.getOverview();
        int __id6 = overview != null ? __ID_overview : 0;
        String cover = entity.getCover();
        int __id7 = cover != null ? __ID_cover : 0;
        Integer seriesId = entity.getSeriesId();
        int __id9 = seriesId != null ? __ID_seriesId : 0;

        // property ทั้งหมดของ Season ส่งได้ในการเรียก collect313311 ครั้งเดียว
        long id = collect313311(this.cursor, entity.getId(), 3, __id3, airDate, __id6, overview, __id7, cover, 0, null,
                __ID_episodeCount, entity.getEpisodeCount(), __ID_seasonId, entity.getSeasonId(), __ID_seasonNumber, entity.getSeasonNumber(),
                __id9, __id9 != 0 ? seriesId : 0, __ID_isFavourite, entity.isFavourite() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Flag 3 in the call above sets first and complete together. episodeCount, seasonId and
        // seasonNumber go in the long slots; seriesId and isFavourite (1 or 0) go in the int
        // slots. seriesId is unboxed only when non-null. Setting the id lets a later put update
        // this object.
        entity.setId(id);
        return id;
    }

    /**
     * Season_.__CURSOR_FACTORY holds an instance of this and uses it to open a SeasonCursor per
     * transaction.
     */
    static final class Factory implements CursorFactory<Season> {
        @Override
        public Cursor<Season> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SeasonCursor(tx, cursor, boxStore);
        }
    }
}

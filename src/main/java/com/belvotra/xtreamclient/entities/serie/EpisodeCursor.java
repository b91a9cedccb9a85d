/*
 * Writes Episode objects into an ObjectBox store through the native cursor. put reads each getter,
 * pairs every value with its property id from Episode_, and streams the values in four calls:
 * three collect400000 calls of four strings each, then one collect313311 call that carries the
 * numbers and the boolean, finishes the write and returns the stored id. Factory lets Episode_
 * build this cursor for a given transaction.
 */
package com.belvotra.xtreamclient.entities.serie;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class EpisodeCursor extends Cursor<Episode> {
    /**
     * Shared with Episode_ so that getId reads the id the same way the entity metadata does.
     */
    private static final Episode_.EpisodeIdGetter ID_GETTER = Episode_.__ID_GETTER;

    /**
     * Property ids are read once from Episode_. Each local named __idN in put holds property id N,
     * or 0 when the value is null.
     */
    private static final int __ID_isFavourite = Episode_.isFavourite.id;
    private static final int __ID_episodeId = Episode_.episodeId.id;
    private static final int __ID_episodeNum = Episode_.episodeNum.id;
    private static final int __ID_title = Episode_.title.id;
    private static final int __ID_containerExtension = Episode_.containerExtension.id;
    private static final int __ID_customSid = Episode_.customSid.id;
    private static final int __ID_season = Episode_.season.id;
    private static final int __ID_seriesId = Episode_.seriesId.id;
    private static final int __ID_directSource = Episode_.directSource.id;
    private static final int __ID_addedDate = Episode_.addedDate.id;
    private static final int __ID_tmdbId = Episode_.tmdbId.id;
    private static final int __ID_releasedate = Episode_.releasedate.id;
    private static final int __ID_plot = Episode_.plot.id;
    private static final int __ID_durationInSecs = Episode_.durationInSecs.id;
    private static final int __ID_duration = Episode_.duration.id;
    private static final int __ID_movieImage = Episode_.movieImage.id;
    private static final int __ID_bitrate = Episode_.bitrate.id;
    private static final int __ID_rating = Episode_.rating.id;

    /**
     * The transaction and the native cursor handle come from the store; this class only adds the
     * Episode-specific put.
     */
    public EpisodeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Episode_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Episode entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Episode entity) {
        // ส่ง property แบบ String ทีละสี่ตัวผ่าน collect400000 แล้วปิดท้ายด้วย collect313311 ที่บันทึกตัวเลขและคืน id
        String episodeId = entity.getEpisodeId();
        // A null string gets property id 0, so the native side skips that slot and leaves the
        // property unset rather than writing it.
        int __id3 = episodeId != null ? __ID_episodeId : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;
        String containerExtension = entity.getContainerExtension();
        int __id5 = containerExtension != null ? __ID_containerExtension : 0;
        String customSid = entity.getCustomSid();
        int __id6 = customSid != null ? __ID_customSid : 0;
        // Flag 1 marks the first chunk of a put that spans several calls; the middle chunks pass
        // 0.
        collect400000(cursor, 0, 1, __id3, episodeId, __id4, title, __id5, containerExtension, __id6, customSid);

        String directSource = entity.getDirectSource();
        int __id10 = directSource != null ? __ID_directSource : 0;
        String addedDate = entity.getAddedDate();
        int __id11 = addedDate != null ? __ID_addedDate : 0;
        String releasedate = entity.getReleasedate();
        int __id13 = releasedate != null ? __ID_releasedate : 0;
        String plot = entity.getPlot();
        int __id14 = plot != null ? __ID_plot : 0;
        collect400000(cursor, 0, 0, __id10, directSource, __id11, addedDate, __id13, releasedate, __id14, plot);

        String duration = entity.getDuration();
        int __id16 = duration != null ? __ID_duration : 0;
        String movieImage = entity.getMovieImage();
        int __id17 = movieImage != null ? __ID_movieImage : 0;
        String bitrate = entity.getBitrate();
        int __id18 = bitrate != null ? __ID_bitrate : 0;
        String rating = entity.getRating();
        int __id19 = rating != null ? __ID_rating : 0;
        collect400000(cursor, 0, 0, __id16, duration, __id17, movieImage, __id18, bitrate, __id19, rating);

        Integer seriesId = entity.getSeriesId();
        int __id9 = seriesId != null ? __ID_seriesId : 0;
        // Flag 2 completes the put. An entity id of 0 makes the store assign a new id, while a
        // non-zero id overwrites that object. The leading 0/null pairs are empty string and byte
        // slots, since all twelve strings went in the earlier calls. The guard unboxes seriesId
        // only when it is non-null, avoiding a NullPointerException. isFavourite is stored as 1 or
        // 0.
        long id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                __ID_episodeNum, entity.getEpisodeNum(), __ID_season, entity.getSeason(), __id9, __id9 != 0 ? seriesId : 0, __ID_tmdbId, entity.getTmdbId(), __ID_durationInSecs, entity.getDurationInSecs(),
                __ID_isFavourite, entity.isFavourite() ? 1 : 0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back means a later put of the same object updates it instead of
        // inserting a copy.
        entity.setId(id);
        return id;
    }

    /**
     * Episode_.__CURSOR_FACTORY holds an instance of this, and ObjectBox calls it to open an
     * EpisodeCursor inside a transaction.
     */
    static final class Factory implements CursorFactory<Episode> {
        @Override
        public Cursor<Episode> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EpisodeCursor(tx, cursor, boxStore);
        }
    }
}

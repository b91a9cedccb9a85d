/*
 * Inserts MediaStore rows with real files through LocalMedia, then reads them back through
 * MediaFacer's AudioGet and VideoGet. The audio test checks track order and fields, then the
 * albums, artists and folders built from the same rows. The video test checks fields and buckets,
 * then uses a decoded folder's bucket id for a second query. Both tests pass a folder through the
 * JSON helpers in AudioUtil or VideoUtil.
 */
package com.velratix.pro.MediaFacer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velratix.pro.LocalMedia;
import com.velratix.pro.MediaFacer.mediaHolders.audioAlbumContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioArtistContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioFolderContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoFolderContent;
import com.velratix.pro.utils.AudioUtil;
import com.velratix.pro.utils.VideoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MediaStore rows, inserted into Robolectric's media provider with real files,
 * come back as tracks and are grouped into albums, artists and folders; videos into buckets.
 * Robolectric's provider keeps audio and video in one table and does not filter by media type,
 * so each test inserts one kind only.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFacerTest {

    /**
     * The Robolectric application context builds both getters.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void audioRowsGroupIntoAlbumsArtistsAndFolders() {
        // Four tracks: Zed (artist 1) has albums 10 and 11 in Rock, and Amy (artist 2) has both
        // her tracks on album 12 in Jazz. Albums 10 and 12 share the name Hits.
        LocalMedia.audio("Music/Rock", "a.mp3", "Beta song", "Zed", 1, "Hits", 10);
        LocalMedia.audio("Music/Rock", "b.mp3", "Alpha song", "Zed", 1, "Beta", 11);
        LocalMedia.audio("Music/Jazz", "c.mp3", "Delta song", "Amy", 2, "Hits", 12);
        LocalMedia.audio("Music/Jazz", "d.mp3", "Gamma song", "Amy", 2, "Hits", 12);
        AudioGet audioGet = MediaFacer.withAudioContex(context);

        ArrayList<audioContent> tracks = audioGet.getAllAudioContent(AudioGet.externalContentUri);
        // Tracks come back in title order, not in insertion order.
        assertArrayEquals(new String[]{"Alpha song", "Beta song", "Delta song", "Gamma song"},
                tracks.stream().map(audioContent::getTitle).toArray());
        audioContent first = tracks.get(0);
        // The first track, Alpha song, is on album 11, so its art URI ends in 11.
        assertEquals("content://media/external/audio/albumart/11", first.getArt_uri());
        assertEquals("content://media/external/audio/media/" + first.getMusicID(), first.getAssetFileStringUri());
        // Size is that of the written WAV: 44 header bytes plus 5 s × 8000 samples × 2 bytes,
        // 80044 in all.
        assertEquals(new File(first.getFilePath()).length(), first.getMusicSize());
        // 185000 is the duration LocalMedia writes into every audio row.
        assertEquals(185000, first.getDuration());

        // two artists' albums of the same name stay apart (album id)
        ArrayList<audioAlbumContent> albums = audioGet.getAllAlbums(AudioGet.externalContentUri);
        // Album names come sorted, and index 2 is album 12, holding Amy's two tracks.
        assertArrayEquals(new String[]{"Beta", "Hits", "Hits"}, albums.stream().map(audioAlbumContent::getAlbumName).toArray());
        assertEquals(2, albums.get(2).getNumberOfSongs());
        assertEquals("content://media/external/audio/albumart/12", albums.get(2).getAlbumArtUri());

        ArrayList<String> artistIds = audioGet.getAllArtistIds(AudioGet.externalContentUri);
        // Ids come back as strings, Amy's 2 before Zed's 1.
        assertEquals(List.of("2", "1"), artistIds);
        // getAllArtists keeps the order of the ids it is given: Amy has one album and two songs,
        // and Zed has two albums and two songs.
        ArrayList<audioArtistContent> artists = audioGet.getAllArtists(artistIds, AudioGet.externalContentUri);
        assertEquals("Amy", artists.get(0).getArtistName());
        assertEquals(1, artists.get(0).getAlbums().size());
        assertEquals(2, artists.get(0).getNumOfSongs());
        assertEquals(2, artists.get(1).getAlbums().size());
        assertEquals(2, artists.get(1).getNumOfSongs());

        ArrayList<audioFolderContent> folders = audioGet.getAllAudioFolderContent();
        // Folders are named by their last directory and sorted; Rock, at index 1, holds a.mp3 and
        // b.mp3.
        assertArrayEquals(new String[]{"Jazz", "Rock"}, folders.stream().map(audioFolderContent::getFolderName).toArray());
        assertEquals(2, folders.get(1).getNumberOfSongs());
        assertTrue(new File(folders.get(1).getMusicFiles().get(0).getFilePath()).isFile());
        // the folder screen hands its tracks on as JSON
        audioFolderContent back = AudioUtil.getFolderFromGson(AudioUtil.geStringfromFoder(folders.get(1)));
        // The JSON round trip keeps each track's art URI.
        assertEquals(folders.get(1).getMusicFiles().get(1).getArt_uri(), back.getMusicFiles().get(1).getArt_uri());
    }

    @Test
    public void videoRowsGroupIntoBuckets() {
        // x and y share bucket 100 under Movies/Trip, while z is alone in bucket 200 under
        // DCIM/Camera.
        LocalMedia.video("Movies/Trip", "x.mp4", "100");
        LocalMedia.video("Movies/Trip", "y.mp4", "100");
        LocalMedia.video("DCIM/Camera", "z.mp4", "200");
        VideoGet videoGet = MediaFacer.withVideoContex(context);

        ArrayList<videoContent> videos = videoGet.getAllVideoContent(VideoGet.externalContentUri);
        assertEquals(3, videos.size());
        videoContent video = videos.get(0);
        assertEquals(new File(video.getPath()).length(), video.getVideoSize());
        // 5000 is the duration LocalMedia writes into every video row.
        assertEquals(5000, video.getVideoDuration());
        assertEquals("content://media/external/video/media/" + video.getVideoId(), video.getAssetFileStringUri());

        ArrayList<videoFolderContent> folders = videoGet.getVideoFolders(VideoGet.externalContentUri);
        // Buckets are named by their last directory and sorted, so Trip is at index 1.
        assertArrayEquals(new String[]{"Camera", "Trip"}, folders.stream().map(videoFolderContent::getFolderName).toArray());
        // the folder list hands the folder to the video list as JSON ("param1")
        videoFolderContent trip = VideoUtil.getVideoFolderFromGson(VideoUtil.geStringfromVideoFolder(folders.get(1)));
        // The bucket id survives the JSON round trip and selects Trip's two videos.
        ArrayList<videoContent> inTrip = videoGet.getAllVideoContentByBucket_id(trip.getBucket_id());
        assertEquals(2, inTrip.size());
        assertTrue(inTrip.get(0).getPath().contains("/Movies/Trip/"));
    }
}

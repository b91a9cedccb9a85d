/*
 * Turns links and incoming share or view intents into playback requests or stored playlists.
 * CheckIfPlaylist loads channel groups on a worker thread through getListGroups, trying an Xtream
 * service, a remote M3U URL or a local .m3u path. When the result looks like a real playlist,
 * StoreNewPlaylist saves the groups and a matching IptvSource on the UI thread. handleIntent sorts
 * intents by MIME prefix into handlers that build a Link and post a PlayLinkEvent on the default
 * EventBus. playSingle goes through playUri, which also posts a LinkAddedEvent.
 */
package com.velratix.pro.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.navigation.NavController;

import com.velratix.pro.R;
import com.velratix.pro.busEvent.LinkAddedEvent;
import com.velratix.pro.busEvent.PlayLinkEvent;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.Repository;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.velratix.pro.ui.link.bean.Link;
import com.belvotra.xtreamclient.AsyncApi;
import com.belvotra.xtreamclient.util.Utility;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.internal.StringUtil;

public class LinkUtil {
    public static final List<Link> LINK_LIST = new ArrayList<>();

    /**
     * Runs only when the device is online; otherwise no thread starts and no progress bar is
     * shown. The progress bar is shown from inside the worker thread, and each path either stores
     * the playlist or hides the bar.
     */
    public static void CheckIfPlaylist(Activity activity, Link link, NavController navController) {

        if (Network.isOnline(activity)) {
            new Thread(() -> {
                DialogUtils.showHideProgresBar(true);
                Log.e("LinkUtil ", " before CheckIfPlaylist");
                List<IptvChannelListGroup> listGroups = getListGroups(link);
                Log.e("LinkUtil ", " after CheckIfPlaylist listGroups.size() " + listGroups.size());
                if (listGroups.size() > 1
                        || !listGroups.isEmpty()
                        && listGroups.get(0).channelList.size() > 1
                        || !listGroups.isEmpty()
                        && !listGroups.get(0).channelList.isEmpty()
                        && !listGroups.get(0).channelList.get(0).getUrl().equals(link.getDescription())
                        && !listGroups.get(0).channelList.get(0).getUrl().equals("Local File")) {
                    StoreNewPlaylist(activity, link, listGroups, navController);
                } else {
                    DialogUtils.showHideProgresBar(false);
                }

            }).start();
        }
    }

    /**
     * The link's description is the URL or path. The method never returns null: any failure or
     * unsupported input yields an empty list.
     */
    private static List<IptvChannelListGroup> getListGroups(Link link) {
        List<IptvChannelListGroup> channelListGroups = new ArrayList<>();
        if (link != null && !StringUtil.isBlank(link.getDescription())) {

            if (Utility.isXtreamUrl(link.getDescription())) {
                AsyncApi.initService(link.getDescription());
                channelListGroups = XtreamUtil.getChannelListGroups(link.getDescription());
                if (!channelListGroups.isEmpty()) {
                    // A non-empty Xtream result is extended with groups parsed from the same URL
                    // as an M3U, with the flag true.
                    channelListGroups.addAll(Repository.geChannelFromUrl(link.getDescription(), true));
                }
            }

            // The else-if branch is also reached when the Xtream step already returned groups. A
            // URL there fails to open as a FileInputStream, and the caught exception leaves the
            // Xtream groups unchanged.
            if (channelListGroups.isEmpty() && Network.isOnlineUrl(link.getDescription())) {

                channelListGroups = Repository.geChannelFromUrl(link.getDescription(), false);
            } else if (link.getDescription().endsWith(".m3u") || link.getDescription().endsWith(".m3u8")) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(link.getDescription());
                    channelListGroups = Repository.geChannelLocalFile(fileInputStream);
                    Log.e("getListGroups " + fileInputStream.available(), link.getDescription());
                    fileInputStream.close();
                } catch (Exception e) {
                    Log.e("getListGroups ", e.getMessage());
                }
            }
        }
        return channelListGroups;
    }

    /**
     * All work happens on the UI thread. The groups are added without clearing the existing ones
     * (false). The source takes the link's description as its URL, and its name is set only when
     * the link title is non-empty.
     */
    public static void StoreNewPlaylist(Activity activity, Link link, List<IptvChannelListGroup> listGroups, NavController navController) {

        activity.runOnUiThread(() -> {
            GoldenUtils.displayChannelsAddedDialog(activity, "", activity.getString(R.string.link_is_playlist));
            Repository.putIptvChannelListGroup(listGroups, false);
            IptvSource iptvSource = new IptvSource();
            iptvSource.setUrl(link.getDescription());
            if (!TextUtils.isEmpty(link.getTitle())) {
                iptvSource.setName(link.getTitle());
            }
            RepositoryIptvSource.putIptvSourceFromLink(activity, iptvSource);
            DialogUtils.showHideProgresBar(false);

        });
    }

    /**
     * A null action or type is turned into "" so that the equals and startsWith checks cannot
     * throw. Only SEND and VIEW intents with a text/, audio/ or video/ type are acted on; anything
     * else is ignored.
     */
    public static void handleIntent(Activity activity) {
        Intent intent = activity.getIntent();
        String action = intent.getAction();

        String type = intent.getType();
        if (type == null) {
            type = "";
        }
        if (action == null) {
            action = "";
        }
        Log.e("LinkUtil", " handleIntent action = " + action);
        Log.e("LinkUtil", "handleIntent type = " + type);
        Log.e("LinkUtil ", "handleIntent get data  = " + intent.getData());

        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_VIEW.equals(action)) {
            if (type.startsWith("text/")) {
                handleSendText(intent);
            } else if (type.startsWith("audio/")) {
                handleSendAudio(intent);
            } else if (type.startsWith("video/")) {
                handleSendVideo(activity);
            }
        }
    }

    /**
     * Reads the URI from the activity's own intent rather than from a parameter.
     */
    private static void handleSendVideo(Activity activity) {
        Intent intent = activity.getIntent();
        // A VIEW intent carries its URI as data, a SEND intent as EXTRA_STREAM.
        Uri uri = intent.getData() != null ? intent.getData() : intent.getParcelableExtra(Intent.EXTRA_STREAM);
        playVideoUri(uri);

    }

    /**
     * Resolves the URI to a file path through the MediaStore video DATA column and uses the text
     * after the last '/' as the title. For "/sdcard/Movies/a.mp4" the title is "a.mp4"; with no
     * '/', lastIndexOf gives -1 and the whole path becomes the title. Unlike playUri, this posts
     * only a PlayLinkEvent.
     */
    private static void playVideoUri(Uri uri) {
        if (uri != null) {
            Link link = new Link();
            String path = VideoUtil.getRealPathFromURI(GoldenUtils.getMainActivity(), uri, MediaStore.Video.Media.DATA);

            int lastPos = path.lastIndexOf('/');
            String title = path.substring(lastPos + 1);
            link.setDescription(path);
            link.setTitle(title);

            PlayLinkEvent playLinkEvent = new PlayLinkEvent(link);
            EventBus.getDefault().post(playLinkEvent);
            Log.e(" handleSendVideo path ", path);
            Log.e(" handleSendVideo title ", title);
        }
    }

    /**
     * Uses the MediaStore audio DATA column when the URI path contains "audio" and the video
     * column in every other case. It then posts a PlayLinkEvent followed by a LinkAddedEvent for
     * the same link.
     */
    private static void playUri(Uri uri) {
        if (uri != null && !StringUtil.isBlank(uri.getPath())) {
            Link link = new Link();

            String title = "";
            String path = null;
            if (uri.getPath().contains("audio")) {
                path = VideoUtil.getRealPathFromURI(GoldenUtils.getMainActivity(), uri, MediaStore.Audio.Media.DATA);
            } else if (uri.getPath().contains("video")) {
                path = VideoUtil.getRealPathFromURI(GoldenUtils.getMainActivity(), uri, MediaStore.Video.Media.DATA);
            } else {
                path = VideoUtil.getRealPathFromURI(GoldenUtils.getMainActivity(), uri, MediaStore.Video.Media.DATA);
            }


            int lastPos = path.lastIndexOf('/');
            title = path.substring(lastPos + 1);
            link.setDescription(path);
            link.setTitle(title);

            PlayLinkEvent playLinkEvent = new PlayLinkEvent(link);
            EventBus.getDefault().post(playLinkEvent);
            Log.e(" handleSendVideo path ", path);
            Log.e(" handleSendVideo title ", title);
            EventBus.getDefault().post(new LinkAddedEvent(link));
        }
    }

    /**
     * Keeps the raw URI string as the description instead of resolving a file path. The title is
     * the last path segment.
     */
    private static void handleSendAudio(Intent intent) {
        Uri uri = intent.getData() != null ? intent.getData() : intent.getParcelableExtra(Intent.EXTRA_STREAM);

        if (uri != null) {
            Link link = new Link();
            link.setDescription(uri.toString());
            link.setTitle(uri.getLastPathSegment());
            PlayLinkEvent playLinkEvent = new PlayLinkEvent(link);

            EventBus.getDefault().post(playLinkEvent);
            Log.e(" handleSendAudio ", uri.toString());
        }
    }

    /**
     * Prefers the intent's data string over EXTRA_TEXT. The Link gets only a description, with no
     * title.
     */
    static void handleSendText(Intent intent) {
        String text = intent.getData() != null ? intent.getDataString() : intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            Link link = new Link();
            link.setDescription(text);
            PlayLinkEvent playLinkEvent = new PlayLinkEvent(link);

            EventBus.getDefault().post(playLinkEvent);
            Log.e(" handleSendText ", text);
        }
    }

    public static void playSingle(Uri data) {
        String path = data.getPath();

        if (!path.contains("content://media/") && !path.endsWith("m3u") && !path.endsWith("m3u8")) {
            path = "content://media/" + path;
        }
        try {
            playUri(Uri.parse(path));
        } catch (Exception e) {
            GoldenUtils.logEvent("Exception", e.getMessage(), "Error");
        }
    }
}

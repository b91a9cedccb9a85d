/*
 * Static helpers that turn M3U playlists into IptvChannelListGroup lists and move channel groups
 * and favorites in and out of ObjectBox. A playlist from a local stream or a URL is parsed into a
 * map from group title to sorted tracks. convertTrackSetToIptvChannelListGroup then wraps each
 * track as an IptvChannel inside a group. putIptvChannelListGroup stores the groups, first wiping
 * existing groups and channels unless it is adding, and then posts NewChannelAddedEvent. Favorites
 * live in their own box, which some methods reach through a lazily cached field.
 */
package com.velratix.pro.ui.iptv.data;

import android.text.TextUtils;

import com.alpha.m3uparser.AlphaParser;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.NewChannelAddedEvent;
import com.velratix.pro.utils.DialogUtils;
import com.velratix.pro.utils.IptvUtils;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

import w3ma.m3u8parser.data.Track;

public class Repository {


    /**
     * Filled on the first getBoxFavorite call and reused afterwards. Only cleanFavoriteIptvBox and
     * findByTarget go through it; the other favorite methods look the box up on each call.
     */
    private static Box<Favorite_IptvChannel> favorite_iptvChannelBox;

    /**
     * Reads a local playlist file and returns a list of channels by group.
     *
     * @param localFile file to fetch
     * @return List<IptvChannelListGroup> of channels found in the file
     */
    public static List<IptvChannelListGroup> geChannelLocalFile(FileInputStream localFile){
        List<IptvChannelListGroup> iptvChannelListGroups = new ArrayList<>();
        // A null stream gives an empty list instead of an exception.
        if (localFile == null){
            return iptvChannelListGroups;
        }

        // Any parser exception also yields an empty list, so a failed parse and an empty playlist
        // look the same to the caller.
        try {
            Map<String, SortedSet<Track>> trackMap = AlphaParser.getPlaylist(localFile,"Local File",false);
            iptvChannelListGroups = convertTrackSetToIptvChannelListGroup(trackMap);
        } catch (Exception e) {
           return iptvChannelListGroups;
        }

        return iptvChannelListGroups;
    }

    /**
     * @param iptv_url url to fetch
     * @return List of iptvChannelListGroup which contain list of channel into it
     */
    public static List<IptvChannelListGroup> geChannelFromUrl(String iptv_url, boolean isSerie){
        List<IptvChannelListGroup> iptvChannelListGroups = new ArrayList<>();
        if (TextUtils.isEmpty(iptv_url)){
            return iptvChannelListGroups;
        }
        try {
            // The progress bar is shown for the whole network fetch and parse, and it is hidden on
            // both the success path and the exception path.
            DialogUtils.showHideProgresBar(true);
            Map<String, SortedSet<Track>> trackMap = AlphaParser.getPlaylist(IptvUtils.RemaveUrlTags(iptv_url), isSerie);
            iptvChannelListGroups = convertTrackSetToIptvChannelListGroup(trackMap);
        } catch (Exception e) {
            DialogUtils.showHideProgresBar(false);
            return iptvChannelListGroups;
        }
        DialogUtils.showHideProgresBar(false);
        return iptvChannelListGroups;
    }

    /**
     * Convert M3UPARSER list to our app object
     *
     * @param trackMap map from m3UParser
     * @return the list of channels by group or empty list
     */
    private static List<IptvChannelListGroup> convertTrackSetToIptvChannelListGroup(Map<String, SortedSet<Track>> trackMap) {
        List<IptvChannelListGroup> iptvChannelListGroups = new ArrayList<>();
        // Each map key becomes one group. A map with keys "News" and "Sports" gives two groups, in
        // the map's iteration order.
        for (Map.Entry<String, SortedSet<Track>> item : trackMap.entrySet()) {
            // A TreeSet keeps channels in IptvChannel's natural order and keeps only one of any
            // channels that compare equal. For example, three tracks where two compare equal end
            // up as two channels.
            SortedSet<IptvChannel> channels = new TreeSet<>();
            for (Track track : item.getValue()) {
                IptvChannel iptvChannel = new IptvChannel(track);
                channels.add(iptvChannel);
            }
            // A null or empty group key is titled "Default", so tracks without a group still land
            // in a named group.
            String title = TextUtils.isEmpty(item.getKey()) ? "Default" : item.getKey();
            IptvChannelListGroup group = new IptvChannelListGroup(channels, title);
            iptvChannelListGroups.add(group);
        }
        return iptvChannelListGroups;
    }

    /**
     * get all IptvChannelListGroup records from the box store
     */
    public static List<IptvChannelListGroup> getChannelFromBoxStore() {
        return ObjectBox.get().boxFor(IptvChannelListGroup.class).getAll();
    }

    /**
     * put IptvChannelListGroup records into the box store
     */
    public static void putIptvChannelListGroup(List<IptvChannelListGroup> channelListGroups, boolean isAddingNewChannel) {
        DialogUtils.showHideProgresBar(true);

        Box<IptvChannelListGroup> box = ObjectBox.get().boxFor(IptvChannelListGroup.class);
        // An empty list returns before anything is cleared, so a fetch that found nothing leaves
        // the stored groups untouched; the progress bar is hidden first.
        if (channelListGroups.isEmpty()) {

            DialogUtils.showHideProgresBar(false);
            return;
        }

        // In replace mode the old data is cleared before the put. Clearing afterwards would delete
        // the groups just written.
        if (!isAddingNewChannel) {
            IptvUtils.clearIptv();
            Repository.clearIptvChannelListGroup();
        }

        box.put(channelListGroups);

        // Listeners get the navigation target and the adding flag, so they can tell an append from
        // a replace.
        EventBus.getDefault().post(new NewChannelAddedEvent(R.id.nav_slideshow, isAddingNewChannel));

        DialogUtils.showHideProgresBar(false);

    }


    /**
     * delete all IptvChannelListGroup and IptvChannel records from the box store
     */
    public static void clearIptvChannelListGroup() {
        // Every IptvChannel record is removed first and then every group, so no channel is left
        // without its group.
        Box<IptvChannelListGroup> box = ObjectBox.get().boxFor(IptvChannelListGroup.class);
        RepositoryIptvChannel.deleteAllIptvChannel();
        box.removeAll();
    }

    /**
     * @return true if  IptvChannelListGroup BOX is empty
     */
    public static boolean isIptvChannelListGroupEmpty() {
        Box<IptvChannelListGroup> box = ObjectBox.get().boxFor(IptvChannelListGroup.class);
        return box.isEmpty();

    }


    /**
     * Only the group record with this id is removed here; its channels are not deleted by this
     * call.
     */
    public static void deleteIptvChannelListGroup(IptvChannelListGroup channelListGroup) {
        Box<IptvChannelListGroup> box = ObjectBox.get().boxFor(IptvChannelListGroup.class);
        box.remove(channelListGroup.id);

    }
    public static void deleteIptvChannelListGroup(long id) {
        Box<IptvChannelListGroup> box = ObjectBox.get().boxFor(IptvChannelListGroup.class);
        box.remove(id);
    }

    public static void putIptvChannelInFavorite(IptvChannel iptvChannel) {
        Box<Favorite_IptvChannel> box = ObjectBox.get().boxFor(Favorite_IptvChannel.class);
        box.put(new Favorite_IptvChannel(iptvChannel));
    }

    /**
     * All favorites are built first and written in a single put of the list, rather than one put
     * per channel.
     */
    public static void putIptvChannelInFavorite(List<IptvChannel> iptvChannels) {
        List<Favorite_IptvChannel> favorite_iptvChannels = new ArrayList<>();
        Box<Favorite_IptvChannel> box = ObjectBox.get().boxFor(Favorite_IptvChannel.class);

        for (IptvChannel iptvChannel : iptvChannels
        ) {
            Favorite_IptvChannel favorite_iptvChannel = new Favorite_IptvChannel(iptvChannel);
            favorite_iptvChannels.add(favorite_iptvChannel);
        }

        box.put(favorite_iptvChannels);
    }

    private static Box<Favorite_IptvChannel> getBoxFavorite() {
        if (favorite_iptvChannelBox == null) {
            favorite_iptvChannelBox = ObjectBox.get().boxFor(Favorite_IptvChannel.class);
        }
        return favorite_iptvChannelBox;
    }

    /**
     * Removes favorite items whose url is null
     */
    public static void cleanFavoriteIptvBox() {
        // Finds favorites whose url is null. The query is closed once the ids are read, and remove
        // runs only when at least one id matched.
        Query<Favorite_IptvChannel> favorite_iptvChannelQuery = getBoxFavorite().query().isNull(Favorite_IptvChannel_.url).build();
        long[] ids = favorite_iptvChannelQuery.findIds();
        favorite_iptvChannelQuery.close();
        if (ids.length > 0) {
            getBoxFavorite().remove(ids);
        }

    }

    /**
     * The filter runs in Java over each favorite and compares titles with equals, so the match is
     * case-sensitive. The first match is returned, or null when none matches.
     */
    private static Favorite_IptvChannel findByTarget(IptvChannel iptvChannel) {
        Query<Favorite_IptvChannel> iptvChannelQuery = getBoxFavorite().query()
                .filter(favorite_iptvChannel -> favorite_iptvChannel.getTitle().equals(iptvChannel.getTitle())
                ).build();

        List<Favorite_IptvChannel> matches = iptvChannelQuery.find();

        return matches.isEmpty() ? null : matches.get(0);
    }


    public static void putFavoriteChannelInStore(Favorite_IptvChannel iptvChannel) {
        Box<Favorite_IptvChannel> box = ObjectBox.get().boxFor(Favorite_IptvChannel.class);
        box.put(iptvChannel);
    }

    public static void putFavoriteChannelsInStore(List<Favorite_IptvChannel> iptvChannels) {
        Box<Favorite_IptvChannel> box = ObjectBox.get().boxFor(Favorite_IptvChannel.class);
        box.put(iptvChannels);
    }

    public static void deleteIptvChannelFromFav(Favorite_IptvChannel iptvChannel) {
        Box<Favorite_IptvChannel> box = ObjectBox.get().boxFor(Favorite_IptvChannel.class);
        box.remove(iptvChannel.id);

    }

    public static void deleteAllFavorite() {
        Box<Favorite_IptvChannel> box = ObjectBox.get().boxFor(Favorite_IptvChannel.class);
        box.removeAll();
    }

    public static void deleteFavorite(long id) {
        Box<Favorite_IptvChannel> box = ObjectBox.get().boxFor(Favorite_IptvChannel.class);
        box.remove(id);
    }

    public static List<Favorite_IptvChannel> getAllFaoriteChannels() {
        return ObjectBox.get().boxFor(Favorite_IptvChannel.class).getAll();
    }


    public static List<IptvChannel> getAllIptvChannels() {
        return ObjectBox.get().boxFor(IptvChannel.class).getAll();
    }


    public static void removeFavoriteChannel(long id) {
        Box<Favorite_IptvChannel> box = ObjectBox.get().boxFor(Favorite_IptvChannel.class);
        box.remove(id);
    }


}

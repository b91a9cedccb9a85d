/*
 * Loads a playlist URL off the main thread and stores its channel groups, and also offers small
 * helpers to put or delete IptvChannel records. fetchNewChannelFromUrl starts an AsyncTask that
 * shows the progress bar and tries the Xtream path first when the URL looks like an Xtream URL. It
 * falls back to M3U parsing when that path returns nothing, and stores the groups through
 * Repository.putIptvChannelListGroup. For Xtream sources it also loads series into the same box.
 * onPostExecute then shows an "empty" toast or just hides the progress bar.
 */
package com.velratix.pro.ui.iptv.data;

import android.os.AsyncTask;
import android.util.Log;

import com.velratix.pro.R;
import com.velratix.pro.busEvent.NewChannelAddedEvent;
import com.velratix.pro.dialogs.AlertDialogs;
import com.velratix.pro.utils.DialogUtils;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.XtreamUtil;
import com.belvotra.xtreamclient.util.Utility;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RepositoryIptvChannel {

    public static void fetchNewChannelFromUrl(String url, boolean isAddingNewChannel) {
        // execute gets no arguments; the URL travels in the task's field, and doInBackground
        // ignores its varargs.
        new FetchChannelFromUrL(url, isAddingNewChannel).execute();
    }

    private static class FetchChannelFromUrL extends AsyncTask<String, Integer, List<IptvChannelListGroup>> {


        private String url;
        private boolean isAddingNewChannel;

        public FetchChannelFromUrL(String dataUrl, boolean isAddingNewChannel) {
            this.url = dataUrl;
            // false makes the store replace all existing groups.
            this.isAddingNewChannel = isAddingNewChannel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogUtils.showHideProgresBar(true);
        }

        @Override
        protected List<IptvChannelListGroup> doInBackground(String... strings) {
            List<IptvChannelListGroup> iptvChannelListGroups = new ArrayList<>();
            if (Utility.isXtreamUrl(url)) {
                iptvChannelListGroups = XtreamUtil.getChannelListGroups(url);
            }

            // An empty result also covers an Xtream-looking URL that produced no groups, so such a
            // URL is tried again as a plain M3U playlist.
            if (iptvChannelListGroups.isEmpty()) {//NOT XTREAM URL
                Log.e(getClass().getName(), "start getting channel by default");
                iptvChannelListGroups = Repository.geChannelFromUrl(url, false);

                Log.e(getClass().getName(), "end getting channel by default");

                // This put runs even when the list is empty. putIptvChannelListGroup returns early
                // in that case, so nothing stored is cleared.
                Repository.putIptvChannelListGroup(iptvChannelListGroups, isAddingNewChannel);
            } else {//XTREAM URL
                Log.e(getClass().getName(), "url is xtream code and size before series = " + iptvChannelListGroups.size());

                Log.e(getClass().getName(), "start getting series");

                // Live groups are stored first, and series are added afterwards. In replace mode
                // this put wipes the box, so storing series before it would lose them.
                Repository.putIptvChannelListGroup(iptvChannelListGroups, isAddingNewChannel);
                loadAndStoreSerieChannels(url);

                // The logged size counts only the live groups, because the series are written to
                // the store and never added to this list.
                Log.e(getClass().getName(), "end getting series and size after serie = " + iptvChannelListGroups.size());
            }

            return iptvChannelListGroups;
        }

        @Override
        protected void onPostExecute(List<IptvChannelListGroup> iptvChannelListGroups) {

            // A toast is shown when there are no groups or when the first group has fewer than two
            // channels; for example, one group holding one channel counts as empty.
            if (iptvChannelListGroups == null || iptvChannelListGroups.isEmpty() || iptvChannelListGroups.get(0).channelList.size() < 2) {
                AlertDialogs.showToast(GoldenUtils.getMainActivity().getString(R.string.empty));
            } else {
                Utility.isXtreamUrl(url);
            }
            DialogUtils.showHideProgresBar(false);
        }

    }

    /**
     * Fetch url to load the Serie and add the result to the box store
     *
     * @param url url to fetch
     */
    private static void loadAndStoreSerieChannels(String url) {

        // Series are parsed with isSerie set to true and appended with a plain box put, with no
        // clearing. The event then carries false for the adding flag.
        AlertDialogs.showToast(GoldenUtils.getMainActivity().getString(R.string.loadingSerie));
        DialogUtils.showHideProgresBar(true);
        List<IptvChannelListGroup> iptvChannelListGroups = Repository.geChannelFromUrl(url, true);

        Box<IptvChannelListGroup> channelListGroupBox = ObjectBox.get().boxFor(IptvChannelListGroup.class);
        Log.e("getClass().getName()", "end getting series and size for serie = " + iptvChannelListGroups.size());

        DialogUtils.showHideProgresBar(false);
        channelListGroupBox.put(iptvChannelListGroups);
        EventBus.getDefault().post(new NewChannelAddedEvent(R.id.nav_slideshow, false));
    }

    /**
     * Fetch url to load the Serie on a background thread and add the result to the box store
     *
     * @param dataUrl url to fetch
     */
    private static void loadAndStoreSerieChannelsAsync(String dataUrl) {

        // Runs on a new thread, and any exception inside it is swallowed.
        new Thread(() -> {
            try {
                loadAndStoreSerieChannels(dataUrl);
            } catch (Exception ignored) {
            }
        }).start();


    }


    public static void deleteIptvChannel(IptvChannel iptvChannel) {
        Box<IptvChannel> box = ObjectBox.get().boxFor(IptvChannel.class);
        // Looks up the channel's group by title, ignoring case. The channel is removed only when
        // such a group exists, and that group is put back afterwards.
        IptvChannelListGroup iptvChannelListGroup = ObjectBox.get().boxFor(IptvChannelListGroup.class).query().equal(IptvChannelListGroup_.groupTitle, iptvChannel.getGroupTitle(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (iptvChannelListGroup != null) {
            box.remove(iptvChannel.getId());
            ObjectBox.get().boxFor(IptvChannelListGroup.class).put(iptvChannelListGroup);
        }

    }


    /**
     * Also called by Repository.clearIptvChannelListGroup before it removes the groups.
     */
    public static void deleteAllIptvChannel() {
        Box<IptvChannel> box = ObjectBox.get().boxFor(IptvChannel.class);
        box.removeAll();
    }


    public static void putIptvChannel(IptvChannel iptvChannel) {
        Box<IptvChannel> box = ObjectBox.get().boxFor(IptvChannel.class);
        box.put(iptvChannel);
    }


}

/*
 * Supplies channel lists from the ObjectBox store in two ways. One is a lazily built LiveData of
 * all channels sorted by title. The other is a search whose matches are posted to listLiveData.
 * asynchSearchChannels records the newest search text and then runs searchChannels on a fresh
 * thread. searchChannels compares its own text with that record and drops results from older
 * searches that finish late. The progress bar is shown while a search runs and hidden when it
 * ends.
 */
package com.velratix.pro.ui.iptv.iptvviewmodels;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvChannel_;
import com.velratix.pro.ui.iptv.data.ObjectBox;
import com.velratix.pro.utils.DialogUtils;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class IptvChannelViewModel extends ViewModel {
    private ObjectBoxLiveData<IptvChannel> iptvChannelObjectBoxLiveData;
    /**
     * Only searchChannels posts to this list. Observers get each accepted search result here, not
     * through the ObjectBox LiveData.
     */
    private MutableLiveData<List<IptvChannel>> listLiveData = new MutableLiveData<>();
    /** The text of the search started last; an older search that ends after it posts nothing. */
    private volatile String lastSearchText;

    public ObjectBoxLiveData<IptvChannel> getIptvChannelObjectBoxLiveData() {
        if (iptvChannelObjectBoxLiveData == null) {
            Box<IptvChannel> box = ObjectBox.get().boxFor(IptvChannel.class);
            iptvChannelObjectBoxLiveData = new ObjectBoxLiveData<>(box.query().order(IptvChannel_.title).build());
        }
        return iptvChannelObjectBoxLiveData;
    }

    public MutableLiveData<List<IptvChannel>> getListLiveData() {
        return listLiveData;
    }


    public void readAllChannels() {
    }


    /////////////// search /////////////////
    public void searchChannels(String searchText) {
        // This runs on the search thread when called through asynchSearchChannels, so DialogUtils
        // must tolerate being called off the main thread.
        DialogUtils.showHideProgresBar(true);
        Box<IptvChannel> box = ObjectBox.get().boxFor(IptvChannel.class);

        List<IptvChannel> channels = new ArrayList<>();
        try {
            // Null or empty text returns every channel, unsorted, instead of running a contains
            // query.
            if (TextUtils.isEmpty(searchText)) {
                channels = box.getAll();
            } else {
                // A leading dot switches the match from title to URL. For example, ".m3u8" finds
                // channels whose URL contains ".m3u8" in any case. The dot stays part of the
                // search text.
                if (searchText.startsWith(".")) {
                    QueryBuilder<IptvChannel> builder = box.query()
                            .contains(IptvChannel_.url, searchText, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    channels = builder.build().find();
                } else {
                    QueryBuilder<IptvChannel> builder = box.query()
                            .contains(IptvChannel_.title, searchText, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    channels = builder.build().find();
                }

            }
        } catch (OutOfMemoryError | Exception e) {
            Log.e(getClass().getName(), e.getMessage());
        }
        // lastSearchText is null only if no async search has been started, so direct calls always
        // post. If "ab" and then "abc" are started, a late "ab" result posts nothing. Two searches
        // with the same text both post.
        if (lastSearchText == null || lastSearchText.equals(searchText))
            listLiveData.postValue(channels);

        // The bar is hidden even when the result was dropped. An older search can therefore hide
        // it while a newer one is still running.
        DialogUtils.showHideProgresBar(false);

    }

    public void asynchSearchChannels(String searchText) {
        // This is set before the thread starts, so the newest text is recorded before any search
        // can compare against it.
        lastSearchText = searchText;
        // Each call starts its own thread. Earlier searches keep running to the end, and only
        // their results are filtered.
        new Thread(() -> searchChannels(searchText)).start();
    }

}

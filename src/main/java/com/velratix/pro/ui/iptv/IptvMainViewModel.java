/*
 * Exposes IptvChannelListGroup rows from the ObjectBox store, ordered by groupTitle, to the UI in
 * two ways: a MutableLiveData fed by a query subscription, and an ObjectBoxLiveData built on the
 * same query. Both are created lazily on first access and reused afterwards.
 * fetchIptvChannelListGroup runs a background task that can first download a playlist into the
 * store and shows a progress bar meanwhile. The query subscription then delivers new results when
 * the box changes.
 */
package com.velratix.pro.ui.iptv;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup_;
import com.velratix.pro.ui.iptv.data.ObjectBox;
import com.velratix.pro.ui.iptv.data.Repository;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

public class IptvMainViewModel extends ViewModel {


    /**
     * Created on the first getData call; later calls return the same instance.
     */
    private MutableLiveData<List<IptvChannelListGroup>> data;
    private ObjectBoxLiveData<IptvChannelListGroup> objectBoxLiveData;
    /**
     * Kept so onCleared can cancel the query subscription and stop further postValue calls.
     */
    private DataSubscription subscription;



    public MutableLiveData<List<IptvChannelListGroup>> getData() {

        if (data == null) {
            data = new MutableLiveData<>();

            //get data from dataBase

            subscription = ObjectBox.get().boxFor(IptvChannelListGroup.class).query()
                    .order(IptvChannelListGroup_.groupTitle)
                    .build()
                    .subscribe()
                    .observer(
                            groupList -> {
                                // postValue is used because the observer may be called off the
                                // main thread.
                                data.postValue(groupList);
                                Log.e("IptvMainViewModel", "data size:" + groupList.size());
                            }
                    );
         }

        return data;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (subscription != null)
            subscription.cancel();
    }

    public ObjectBoxLiveData<IptvChannelListGroup> getObjectBoxLiveData() {

        if (objectBoxLiveData == null) {
            // Uses the same ordering as getData, so both sources list groups by groupTitle.
            Box box = ObjectBox.get().boxFor(IptvChannelListGroup.class);
            Query query = box.query().order(IptvChannelListGroup_.groupTitle).build();
            objectBoxLiveData = new ObjectBoxLiveData<>(query);
        }


        return objectBoxLiveData;
    }



    //get channel list from url
    public void fetchIptvChannelListGroup(Context context,ProgressBar progressBar, String iptvUrl)
    {
        // Each call starts a new task: onPreExecute shows the progress bar and onPostExecute hides
        // it, both on the main thread.
        new getAllChannels(context,progressBar,iptvUrl).execute();

    }

    //fetch and save in container
    private class getAllChannels extends AsyncTask<String,Integer, List<IptvChannelListGroup>>
    {
        private ProgressBar progressBar;
        private Context context;
        private String url;


        public getAllChannels(Context context, ProgressBar progressBar, String url) {
            this.context = context;
            this.progressBar = progressBar;
            this.url = url;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs off the main thread. A null or empty url only reads the stored groups; otherwise
         * the downloaded groups are saved first, so the returned list includes them.
         */
        @Override
        protected List<IptvChannelListGroup> doInBackground(String... strings) {

            //if the link is empty return the all iptv available
            if (TextUtils.isEmpty(url))
                return Repository.getChannelFromBoxStore();


            else
            {
                //we have a new url so insert the new groups
                //and return saved values
                Repository.putIptvChannelListGroup(
                        Repository.geChannelFromUrl(url,false),
                        false);
                return Repository.getChannelFromBoxStore();
            }




        }

        @Override
        protected void onPostExecute(List<IptvChannelListGroup> list) {
            super.onPostExecute(list);
            // Only hides the progress bar here; the list reaches the UI through the store-backed
            // live data.
            progressBar.setVisibility(View.GONE);



        }
    }

}

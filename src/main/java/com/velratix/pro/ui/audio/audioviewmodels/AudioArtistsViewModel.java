/*
 * Loads the device's audio artists in a background AsyncTask and publishes them through a
 * LiveData. The task shows the given progress bar, runs two MediaFacer queries in order, posts the
 * resulting list, then hides the bar. Every postAudioArtists call starts another task.
 */
package com.velratix.pro.ui.audio.audioviewmodels;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velratix.pro.MediaFacer.AudioGet;
import com.velratix.pro.MediaFacer.MediaFacer;
import com.velratix.pro.MediaFacer.mediaHolders.audioArtistContent;

import java.util.ArrayList;

public class AudioArtistsViewModel extends ViewModel {

    /**
     * Empty until the first load posts, so an observer attached earlier gets its first callback
     * only then.
     */
    private MutableLiveData<ArrayList<audioArtistContent>> listLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<audioArtistContent>> getListLiveData() {
        return listLiveData;
    }

    public void postAudioArtists(Context context, ProgressBar pb) {
        new getAllAudioArtists(context, pb).execute();
    }

    private class getAllAudioArtists extends AsyncTask<Object, Integer, ArrayList<audioArtistContent>> {

        Context context;
        private ProgressBar prbar;

        public getAllAudioArtists(Context context, ProgressBar prbar) {
            this.context = context;
            this.prbar = prbar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<audioArtistContent> doInBackground(Object... objects) {
            // The artist query needs the ids found here, so both queries run one after the other
            // on the same background thread. An empty id list is passed on unchanged.
            ArrayList<String> all_ids = MediaFacer.withAudioContex(context).getAllArtistIds(AudioGet.externalContentUri);
            return MediaFacer.withAudioContex(context).getAllArtists(all_ids, AudioGet.externalContentUri);
        }

        @Override
        protected void onPostExecute(ArrayList<audioArtistContent> audioArtistContents) {
            super.onPostExecute(audioArtistContents);
            // postValue queues delivery to the main thread, so the progress bar below is hidden
            // before observers receive the artists.
            listLiveData.postValue(audioArtistContents);
            prbar.setVisibility(View.GONE);
        }
    }
}

/*
 * Loads the device's audio albums off the main thread and hands them to observers through
 * LiveData. Each postAudioAlbums call starts a new AsyncTask. The task shows the given progress
 * bar, asks MediaFacer for every album under AudioGet.externalContentUri in the background, then
 * posts the list and hides the bar.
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
import com.velratix.pro.MediaFacer.mediaHolders.audioAlbumContent;

import java.util.ArrayList;

public class AudioAlbumsViewModel extends ViewModel {

    /**
     * Holds no value until the first load finishes, so observers receive nothing before then.
     */
    private MutableLiveData<ArrayList<audioAlbumContent>> audioAlbums = new MutableLiveData<>();

    public MutableLiveData<ArrayList<audioAlbumContent>> getLiveData() {
        return audioAlbums;
    }

    public void postAudioAlbums(Context context, ProgressBar pb) {
        // execute must be called on the main thread. Each call runs a fresh query, and tasks on
        // the default serial executor run one after another.
        new getAllAudioAlbums(context, pb).execute();
    }

    private class getAllAudioAlbums extends AsyncTask<Object, Integer, ArrayList<audioAlbumContent>> {

        Context context;
        private ProgressBar prbar;

        public getAllAudioAlbums(Context context, ProgressBar prbar) {
            this.context = context;
            this.prbar = prbar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<audioAlbumContent> doInBackground(Object... objects) {
            return MediaFacer.withAudioContex(context).getAllAlbums(AudioGet.externalContentUri);
        }

        @Override
        protected void onPostExecute(ArrayList<audioAlbumContent> audioAlbumContents) {
            super.onPostExecute(audioAlbumContents);
            // onPostExecute already runs on the main thread, but postValue still queues the
            // delivery. The bar is therefore hidden before observers see the list.
            audioAlbums.postValue(audioAlbumContents);
            prbar.setVisibility(View.GONE);
        }
    }
}

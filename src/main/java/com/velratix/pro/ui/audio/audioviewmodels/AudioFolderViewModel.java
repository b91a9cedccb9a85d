/*
 * Loads the device's audio folders in a background AsyncTask and exposes them as LiveData.
 * postAudioFolders shows the given progress bar, and the task asks MediaFacer for folder contents
 * off the main thread. It then posts the list and hides the bar. Each call starts a new load.
 */
package com.velratix.pro.ui.audio.audioviewmodels;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velratix.pro.MediaFacer.MediaFacer;
import com.velratix.pro.MediaFacer.mediaHolders.audioFolderContent;

import java.util.ArrayList;

public class AudioFolderViewModel extends ViewModel {

    private MutableLiveData<ArrayList<audioFolderContent>> liveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<audioFolderContent>> getLiveData() {
        return liveData;
    }

    public void postAudioFolders(Context context, ProgressBar pb) {
        new getAllAudioFolders(context, pb).execute();
    }

    private class getAllAudioFolders extends AsyncTask<Object, Integer, ArrayList<audioFolderContent>> {

        Context context;
        private ProgressBar prbar;

        public getAllAudioFolders(Context context, ProgressBar prbar) {
            this.context = context;
            this.prbar = prbar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<audioFolderContent> doInBackground(Object... objects) {
            // Unlike the other audio loaders, this query takes no content URI, so its source is
            // decided inside MediaFacer.
            return MediaFacer.withAudioContex(context).getAllAudioFolderContent();
        }

        @Override
        protected void onPostExecute(ArrayList<audioFolderContent> audioFolderContentArrayList) {
            super.onPostExecute(audioFolderContentArrayList);
            // Observers get this list on a later main-thread pass, after the progress bar below is
            // hidden.
            liveData.postValue(audioFolderContentArrayList);
            prbar.setVisibility(View.GONE);
        }
    }
}

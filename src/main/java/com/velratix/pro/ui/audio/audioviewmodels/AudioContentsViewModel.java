/*
 * Loads every audio item on the device in a background AsyncTask and publishes the list through
 * LiveData. postAudioContent shows the given progress bar and queries MediaFacer under
 * AudioGet.externalContentUri off the main thread. It then posts the list and hides the bar.
 */
package com.velratix.pro.ui.audio.audioviewmodels;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velratix.pro.MediaFacer.AudioGet;
import com.velratix.pro.MediaFacer.MediaFacer;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;

import java.util.ArrayList;

public class AudioContentsViewModel extends ViewModel {

    private MutableLiveData<ArrayList<audioContent>> audioContents = new MutableLiveData<>();

    /**
     * Callers see only the read-only LiveData type, so new lists come from the load task here.
     */
    public LiveData<ArrayList<audioContent>> getAudioContents() {
        return audioContents;
    }

    public void postAudioContent(Context context, ProgressBar pb) {
        // Must be called on the main thread. Each call starts another full query, and
        // default-executor tasks run one at a time.
        new getAllAudioContent(context, pb).execute();
    }

    private class getAllAudioContent extends AsyncTask<Object, Integer, ArrayList<audioContent>> {

        Context context;
        private ProgressBar prbar;

        public getAllAudioContent(Context context, ProgressBar prbar) {
            this.context = context;
            this.prbar = prbar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<audioContent> doInBackground(Object... objects) {
            return MediaFacer.withAudioContex(context).getAllAudioContent(AudioGet.externalContentUri);
        }

        @Override
        protected void onPostExecute(ArrayList<audioContent> audioFileContents) {
            super.onPostExecute(audioFileContents);
            // The value is queued for the main thread, so observers get it after the progress bar
            // has already been hidden.
            audioContents.postValue(audioFileContents);
            prbar.setVisibility(View.GONE);
        }
    }
}

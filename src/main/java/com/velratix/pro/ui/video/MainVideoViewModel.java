/*
 * Loads the device's video folders or videos off the main thread and publishes them through two
 * LiveData fields that fragments observe. Each post method starts a new AsyncTask that shows the
 * given progress bar, runs a MediaFacer query in the background, then posts the result and hides
 * the bar. Repeated calls start independent tasks, and whichever finishes last sets the value.
 */
package com.velratix.pro.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velratix.pro.MediaFacer.MediaFacer;
import com.velratix.pro.MediaFacer.VideoGet;
import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoFolderContent;

import java.util.ArrayList;

public class MainVideoViewModel extends ViewModel {
    /**
     * Folder list for observers, written only by getAllVideoFolderList.
     */
    private MutableLiveData<ArrayList<videoFolderContent>> folderList = new MutableLiveData<>();
    /**
     * Video list for observers, written only by getAllVideoContent; it holds either every video or
     * one folder's videos, depending on the last request to finish.
     */
    private MutableLiveData<ArrayList<videoContent>> allVideos = new MutableLiveData<>();

    public MutableLiveData<ArrayList<videoContent>> getAllVideos() {
        return allVideos;
    }

    public MutableLiveData<ArrayList<videoFolderContent>> getFolderList() {
        return folderList;
    }

    public void postFolderList(Context context, ProgressBar progressBar) {
        new getAllVideoFolderList(context, progressBar).execute();
    }

    /**
     * A null folder loads every video on external storage; otherwise only the videos in that
     * folder's bucket are loaded.
     */
    public void postVideoContent(Context context, ProgressBar progressBar, videoFolderContent videoFolderContent) {
        new getAllVideoContent(context, progressBar, videoFolderContent).execute();
    }

    /**
     * The task is an inner class so it can write the enclosing view model's LiveData; the lint
     * warning about it holding a Context is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class getAllVideoFolderList extends AsyncTask<Object, Integer, ArrayList<videoFolderContent>> {
        ArrayList<videoFolderContent> local;
        Context context;
        private ProgressBar prbar;

        public getAllVideoFolderList(Context context, ProgressBar prbar) {
            this.context = context;
            this.prbar = prbar;
            // Each task gets its own list, which is filled once in doInBackground and then handed
            // to onPostExecute.
            local = new ArrayList<>();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<videoFolderContent> doInBackground(Object... params) {
            local.addAll(MediaFacer.withVideoContex(context).getVideoFolders(VideoGet.externalContentUri));
            return local;
        }

        @Override
        protected void onPostExecute(ArrayList<videoFolderContent> videoFolderContents) {
            super.onPostExecute(videoFolderContents);
            // postValue hands the list to observers on a later pass of the main thread rather than
            // immediately.
            folderList.postValue(videoFolderContents);
            prbar.setVisibility(View.GONE);
        }
    }


    @SuppressLint("StaticFieldLeak")
    private class getAllVideoContent extends AsyncTask<Object, Integer, ArrayList<videoContent>> {
        ArrayList<videoContent> local;
        Context context;
        videoFolderContent videoFolderContent;
        private ProgressBar prbar;

        public getAllVideoContent(Context context, ProgressBar prbar, videoFolderContent videoFolderContent) {
            this.context = context;
            this.prbar = prbar;
            this.videoFolderContent = videoFolderContent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<videoContent> doInBackground(Object... params) {
            // A null folder selects the query over all external video content; otherwise the query
            // is narrowed by the folder's bucket id.
            if (videoFolderContent == null) {
                local = MediaFacer.withVideoContex(context).getAllVideoContent(VideoGet.externalContentUri);
            } else {
                local = MediaFacer.withVideoContex(context).getAllVideoContentByBucket_id(videoFolderContent.getBucket_id());
            }


            return local;
        }

        @Override
        protected void onPostExecute(ArrayList<videoContent> videoContents) {
            super.onPostExecute(videoContents);
            prbar.setVisibility(View.GONE);
            allVideos.postValue(videoContents);
        }
    }
}

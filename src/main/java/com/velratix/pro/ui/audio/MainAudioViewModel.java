/*
 * Holds one LiveData string, set once at construction to a placeholder, and exposes it read-only
 * through getText.
 */
package com.velratix.pro.ui.audio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainAudioViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public MainAudioViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is audio fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}

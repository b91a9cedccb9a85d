/*
 * Dialog fragment that inflates load_iptv_fragment as its content and, once the activity is
 * created, gets an IptvChannelViewModel scoped to this fragment.
 */
package com.velratix.pro.ui.iptv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.iptvviewmodels.IptvChannelViewModel;

public class LoadIptvFragment extends DialogFragment {

    private IptvChannelViewModel mViewModel;

    public static LoadIptvFragment newInstance() {
        return new LoadIptvFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.load_iptv_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, not the activity, so the model is not shared with other
        // fragments and lasts as long as this one.
        mViewModel = ViewModelProviders.of(this).get(IptvChannelViewModel.class);
    }

}

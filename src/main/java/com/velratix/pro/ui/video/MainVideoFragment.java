/*
 * Hosts the video section: a tab bar linked to a ViewPager whose pages come from
 * VideoPagerAdapter, and a storage permission request once the view exists. The pager uses the
 * child fragment manager, so its pages belong to this fragment.
 */
package com.velratix.pro.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velratix.pro.R;
import com.velratix.pro.ui.video.adapters.VideoPagerAdapter;
import com.velratix.pro.utils.GoldenUtils;
import com.google.android.material.tabs.TabLayout;

public class MainVideoFragment extends Fragment {
    private TabLayout tabs;
    private ViewPager dataPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_video_main, container, false);
        tabs = root.findViewById(R.id.videotabs);
        dataPager = root.findViewById(R.id.video_pager);
        // Keeps up to four pages on each side of the current one alive; with the adapter's two
        // pages, both stay loaded.
        dataPager.setOffscreenPageLimit(4);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state, while the other is held at started.
        dataPager.setAdapter(new VideoPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, getContext() ));
        // Creates one tab per page from the adapter's titles and keeps tab selection and pager
        // position in sync in both directions.
        tabs.setupWithViewPager(dataPager);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        GoldenUtils.requestStoragePermission();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}

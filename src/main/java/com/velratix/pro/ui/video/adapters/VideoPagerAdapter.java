/*
 * Supplies the two pages of the video tab bar: position 1 is the folder list, titled with the
 * folders string, and every other position is the list of all videos, titled with the all string.
 * Titles are read from the context given at construction.
 */
package com.velratix.pro.ui.video.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velratix.pro.R;
import com.velratix.pro.ui.video.fragments.ListVideoFolderFragment;
import com.velratix.pro.ui.video.fragments.ListVideoFragment;

public class VideoPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    public VideoPagerAdapter(FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 1){
            return ListVideoFolderFragment.newInstance();
        }else {
            // Passing null as the folder makes the list show all videos rather than a single
            // folder.
            return ListVideoFragment.newInstance(null);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1){
            return context.getString(R.string.folders);
        }else {
            return context.getString(R.string.all);
        }
    }


    @Override
    public int getCount() {
        // The count is fixed at two, so only positions 0 and 1 are ever requested.
        return 2;
    }



}

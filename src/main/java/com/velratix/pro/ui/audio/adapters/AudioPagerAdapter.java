/*
 * Supplies the four tabs of the audio screen to a ViewPager: tracks, albums, artists and folders.
 * The constructor reads the tab titles from string resources once. getCount takes the page count
 * from that title array, so getItem needs a case for every index below its length. The pager asks
 * getItem to build each page's fragment and getPageTitle for its label.
 */
package com.velratix.pro.ui.audio.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velratix.pro.R;
import com.velratix.pro.ui.audio.fragments.fragmentAudioContents;
import com.velratix.pro.ui.audio.fragments.fragment_audio_albums;
import com.velratix.pro.ui.audio.fragments.fragment_audio_artists;
import com.velratix.pro.ui.audio.fragments.fragment_audio_folders;

public class AudioPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at four entries, and each title's index matches the getItem case that builds the same
     * tab.
     */
    private String[] tabTitles = new String[4];
    private Context context;

    public AudioPagerAdapter(FragmentManager fragmentManager, Context context) {

        super(fragmentManager);

        this.context = context;

        tabTitles[0] = context.getString(R.string.tracks);
        tabTitles[1] = context.getString(R.string.albums);
        tabTitles[2] = context.getString(R.string.artists);
        tabTitles[3] = context.getString(R.string.folders);
    }

    @Override
    public Fragment getItem(int position) {

        // A position with no case, such as 4, gets this blank Fragment instead of null.
        Fragment fragment = new Fragment();

        switch (position) {
            case 0:
                fragment = new fragmentAudioContents();
                break;
            case 1:
                fragment = new fragment_audio_albums();
                break;
            case 2:
                fragment = new fragment_audio_artists();
                break;
            case 3:
                fragment = new fragment_audio_folders();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < tabTitles.length ? tabTitles[position] : "";
    }

    @Override
    public int getCount() {
        // Adding a tab means growing tabTitles and adding a matching getItem case.
        return tabTitles.length;
    }
}

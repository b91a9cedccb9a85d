/*
 * Supplies the IPTV pager's pages and tab titles: position 0 is the channel list, 1 is favorites
 * and 2 is sources. getCount reports three pages, so the pager asks only for positions 0 to 2. The
 * fallback branches in getItem and getPageTitle return a sources page and a fixed title.
 */
package com.velratix.pro.ui.iptv.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.fragments.FavoriteFragment;
import com.velratix.pro.ui.iptv.fragments.List_Iptv_Items;
import com.velratix.pro.ui.iptv.fragments.SourcesIptvFragment;

public class IptvPagerAdapter extends FragmentPagerAdapter {
    /**
     * Used only to resolve the localized tab title strings.
     */
    private Context context;
    public IptvPagerAdapter(@NonNull FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so each
     * call builds a fresh instance.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {

        switch (position)
        {
            case 0:
                return List_Iptv_Items.newInstance();
            case 1 :
                return FavoriteFragment.newInstance();
            case 2:
                return SourcesIptvFragment.newInstance();

        }
        return SourcesIptvFragment.newInstance();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position==0)
            return context.getString(R.string.channels);
        else if (position==1)
            return context.getString(R.string.favorites);
            else if (position==2)
                return context.getString(R.string.sources);

                else
                    return "FREE PLAYLIST";


    }

    @Override
    public int getCount() {
        return 3;
    }
}

/*
 * Hosts the IPTV section as a tabbed pager with a floating action button whose visibility follows
 * the selected page and whether IptvUtils.liTREE_NODES is empty. initView wires the pager adapter,
 * the tabs and the button, which opens a sources popup menu and is handed the progress bar. The
 * fragment is registered on the default EventBus from onViewCreated until onDestroyView. Its two
 * subscribers react to a new channel or a new free source by moving to nav_slideshow when needed
 * and selecting a tab. The static pagePosition records the last selected page for other code to
 * read and is reset to 0 each time the view is created.
 */
package com.velratix.pro.ui.iptv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.velratix.pro.R;
import com.velratix.pro.busEvent.FreeSourceAddedEvent;
import com.velratix.pro.busEvent.NewChannelAddedEvent;
import com.velratix.pro.dialogs.MessageDialogs;
import com.velratix.pro.ui.iptv.adapters.IptvPagerAdapter;
import com.velratix.pro.utils.GoldenPopUpMenu;
import com.velratix.pro.utils.IptvUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IptvMainFragment extends Fragment {
    private TabLayout tabs;
    private ViewPager dataPager;
    private FloatingActionButton fab;
    /**
     * Shared by all instances: it is -1 until a view is first created, then 0, then the last index
     * passed to onPageSelected.
     */
    public static int pagePosition=-1;
    public static boolean canShowFreeSource=false;
    ProgressBar progressBar;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_iptvmain, container, false);
        initView(v);
        return v;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering here and unregistering in onDestroyView means the subscribers only run while
        // tabs and the pager exist.
        EventBus.getDefault().register(this);
        pagePosition=0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View v)
    {
        tabs=v.findViewById(R.id.iptvtabs);
        dataPager=v.findViewById(R.id.iptv_pager);
        fab=v.findViewById(R.id.source_floating_ab);
        progressBar=v.findViewById(R.id.progressSource);
        progressBar.setVisibility(View.GONE);
        // Keeps up to four pages on each side alive, so with the three-page adapter every page
        // stays in memory once it is created.
        dataPager.setOffscreenPageLimit(4);
        dataPager.setAdapter(new IptvPagerAdapter(getChildFragmentManager(),getContext()));
        tabs.setupWithViewPager(dataPager);

        // Matches what onPageSelected does for page 0: the button shows only when no tree nodes
        // are loaded.
        if (IptvUtils.liTREE_NODES.isEmpty())
            fab.show();
        else
            fab.hide();

        fab.setOnClickListener(v1 ->
                GoldenPopUpMenu.showFABIptvSourcesMenu(fab,getChildFragmentManager(),progressBar)
        );

        dataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Example: on page 1 with nodes loaded, the first test fails and the final else
                // hides the button, while page 2 shows it regardless of nodes.
                if ((position == 0 || position == 1) && IptvUtils.liTREE_NODES.isEmpty())
                    fab.show();

                else if (position == 2)
                    fab.show();

                else if (position == 3)
                    {
                        fab.hide();
                        MessageDialogs.displayWarning(getContext());
                    }

                else
                    fab.hide();

                pagePosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewChannelAddedEvent(NewChannelAddedEvent event)
    {
        NavController navController= NavHostFragment.findNavController(this);

        try
        {
            // Navigating only when away from nav_slideshow avoids pushing the same destination
            // twice; a null destination or a missing tab throws and is caught below.
            if (navController.getCurrentDestination().getId()!=R.id.nav_slideshow)
                navController.navigate(R.id.nav_slideshow);

        tabs.getTabAt(0).select();

    } catch (Exception e)
    {
        e.printStackTrace();
    }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeSourceAddedEvent(FreeSourceAddedEvent event)
    {

        try {
            NavController navController= NavHostFragment.findNavController(this);

            if (navController.getCurrentDestination().getId()!=R.id.nav_slideshow)
                navController.navigate(R.id.nav_slideshow);

            // Index 2 is the third tab, which the pager adapter fills with the sources page.
            tabs.getTabAt(2).select();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}

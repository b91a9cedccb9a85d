package com.velratix.pro;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.PlayerFragment;

/** Shared steps of the links, search and shared-media tests (issue 9). */
public final class IssueNineSupport {

    private IssueNineSupport() {
    }

    private static NavHostFragment host(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    public static NavController nav(MainActivity activity) {
        return host(activity).getNavController();
    }

    /** The screen the nav host shows. */
    public static Fragment shown(MainActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens a screen from the drawer, as a user does. */
    public static Fragment open(MainActivity activity, int drawerItem) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        TestApp.idle();
        return shown(activity);
    }

    /** Lays the list out and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        TestApp.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The item the player has now (its tag). */
    public static GoldenItem playing(MainActivity activity) {
        PlayerFragment player = (PlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.playerFragment);
        return player.getPlayer().getCurentItem();
    }
}

/*
 * Launches MainActivity and prints the action bar title, each drawer item's title, and the visible
 * text under the main screen and under the player sheet.
 */
package com.velratix.pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric and prints what its screen shows (README: "Start the app"). Not part
 * of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        MainActivity activity = TestApp.start();
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getMenu().size(); i++) System.out.println("drawer: " + nav.getMenu().getItem(i).getTitle());
        print(activity.findViewById(R.id.nav_host_fragment), "screen: ");
        print(activity.findViewById(R.id.bottomsheet_layout), "player: ");
    }

    /**
     * Walks the view tree depth-first in child order, printing each non-empty TextView with the
     * prefix that names its root.
     */
    private static void print(View view, String prefix) {
        // Returning here also skips every child of a hidden group, so only text a user could see
        // is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(prefix + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), prefix);
    }
}

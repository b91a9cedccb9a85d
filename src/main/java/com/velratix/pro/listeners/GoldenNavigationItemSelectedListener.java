/*
 * Handles navigation drawer selections by accepting every item without acting on it.
 */
package com.velratix.pro.listeners;

import android.content.Context;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

public class GoldenNavigationItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener{

    private Context context;

    public GoldenNavigationItemSelectedListener(Context context) {
            this.context = context;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Returning true makes NavigationView show the tapped item as selected.
        return true;
    }
}

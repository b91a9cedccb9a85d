/*
 * Shows and hides the main activity's progress bar, builds Material alert dialogs and dismisses
 * dialog fragments. The progress-bar change and the dialog show are posted to the main activity's
 * UI thread. When GoldenUtils.getMainActivity returns null, these helpers do nothing.
 */
package com.velratix.pro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.listeners.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DialogUtils {

    public static void showHideProgresBar(boolean show) {

        MainActivity activity = GoldenUtils.getMainActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(() -> showHideProgresBar(activity, show));
    }

    /**
     * A layout without indeterminateBar is ignored. GONE also frees the bar's space in the layout.
     */
    private static void showHideProgresBar(MainActivity activity, boolean show) {
        ProgressBar progressBar = activity.findViewById(R.id.indeterminateBar);
        if (progressBar == null)
            return;
        if (show)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    public static void showMessage(Context context,
                                   String title, String msg, int iconResInt,
                                   boolean showCancelBtn, OnSuccessListener okButtonSuccessListener,
                                   OnSuccessListener dissmisListener) {

        if (GoldenUtils.getMainActivity() == null)
            return;

        // The dialog is built from the given context, while the null check and the show go through
        // the main activity.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setCancelable(true);
        // The icon, title and message are each added only when set, so an icon of 0 or empty text
        // leaves that part out.
        if (iconResInt > 0) {
            builder.setIcon(iconResInt);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }

        if (showCancelBtn) {
            builder.setNegativeButton("Cancel", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
        }

        builder.setPositiveButton("OK", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            if (okButtonSuccessListener != null) {
                okButtonSuccessListener.onSuccess();
            }
        });


        // Cancelable is on, so this runs on any dismissal, including back, Cancel and OK. Pressing
        // OK therefore runs both listeners.
        builder.setOnDismissListener(dialogInterface -> {
            if (dissmisListener != null) {
                dissmisListener.onSuccess();
            }
        });


        GoldenUtils.getMainActivity().runOnUiThread(() -> {
            builder.create().show();
        });
    }


    /**
     * Only the DialogFragments among the manager's current fragments are dismissed; other
     * fragments are left as they are.
     */
    public static void closeAllFragmentDialogs(FragmentManager childFragmentManager) {
        for (Fragment fragment : childFragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

}

/*
 * Shows long toasts near the screen centre, either on a given context or on the main activity's UI
 * thread when called from any thread.
 */
package com.velratix.pro.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.velratix.pro.MainActivity;
import com.velratix.pro.utils.GoldenUtils;

public class AlertDialogs {

    public static void showToast(String message) {
        MainActivity activity=GoldenUtils.getMainActivity();
        // With no main activity, the message is dropped silently.
        if (activity!=null) activity.runOnUiThread(() -> AlertDialogs.showToast(activity,message));
    }


    /**
     * duration is not passed on, so this shows a LENGTH_LONG toast like the other overloads.
     */
    public static void showToast(  final Context context ,final String message,final int duration) {
        showToast(context,message);
    }

    public static void showToast(  final Context context ,final String message) {
        Toast alertToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // CENTER with offsets of 10 and 20 moves the toast 10 px right of and 20 px below the
        // middle.
        alertToast.setGravity(Gravity.CENTER, 10, 20);
        alertToast.show();
    }

}

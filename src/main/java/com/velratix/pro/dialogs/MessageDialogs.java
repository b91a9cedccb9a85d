/*
 * Shows simple OK/Cancel message dialogs on the main activity, from any thread. The full overload
 * does the work, and the shorter ones fill in defaults, with the int form resolving the string id
 * through the activity first.
 */
package com.velratix.pro.dialogs;

import android.content.Context;

import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.utils.GoldenUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MessageDialogs {
    public static void displaySimpleMsg(String msg, OnOKClickListener listener, String btnOK, String btnCancel, boolean cancelable) {
        MainActivity mainActivity = GoldenUtils.getMainActivity();
        // Messages are dropped when there is no main activity or it is finishing, so no dialog is
        // attached to an activity that is going away.
        if(mainActivity==null||mainActivity.isFinishing()) return;
        mainActivity.runOnUiThread(() -> {

            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mainActivity);
            dialogBuilder.setMessage(msg);
            dialogBuilder.setCancelable(cancelable);
            dialogBuilder.setNegativeButton(btnCancel, (dialog, id) -> dialog.dismiss());
            // The listener runs only for the positive button, after the dialog is dismissed;
            // Cancel, back and outside touches never call it.
            dialogBuilder.setPositiveButton(btnOK, (dialog, id) -> {
                dialog.dismiss();
                if (listener != null) listener.onclick();
            });
            dialogBuilder.create().show();

        });
        }

        public static void displaySimpleMsg(String message, OnOKClickListener listener) {
        // Uses the English labels "OK" and "Cancel" and lets the user cancel the dialog.
        displaySimpleMsg(message, listener, "OK", "Cancel", true);
        }
          public static void displaySimpleMsg(int msgId, OnOKClickListener listener)
        {

            MainActivity activity=GoldenUtils.getMainActivity();
            if(activity==null) return;
            displaySimpleMsg(activity.getString(msgId),listener);
        }

    public interface OnCompletedListener {

        public void onSuccess();
    }

    public interface OnOKClickListener {

        public void onclick();
    }

    public static void displayWarning(Context context)
    {
        // The listener only prints a line to standard output when OK is pressed.
        displaySimpleMsg(context.getString(R.string.warning_message),()->System.out.println("ok test listener"));
    }
}

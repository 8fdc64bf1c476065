/*
 * Resolves resources by name through getIdentifier in the app's own package, which returns 0 when
 * no resource has that name and type. Also shows toasts on the UI thread, copies text to the
 * clipboard and keeps one alert dialog in a static field so that disDialog can close it later.
 */
package com.org.suspension.zk.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.pridebex.agent.sdk.MyApplication;

/**
 * The panel's resource look-ups (by name, in the app) and its toasts, clipboard and dialog.
 */
public class JXResUtils {
    /** The dialog the panel shows, if any. */
    private static Dialog sDialog;

    public static int getLayoutId(String name) {
        return getResId(name, "layout");
    }

    public static int getId(String name) {
        return getResId(name, "id");
    }

    /**
     * Looks up the name among drawables.
     */
    public static int getjxsdkanim(String name) {
        return getResId(name, "drawable");
    }

    private static int getResId(String name, String type) {
        // Reads MyApplication.context, so that field must be set before any look-up.
        Context context = MyApplication.context;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Shows msg as a toast on the activity's UI thread; callable from any thread.
     */
    public static void showLog(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void disDialog() {
        // The isShowing check skips a dialog that is already closed.
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The same text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static void onCreateDialog(Activity activity, String title, String message) {
        // A new dialog replaces the stored reference, so disDialog afterwards reaches only the
        // newest one.
        sDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

/*
 * Creates and controls one progress dialog kept in a static field, so each createProgressDialog
 * call replaces the dialog that setMessage and the close button act on. The close button is only
 * wired when GlobalData has a non-empty local IP, and even then only once the dialog is shown.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.global.GlobalData;

import app.util.AppUtils;

import app.util.Logger;

abstract public class ProgressDialogHelper {
    private static Dialog dialog;

    private static void setupCloseOnShow() {
        try {
            // An empty or null local IP leaves the cancel view at its layout visibility, and any
            // exception here is logged.
            if (TextUtils.isEmpty(GlobalData.getInstance().getLocalIp()))   return;
            dialog.setOnShowListener(dialogInterface -> {
                setupCloseButton(dialogInterface);
            });
        } catch (Exception e) {
            Logger.errorWithThrowable("Error with setting close button", e);
        }
    }

    private static void setupCloseButton(DialogInterface dialogInterface) {
        try {
            View view = dialog.findViewById(R.id.quick_ins2_progress_dialog_cancel);
            if (view == null) return;

            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(view1 -> dismissDialog(view1));
        } catch (Exception e) {
            Logger.errorWithThrowable("Error setting progress dialog", e);
        }
    }

    private static void dismissDialog(View view) {
        dialog.dismiss();
    }

    public static void setMessage(String message) {
        if (TextUtils.isEmpty(message)) return;
        try {
            // The lookup needs the dialog's content to be in place; if the view is missing, the
            // resulting exception is caught and logged. An empty message returns early and leaves
            // the current text unchanged.
            TextView textView = dialog.findViewById(android.R.id.text1);
            textView.setText(message);
        } catch (Exception e) {
            Logger.errorWithThrowable("Error setting message", e);
        }
    }



    public static Dialog createProgressDialog(Context context) {
        AlertDialog.Builder builder = new IconAlertDialog(context);
        builder.setView(R.layout.quick_ins2_dialog_progress);
        dialog = builder.create();

        AppUtils.INSTANCE.runTask(() -> setupCloseOnShow());
        return dialog;
    }
}

// Stand-in for the ML Kit document scanner (GmsDocumentScanner of
// com.google.android.gms:play-services-mlkit-document-scanner), which the registry does not serve. Scanning runs
// in a Google Play services camera activity; here the scan is the images that the user picks: the intent to start
// asks the device's picker for images (several when the page limit allows), and GmsDocumentScanningResult reads
// the picked images' URIs from the result, as the scanner returns its pages' URIs.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GmsDocumentScanner {

    private final GmsDocumentScannerOptions options;

    GmsDocumentScanner(GmsDocumentScannerOptions options) {
        this.options = options;
    }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        try {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(options.resultFormat == GmsDocumentScannerOptions.RESULT_FORMAT_JPEG ? "image/jpeg" : "image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.pageLimit != 1);
            PendingIntent pending = PendingIntent.getActivity(activity, 0, pick,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            return Tasks.forResult(pending.getIntentSender());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}

// Stand-in for the ML Kit document scanner (GmsDocumentScanningResult of
// com.google.android.gms:play-services-mlkit-document-scanner), which the registry does not serve: the pages of a
// scan, read from the result of the picker that GmsDocumentScanner starts (its data URI or its clip data).
package com.google.mlkit.vision.documentscanner;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class GmsDocumentScanningResult {

    private final List<Page> pages;

    private GmsDocumentScanningResult(List<Page> pages) {
        this.pages = pages;
    }

    /** The scan in an activity result, or null when the result holds none. */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        if (data == null) return null;
        List<Page> pages = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) pages.add(new Page(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            pages.add(new Page(data.getData()));
        }
        return pages.isEmpty() ? null : new GmsDocumentScanningResult(pages);
    }

    public List<Page> getPages() {
        return pages;
    }

    public static class Page {
        private final Uri imageUri;

        Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }
}

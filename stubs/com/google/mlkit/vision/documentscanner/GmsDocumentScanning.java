// Stand-in for the ML Kit document scanner (GmsDocumentScanning of
// com.google.android.gms:play-services-mlkit-document-scanner), which the registry does not serve.
package com.google.mlkit.vision.documentscanner;

public class GmsDocumentScanning {

    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner(options);
    }
}

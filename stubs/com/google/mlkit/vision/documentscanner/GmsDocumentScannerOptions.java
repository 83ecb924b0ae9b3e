// Stand-in for the ML Kit document scanner (GmsDocumentScannerOptions of
// com.google.android.gms:play-services-mlkit-document-scanner), which the registry does not serve.
package com.google.mlkit.vision.documentscanner;

public class GmsDocumentScannerOptions {

    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int SCANNER_MODE_BASE = 3;

    final int pageLimit;
    final int resultFormat;

    private GmsDocumentScannerOptions(Builder builder) {
        pageLimit = builder.pageLimit;
        resultFormat = builder.resultFormat;
    }

    public static class Builder {
        private int pageLimit;
        private int resultFormat = RESULT_FORMAT_JPEG;

        /** The stand-in's scan is an import from the device's images, so it is always allowed. */
        public Builder setGalleryImportAllowed(boolean allowed) {
            return this;
        }

        /** The most pages one scan returns; 0 is no limit. */
        public Builder setPageLimit(int limit) {
            pageLimit = limit;
            return this;
        }

        public Builder setResultFormats(int format) {
            resultFormat = format;
            return this;
        }

        /** Picking images has one mode. */
        public Builder setScannerMode(int mode) {
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(this);
        }
    }
}

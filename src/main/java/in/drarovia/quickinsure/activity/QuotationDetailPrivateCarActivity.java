/*
 * Car quotation detail screen built on QuotationDetailActivity. Sharing requests a vendor PDF
 * through the inherited comprehensiveViewModel, then downloads the returned file path under a name
 * taken from the registration number, or from the vendor id when that is empty. onResume logs an
 * analytics screen view whose name comes from the quotation's car type and is skipped when there
 * is none.
 */
package in.drarovia.quickinsure.activity;

import android.text.TextUtils;

import app.download.DownloadController;
import app.util.AnalyticsEvents;

import resource.Resource;

import in.drarovia.quickinsure.v2.models.common.CommonResponseV2;

import java.util.ArrayList;

public class QuotationDetailPrivateCarActivity extends QuotationDetailActivity {

    /**
     * Created during field initialisation and bound to this activity instance.
     */
    DownloadController downloadDelegate = new DownloadController(this);

    /**
     * Trims each cover and joins them with commas. [" A", "B "] gives "A,B". An empty list or null
     * gives "".
     */
    private String getCoverString(ArrayList<String> covers) {
        String coverString = "";
        if (null != covers) {
            for (int i = 0; i < covers.size(); i++) {
                if (i == 0) {
                    coverString = coverString + covers.get(i).trim();
                } else {
                    coverString = coverString + "," + covers.get(i).trim();
                }
            }
            return coverString.trim();
        }
        return "";
    }
    
    private void getPdfRequest() {
        // The plan term is sent as a string together with the joined cover list.
        comprehensiveViewModel.getIndividualVendorPdfRequest(quotation.getQuotationId(), quotation.getVendorId(),
                                        String.valueOf(quotation.getPlan_term()) , getCoverString(quotation.getAvailableCovers()))
                .observe(this, res -> handlePdfResult(res));
    }

    @Override
    protected void sharePdf() {
        getPdfRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getScreenName() != null) {
            // The screen class is the screen name with spaces turned into underscores. For example
            // "PRIVATE CAR VENDOR QUOTATION DETAILS" becomes
            // "PRIVATE_CAR_VENDOR_QUOTATION_DETAILS".
            AnalyticsEvents.logScreenView(getFirebaseAnalytics(), getScreenName(),
                    getScreenName().replace(" ", "_"));
        }
    }

    private String getScreenName() {
        if (createQuotationRequest != null && createQuotationRequest.getQuotation() != null) {
            String combinedTerm = createQuotationRequest.getQuotation().getCar_type();
            // A null or empty car type yields null, which makes onResume skip logging.
            // "private_car" would give "PRIVATE CAR VENDOR QUOTATION DETAILS".
            if (TextUtils.isEmpty(combinedTerm)) {
                return null;
            }
            return combinedTerm.replace("_", " ").toUpperCase() + " VENDOR QUOTATION DETAILS";
        } else {
            return null;
        }
    }
    
    private void handlePdfResult(Resource res) {
        switch (res.getStatus()) {
            case SUCCESS:
                dismissActivitySpinner();
                // Any exception raised while building the name or reading the file path is
                // printed, and the download is skipped.
                try {
                    String name = createQuotationRequest.getQuotation().getRegistration_no();
                    // An empty registration falls back to the vendor id. Otherwise spaces become
                    // hyphens, so "AB 12" gives "AB-12".
                    if (TextUtils.isEmpty(name)){
                        name = quotation.getVendorId();
                    } else {
                        name = name.replace(" ", "-");
                    }
                    downloadDelegate.download(
                            name,
                            "QUOTATIONS",
                            ((CommonResponseV2) res.getData()).getData().getFile_path()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LOADING:
                showActivitySpinner();
                break;
            case ERROR:
                dismissActivitySpinner();
                showSnackBar(ll_parent, res.getError().getMessage());
                break;
        }
    }
}

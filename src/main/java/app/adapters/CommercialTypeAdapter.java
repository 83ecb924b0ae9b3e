/*
 * Abstract BaseAdapter and Filterable base that adds one static helper mapping a quotation's car
 * type to COMMERCIAL or NON_COMMERCIAL.
 */
package app.adapters;

import android.widget.BaseAdapter;
import android.widget.Filterable;

import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;

import java.util.Locale;

public abstract class CommercialTypeAdapter extends BaseAdapter implements Filterable {

    /**
     * Classifies the quotation's vehicle type as COMMERCIAL (gcv, pcv, mcv) or NON_COMMERCIAL.
     */
    public static String getCommercialType(CreateQuotationRequest quotation) {
        if (quotation == null) return "NON_COMMERCIAL";
        try {
            if (quotation.getQuotation() != null) {
                // Lowercasing with Locale.ROOT makes the match independent of case and device
                // locale, so "PCV" becomes "pcv" and returns COMMERCIAL. A null car type throws
                // inside the try and ends as NON_COMMERCIAL.
                switch (quotation.getQuotation().getCar_type().toLowerCase(Locale.ROOT)) {
                    case "gcv":
                    case "pcv":
                    case "mcv":
                        return "COMMERCIAL";
                    default:
                        return "NON_COMMERCIAL";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "NON_COMMERCIAL";
    }


}

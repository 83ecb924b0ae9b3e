/*
 * Epoxy model for a plan card built on PlanCardModel, holding one QuoteBasicInfo that
 * setVendorDetails sets after onMutation. addTo adds it to a controller and registers it for
 * Epoxy's debug checks, which both bind hooks then run. equals and hashCode add only the quote,
 * through its own equals and hashCode, on top of the base Epoxy state.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import in.drarovia.quickinsure.model.add.QuoteBasicInfo;

public class VendorDetailsEpoxyModel extends PlanCardModel implements GeneratedModel {
    /**
     * Reached through handlePostBind, with the holder already cast.
     */
    public void handlePreBindChange(PlanCardModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Reached through handlePreBind. Epoxy raises this message if the hashCode no longer matches
     * the one it recorded at add time.
     */
    public void handlePostBindChange(EpoxyViewHolder viewHolder, PlanCardModel.Holder planCardHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow the add so Epoxy can catch a repeat add and record the state that the bind
        // checks compare.
        this.addWithDebugValidation(controller);
    }

    @Override
    protected PlanCardModel.Holder createNewHolder(ViewParent viewParent) {
        return new PlanCardModel.Holder();
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // A holder other than PlanCardModel.Holder throws ClassCastException.
        this.handlePreBindChange((PlanCardModel.Holder)object, position);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (PlanCardModel.Holder)object, position);
    }

    public VendorDetailsEpoxyModel text(CharSequence charSequence) {
        // Derives the Epoxy id from the text and, unlike setVendorDetails, skips onMutation.
        super.id(charSequence);
        return this;
    }

    public VendorDetailsEpoxyModel setVendorDetails(QuoteBasicInfo quoteBasicInfo) {
        // onMutation runs before the write so Epoxy's mutation check sees the change first.
        this.onMutation();
        super.setQuote(quoteBasicInfo);
        return this;
    }

    @Override
    public VendorDetailsEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof VendorDetailsEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        VendorDetailsEpoxyModel other = (VendorDetailsEpoxyModel)object;
        // Null-safe: a null quote matches only another null quote.
        if (this.getQuote() != null) {
            if (!this.getQuote().equals(other.getQuote())) return false;
            return true;
        }
        if (other.getQuote() == null) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // With a base hash of 1 and a quote whose hash is 5, the result is 28629151 + 5 =
        // 28629156.
        int result = super.hashCode() * 28629151;
        int term = this.getQuote() != null ? this.getQuote().hashCode() : 0;
        return result + term;
    }

    public String toString() {
        return "VendorDetailsEpoxyModel_{vendorDetails=" + this.getQuote() + "}" + super.toString();
    }

    /**
     * Delegates to the superclass unbind.
     */
    public void unbind(PlanCardModel.Holder planCardHolder) {
        super.unbind(planCardHolder);
    }
}

package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.v_2;

import in.drarovia.quickinsure.model.add.QuoteBasicInfo;

/**
 * Holds one QuoteBasicInfo; setVendorDetails calls w before storing it.
 */
public class VendorDetailsEpoxyModel extends PlanCardModel implements v_2 {
    public void handlePreBindChange(PlanCardHolder object, int position) {
        this.D("The model was changed during the bind call.", position);
    }

    public void handlePostBindChange(u_2 viewHolder, PlanCardHolder planCardHolder, int position) {
        this.D("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void e(m_2 controller) {
        super.e(controller);
        this.f(controller);
    }

    @Override
    protected PlanCardHolder H(ViewParent viewParent) {
        return new PlanCardHolder();
    }

    @Override
    public void a(Object object, int position) {
        // A holder other than PlanCardHolder throws ClassCastException.
        this.handlePreBindChange((PlanCardHolder)object, position);
    }

    @Override
    public void C(Object object) {
        this.unbind((PlanCardHolder)object);
    }

    @Override
    public void b(u_2 viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (PlanCardHolder)object, position);
    }

    public VendorDetailsEpoxyModel text(CharSequence charSequence) {
        super.s(charSequence);
        return this;
    }

    public VendorDetailsEpoxyModel setVendorDetails(QuoteBasicInfo quoteBasicInfo) {
        this.w();
        super.setQuote(quoteBasicInfo);
        return this;
    }

    @Override
    public VendorDetailsEpoxyModel r(long id) {
        super.r(id);
        return this;
    }

    /**
     * After the superclass check, equality rests only on the quote's own equals; two null quotes
     * are equal.
     */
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
        if (this.getQuote() != null) {
            if (!this.getQuote().equals(other.getQuote())) return false;
            return true;
        }
        if (other.getQuote() == null) return true;
        return false;
    }

    /**
     * 28629151 is 31 to the fifth power. Example: superclass hash 1 with a null quote gives
     * 28629151; larger products wrap on overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        int term = this.getQuote() != null ? this.getQuote().hashCode() : 0;
        return result + term;
    }

    public String toString() {
        return "VendorDetailsEpoxyModel_{vendorDetails=" + this.getQuote() + "}" + super.toString();
    }

    /**
     * Delegates to L, not to a superclass unbind.
     */
    public void unbind(PlanCardHolder planCardHolder) {
        super.L(planCardHolder);
    }
}

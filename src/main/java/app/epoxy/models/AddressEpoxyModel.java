package app.epoxy.models;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.v_2;

import in.drarovia.quickinsure.model.add.FullAddress;

/**
 * Setters call w first and return this; text and r skip w.
 */
public class AddressEpoxyModel extends AddressBaseModel implements v_2 {
    public void handlePreBindChange(AddressHolder object, int position) {
        this.D("The model was changed during the bind call.", position);
    }

    public void handlePostBindChange(u_2 viewHolder, AddressHolder addressHolder, int position) {
        this.D("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void e(m_2 controller) {
        super.e(controller);
        this.f(controller);
    }

    @Override
    protected AddressHolder H(ViewParent viewParent) {
        return new AddressHolder();
    }

    @Override
    public void a(Object object, int position) {
        // A holder other than AddressHolder throws ClassCastException.
        this.handlePreBindChange((AddressHolder)object, position);
    }

    @Override
    public void C(Object object) {
        this.unbind((AddressHolder)object);
    }

    @Override
    public void b(u_2 viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (AddressHolder)object, position);
    }

    public AddressEpoxyModel text(CharSequence charSequence) {
        super.s(charSequence);
        return this;
    }

    public AddressEpoxyModel address(FullAddress fullAddress) {
        this.w();
        super.setAddress(fullAddress);
        return this;
    }

    public AddressEpoxyModel setOnPincodeClick(View.OnClickListener onClickListener) {
        this.w();
        super.setClickListener(onClickListener);
        return this;
    }

    @Override
    public AddressEpoxyModel r(long id) {
        super.r(id);
        return this;
    }

    /**
     * Stored with setPosition; equals reads it back through getPosition, and toString labels it
     * addressHash.
     */
    public AddressEpoxyModel setAddressHash(int addressHash) {
        this.w();
        super.setPosition(addressHash);
        return this;
    }

    /**
     * The address counts only by presence, so two non-null addresses with different contents are
     * equal unless getPosition differs.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AddressEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        AddressEpoxyModel other = (AddressEpoxyModel)object;
        if (this.getPosition() != other.getPosition()) {
            return false;
        }
        if (this.getAddress() == null != (other.getAddress() == null)) {
            return false;
        }
        if (this.getClickListener() == null != (other.getClickListener() == null)) return false;
        return true;
    }

    /**
     * Same fields as equals: position adds its int value, address and click listener add 1 when
     * set. Example: superclass hash 0, position 5, both set gives ((0 + 5) * 31 + 1) * 31 + 1 =
     * 4837.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        int term = this.getPosition();
        int next = this.getAddress() != null ? 1 : 0;
        result = (result + term) * 31;
        term = this.getClickListener() != null ? 1 : 0;
        return (result + next) * 31 + term;
    }

    @Override
    public String toString() {
        return "AddressEpoxyModel_{addressHash=" + this.getPosition() + ", address=" + this.getAddress() + ", onPincodeClick=" + this.getClickListener() + "}" + super.toString();
    }

    public void unbind(AddressHolder addressHolder) {
        super.L(addressHolder);
    }
}

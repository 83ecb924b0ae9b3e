/*
 * Epoxy model for an address row built on AddressModel, holding an address, a pincode click
 * listener and an int position. Epoxy drives createNewHolder, addTo and the two bind hooks. After
 * addTo adds the model to a controller and registers it for debug checks, each bind hook asks
 * Epoxy to confirm that the model is unchanged since it was added. equals and hashCode compare the
 * position by value but the address and listener only by whether they are set, and Epoxy's diffing
 * relies on that comparison.
 */
package app.epoxy.models;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import in.drarovia.quickinsure.model.add.FullAddress;

/**
 * Setters call onMutation first and return this; text and r skip w.
 */
public class AddressEpoxyModel extends AddressModel implements GeneratedModel {
    /**
     * Reached through handlePostBind, with the holder already cast.
     */
    public void handlePreBindChange(AddressModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Reached through handlePreBind. Epoxy raises the given message if the model's hashCode no
     * longer matches the one it recorded at add time.
     */
    public void handlePostBindChange(EpoxyViewHolder viewHolder, AddressModel.Holder addressHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The add comes first so that addWithDebugValidation can catch a second add of this
        // instance and record the state the bind checks compare against.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    protected AddressModel.Holder createNewHolder(ViewParent viewParent) {
        return new AddressModel.Holder();
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // A holder other than AddressModel.Holder throws ClassCastException.
        this.handlePreBindChange((AddressModel.Holder)object, position);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (AddressModel.Holder)object, position);
    }

    public AddressEpoxyModel text(CharSequence charSequence) {
        // Epoxy's id(CharSequence) turns the text into the model's long id.
        super.id(charSequence);
        return this;
    }

    public AddressEpoxyModel address(FullAddress fullAddress) {
        // The mutation check runs before the field changes, so Epoxy can reject a change to a
        // model it already holds.
        this.onMutation();
        super.setAddress(fullAddress);
        return this;
    }

    public AddressEpoxyModel setOnPincodeClick(View.OnClickListener onClickListener) {
        this.onMutation();
        super.setClickListener(onClickListener);
        return this;
    }

    @Override
    public AddressEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public AddressEpoxyModel setAddressHash(int addressHash) {
        this.onMutation();
        // The value is stored as the model's position, which equals and hashCode compare by value.
        super.setPosition(addressHash);
        return this;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AddressEpoxyModel)) {
            return false;
        }
        // Base Epoxy state is checked before any field of this class.
        if (!super.equals(object)) {
            return false;
        }
        AddressEpoxyModel other = (AddressEpoxyModel)object;
        if (this.getPosition() != other.getPosition()) {
            return false;
        }
        // Only presence counts here, so two models with different non-null addresses still compare
        // equal when their positions match.
        if (this.getAddress() == null != (other.getAddress() == null)) {
            return false;
        }
        if (this.getClickListener() == null != (other.getClickListener() == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power. With a base hash of 0, position 2, an address and no
        // listener: (0 + 2) * 31 = 62, then (62 + 1) * 31 = 1953, plus 0 returns 1953.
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

    public void unbind(AddressModel.Holder addressHolder) {
        super.unbind(addressHolder);
    }
}

/*
 * Epoxy model for a toggle row built on ToggleModel, with fluent setters for a label, the checked
 * and enabled flags, and a click listener. Once addTo has put it in a controller, both bind hooks
 * have Epoxy check that its state has not changed since. equals and hashCode combine the base
 * Epoxy state with the label, on and off text, and the two flags. The enabled-state listener
 * counts only by whether it is set, while the disabled-state listener is compared by its own
 * equals.
 */
package app.epoxy.models;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Setters for listener, checked state, title and enabled call onMutation first. On text, off text and the
 * root click listener have no setter here but still count in equals.
 */
public class CheckboxEpoxyModel extends ToggleModel implements GeneratedModel {
    /**
     * Reached through handlePostBind, with the holder already cast.
     */
    public void handlePreBindChange(ToggleModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Reached through handlePreBind. Epoxy raises this message if the model's hashCode differs
     * from the value it recorded when the model was added.
     */
    public void handlePostBindChange(EpoxyViewHolder viewHolder, ToggleModel.Holder toggleHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the add so Epoxy can catch a repeat add of this instance and record the state
        // that the bind checks compare against.
        this.addWithDebugValidation(controller);
    }

    @Override
    protected ToggleModel.Holder createNewHolder(ViewParent viewParent) {
        return new ToggleModel.Holder();
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // A holder other than ToggleModel.Holder throws ClassCastException.
        this.handlePreBindChange((ToggleModel.Holder)object, position);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (ToggleModel.Holder)object, position);
    }

    public CheckboxEpoxyModel text(CharSequence charSequence) {
        // Sets only the Epoxy id, derived from the text. Unlike the setters below, it skips
        // onMutation.
        super.id(charSequence);
        return this;
    }

    public CheckboxEpoxyModel setOnNonEpoxyClick(View.OnClickListener onClickListener) {
        this.onMutation();
        // Stored as the enabled-state listener, which equals and hashCode see only as set or
        // unset.
        super.setEnabledClickListener(onClickListener);
        return this;
    }

    public CheckboxEpoxyModel checked(boolean checked) {
        this.onMutation();
        // onMutation runs before each field write so Epoxy's mutation check sees the change first.
        super.setChecked(checked);
        return this;
    }

    public CheckboxEpoxyModel setTitle(String title) {
        this.onMutation();
        // The title becomes the label, which equals compares by value.
        super.setLabel(title);
        return this;
    }

    @Override
    public CheckboxEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public CheckboxEpoxyModel enabled(boolean enabled) {
        this.onMutation();
        super.setEnabled(enabled);
        return this;
    }

    public void unbind(ToggleModel.Holder toggleHolder) {
        super.unbind(toggleHolder);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CheckboxEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        CheckboxEpoxyModel other = (CheckboxEpoxyModel)object;
        // Label, on text and off text use a null-safe equals: two nulls match, but a null never
        // matches a value.
        if (this.getLabel() != null ? !((Object)this.getLabel()).equals(other.getLabel()) : other.getLabel() != null) {
            return false;
        }
        if (this.getOnText() != null ? !((Object)this.getOnText()).equals(other.getOnText()) : other.getOnText() != null) {
            return false;
        }
        if (this.getOffText() != null ? !((Object)this.getOffText()).equals(other.getOffText()) : other.getOffText() != null) {
            return false;
        }
        if (this.getChecked() != other.getChecked()) {
            return false;
        }
        if (this.getEnabled() != other.getEnabled()) {
            return false;
        }
        // Only presence counts for this listener. The disabled-state listener below is compared
        // with its own equals, and a null there matches only another null.
        if (this.getEnabledClickListener() == null != (other.getEnabledClickListener() == null)) {
            return false;
        }
        if (this.getDisabledClickListener() != null ? !this.getDisabledClickListener().equals(other.getDisabledClickListener()) : other.getDisabledClickListener() != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With a base hash of 0, no texts, checked and enabled both true, and no listeners, the
        // texts leave 0. Then ((0 * 31 + 1) * 31 + 1) gives 32, and (32 * 31 + 0) * 31 gives
        // 30752. Adding 0 returns 30752.
        int result = super.hashCode() * 28629151;
        int term = this.getLabel() != null ? ((Object)this.getLabel()).hashCode() : 0;
        result = (result + term) * 31;
        term = this.getOnText() != null ? ((Object)this.getOnText()).hashCode() : 0;
        term = (result + term) * 31;
        // From here result and term swap roles. The hash of the off text waits in result and is
        // folded in on the next line.
        result = this.getOffText() != null ? ((Object)this.getOffText()).hashCode() : 0;
        term = ((term + result) * 31 + (this.getChecked() ? 1 : 0)) * 31 + (this.getEnabled() ? 1 : 0);
        // Reused as a 1-or-0 flag for the enabled-state listener.
        result = this.getEnabledClickListener() != null ? 1 : 0;
        term = (term * 31 + result) * 31;
        result = this.getDisabledClickListener() != null ? this.getDisabledClickListener().hashCode() : 0;
        return term + result;
    }

    public String toString() {
        return "CheckboxEpoxyModel_{title=" + (Object)this.getLabel() + ", textOn=" + (Object)this.getOnText() + ", textOff=" + (Object)this.getOffText() + ", checked=" + this.getChecked() + ", enabled=" + this.getEnabled() + ", onNonEpoxyClick=" + this.getEnabledClickListener() + ", onRootClickListener=" + this.getDisabledClickListener() + "}" + super.toString();
    }
}

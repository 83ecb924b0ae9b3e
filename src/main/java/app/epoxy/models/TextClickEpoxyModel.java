/*
 * Epoxy model for a tappable field with a header, hint, current value and option list, built on
 * DropdownModel. Fluent setters store these along with a date-selection listener, a click listener
 * and a Context, each after onMutation; text sets only the id. After addTo, the bind hooks have
 * Epoxy check that the model has not changed since it was added. equals and hashCode compare the
 * two listeners and the context only by whether they are set, and the strings and options by
 * value.
 */
package app.epoxy.models;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

import app.todo.ui.DateSelectListener;

public class TextClickEpoxyModel extends DropdownModel implements GeneratedModel {
    /**
     * Reached through handlePostBind, with the holder already cast.
     */
    public void handlePreBindChange(DropdownModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Reached through handlePreBind. Epoxy raises this message if the hashCode differs from the
     * value it recorded at add time.
     */
    public void handlePostBindChange(EpoxyViewHolder viewHolder, DropdownModel.Holder dropdownHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Runs after the add so Epoxy can catch a second add of this instance and record its state
        // for the bind checks.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public void unbind(DropdownModel.Holder dropdownHolder) {
        super.unbind(dropdownHolder);
    }

    @Override
    protected DropdownModel.Holder createNewHolder(ViewParent viewParent) {
        return new DropdownModel.Holder();
    }

    public TextClickEpoxyModel setHeader(String header) {
        // onMutation goes before each write so Epoxy's mutation check sees the change first.
        this.onMutation();
        super.setLabel(header);
        return this;
    }

    public TextClickEpoxyModel hint(String hint) {
        this.onMutation();
        super.setHint(hint);
        return this;
    }

    public TextClickEpoxyModel setChangeListener(DateSelectListener dateSelectListener) {
        this.onMutation();
        // Stored as the selection listener. equals sees only whether one is set.
        super.setSelectionListener(dateSelectListener);
        return this;
    }

    public TextClickEpoxyModel setOnClickListener(View.OnClickListener onClickListener) {
        this.onMutation();
        super.setClickListener(onClickListener);
        return this;
    }

    public TextClickEpoxyModel context(Context context) {
        // The context is compared only by presence, so a different Context leaves the model equal.
        this.onMutation();
        super.setContext(context);
        return this;
    }

    public TextClickEpoxyModel setCurrentValue(String value) {
        this.onMutation();
        super.setValue(value);
        return this;
    }

    public TextClickEpoxyModel text(CharSequence charSequence) {
        // Derives the Epoxy id from the text and skips onMutation.
        super.id(charSequence);
        return this;
    }

    public TextClickEpoxyModel options(List<String> list) {
        this.onMutation();
        // The list is compared with its own equals, so a list with different entries makes the
        // model differ.
        super.setOptions(list);
        return this;
    }

    @Override
    public TextClickEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The holder must be a DropdownModel.Holder; any other type throws ClassCastException here.
        this.handlePreBindChange((DropdownModel.Holder)object, position);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (DropdownModel.Holder)object, position);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof TextClickEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        TextClickEpoxyModel other = (TextClickEpoxyModel)object;
        if (this.getSelectionListener() == null != (other.getSelectionListener() == null)) {
            return false;
        }
        if (this.getClickListener() == null != (other.getClickListener() == null)) {
            return false;
        }
        // Listeners and context count only as set or unset. Label, hint and value use a null-safe
        // equals.
        if (this.getContext() == null != (other.getContext() == null)) {
            return false;
        }
        if (this.getLabel() != null ? !((Object)this.getLabel()).equals(other.getLabel()) : other.getLabel() != null) {
            return false;
        }
        if (this.getHint() != null ? !((Object)this.getHint()).equals(other.getHint()) : other.getHint() != null) {
            return false;
        }
        if (this.getValue() != null ? !((Object)this.getValue()).equals(other.getValue()) : other.getValue() != null) {
            return false;
        }
        // A null options list equals only another null. Otherwise the lists' own equals decides
        // the result.
        if (this.getOptions() != null) {
            if (!((Object)this.getOptions()).equals(other.getOptions())) return false;
            return true;
        }
        if (other.getOptions() == null) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Take a base hash of 0 with no listeners, context, label or hint, a value of "a" (hash
        // 97) and no options. Every step stays 0 until (0 + 97) * 31 gives 3007. The options then
        // add 0, so the result is 3007.
        int result = super.hashCode() * 28629151;
        int term = this.getSelectionListener() != null ? 1 : 0;
        result = (result + term) * 31;
        term = this.getClickListener() != null ? 1 : 0;
        int next = (result + term) * 31;
        // Context adds 1 when set and 0 when null.
        result = this.getContext() == null ? 0 : 1;
        // Kept at 0 to serve below as the value for a null options list.
        term = 0;
        result = (next + result) * 31;
        next = this.getLabel() != null ? ((Object)this.getLabel()).hashCode() : 0;
        result = (result + next) * 31;
        next = this.getHint() != null ? ((Object)this.getHint()).hashCode() : 0;
        result = (result + next) * 31;
        next = this.getValue() != null ? ((Object)this.getValue()).hashCode() : 0;
        result = (result + next) * 31;
        next = term;
        if (this.getOptions() != null) {
            next = this.getOptions().hashCode();
        }
        return result + next;
    }

    public String toString() {
        return "TextClickEpoxyModel_{changeListener=" + this.getSelectionListener() + ", onClickListener=" + this.getClickListener() + ", mContext=" + this.getContext() + ", header=" + (Object)this.getLabel() + ", hint=" + (Object)this.getHint() + ", currentValue=" + (Object)this.getValue() + ", options=" + this.getOptions() + "}" + super.toString();
    }
}

/*
 * Epoxy model for a text field paired with a title choice, built on TitleFieldModel. Fluent
 * setters store the current input, selected title, end drawable, input type, header, text watcher
 * and a title-change callback, each after onMutation. After addTo, the bind hooks have Epoxy check
 * that nothing has changed since the model was added. equals and hashCode combine the base Epoxy
 * state with every field the superclass exposes, including the hint, max length, titles, action
 * and enabled flag, which have no setter here. Watchers and callbacks count only as set or unset.
 */
package app.epoxy.models;

import android.text.TextWatcher;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import pool.StringConsumer;

public class CustomerNameEpoxyModel extends TitleFieldModel implements GeneratedModel {
    /**
     * Reached through handlePostBind, with the holder already cast.
     */
    public void handlePreBindChange(TitleFieldModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Reached through handlePreBind. Epoxy reports this message if the hashCode no longer matches
     * the one it took when the model was added.
     */
    public void handlePostBindChange(EpoxyViewHolder viewHolder, TitleFieldModel.Holder titleFieldHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows the add so Epoxy can reject a second add of this instance and record its state
        // for the bind checks.
        this.addWithDebugValidation(controller);
    }

    @Override
    public void unbind(TitleFieldModel.Holder titleFieldHolder) {
        super.unbind(titleFieldHolder);
    }

    @Override
    protected TitleFieldModel.Holder createNewHolder(ViewParent viewParent) {
        return new TitleFieldModel.Holder();
    }

    public CustomerNameEpoxyModel setCurrentValue(String value) {
        // onMutation goes before the write so Epoxy's mutation check sees the change first. Every
        // setter in this class except text and id does the same.
        this.onMutation();
        super.setInputText(value);
        return this;
    }

    /**
     * Stored as the selected title, which equals compares by value along with the whole titles
     * list.
     */
    public CustomerNameEpoxyModel setCustomerTitle(String title) {
        this.onMutation();
        super.setSelectedTitle(title);
        return this;
    }

    /**
     * A null drawable is allowed: hashCode treats it as 0, and equals matches it only to another
     * null.
     */
    public CustomerNameEpoxyModel drawableEnd(Integer drawable) {
        this.onMutation();
        super.setEndDrawable(drawable);
        return this;
    }

    /**
     * The raw int is compared with != and added straight into hashCode, without a hash of its own.
     */
    public CustomerNameEpoxyModel inputType(int inputType) {
        this.onMutation();
        super.setInputType(inputType);
        return this;
    }

    public CustomerNameEpoxyModel setHeader(String header) {
        this.onMutation();
        super.setLabel(header);
        return this;
    }

    /**
     * The watcher counts only as set or unset in equals, so replacing one watcher with another
     * leaves the model equal.
     */
    public CustomerNameEpoxyModel textWatcher(TextWatcher textWatcher) {
        this.onMutation();
        super.setTextWatcher(textWatcher);
        return this;
    }

    public CustomerNameEpoxyModel text(CharSequence charSequence) {
        // Derives the Epoxy id from the text without calling onMutation.
        super.id(charSequence);
        return this;
    }

    @Override
    public CustomerNameEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // A holder other than TitleFieldModel.Holder throws ClassCastException.
        this.handlePreBindChange((TitleFieldModel.Holder)object, position);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (TitleFieldModel.Holder)object, position);
    }

    public CustomerNameEpoxyModel setOnTitleChanged(StringConsumer stringConsumer) {
        this.onMutation();
        // Stored as the selection callback. Like the watcher, equals compares it only by presence.
        super.setSelectionCallback(stringConsumer);
        return this;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CustomerNameEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        CustomerNameEpoxyModel other = (CustomerNameEpoxyModel)object;
        // Text watcher, action and selection callback compare only by presence. The strings, the
        // Integers and the titles use a null-safe equals in which two nulls match.
        if (this.getTextWatcher() == null != (other.getTextWatcher() == null)) {
            return false;
        }
        if (this.getAction() == null != (other.getAction() == null)) return false;
        if (this.getLabel() != null ? !((Object)this.getLabel()).equals(other.getLabel()) : other.getLabel() != null) {
            return false;
        }
        if (this.getHint() != null ? !((Object)this.getHint()).equals(other.getHint()) : other.getHint() != null) {
            return false;
        }
        if (this.getInputText() != null ? !((Object)this.getInputText()).equals(other.getInputText()) : other.getInputText() != null) {
            return false;
        }
        if (this.getInputType() != other.getInputType()) {
            return false;
        }
        if (this.getEndDrawable() != null ? !((Object)this.getEndDrawable()).equals(other.getEndDrawable()) : other.getEndDrawable() != null) {
            return false;
        }
        if (this.getMaxLength() != null ? !((Object)this.getMaxLength()).equals(other.getMaxLength()) : other.getMaxLength() != null) {
            return false;
        }
        if (this.getSelectedTitle() != null ? !((Object)this.getSelectedTitle()).equals(other.getSelectedTitle()) : other.getSelectedTitle() != null) {
            return false;
        }
        if (this.getTitles() != null ? !((Object)this.getTitles()).equals(other.getTitles()) : other.getTitles() != null) {
            return false;
        }
        if (this.getSelectionCallback() == null != (other.getSelectionCallback() == null)) return false;
        if (this.getEnabled() != other.getEnabled()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power. Take a base hash of 0 with every field null or false
        // except input type 1. Each step is 0 until input type adds 1, and the six multiplications
        // by 31 that follow give 31 to the sixth power, 887503681.
        int result = super.hashCode() * 28629151;
        int term = this.getTextWatcher() != null ? 1 : 0;
        result = (result + term) * 31;
        term = this.getAction() != null ? 1 : 0;
        result = (result + term) * 31;
        term = this.getLabel() != null ? ((Object)this.getLabel()).hashCode() : 0;
        result = (result + term) * 31;
        term = this.getHint() != null ? ((Object)this.getHint()).hashCode() : 0;
        result = (result + term) * 31;
        term = this.getInputText() != null ? ((Object)this.getInputText()).hashCode() : 0;
        // Input type is added as a raw int.
        term = (result + term) * 31 + this.getInputType();
        // Reset to 0 so it can serve below as the value for an unset selection callback.
        result = 0;
        term = ((term * 31 + (this.getEndDrawable() != null ? this.getEndDrawable().hashCode() : 0)) * 31 + (this.getMaxLength() != null ? this.getMaxLength().hashCode() : 0)) * 31;
        int next = this.getSelectedTitle() != null ? ((Object)this.getSelectedTitle()).hashCode() : 0;
        term = (term + next) * 31;
        next = this.getTitles() != null ? ((Object)this.getTitles()).hashCode() : 0;
        term = (term + next) * 31;
        next = result;
        if (this.getSelectionCallback() != null) {
            next = 1;
        }
        term = (term + next) * 31;
        // enabled adds 1 or 0 last, with no further multiplication.
        result = this.getEnabled() ? 1 : 0;
        return term + result;
    }

    @Override
    public String toString() {
        return "CustomerNameEpoxyModel_{textWatcher=" + this.getTextWatcher() + ", rebuildRunnable=" + this.getAction() + ", header=" + (Object)this.getLabel() + ", hint=" + (Object)this.getHint() + ", currentValue=" + (Object)this.getInputText() + ", inputType=" + this.getInputType() + ", drawableEnd=" + this.getEndDrawable() + ", maxLength=" + this.getMaxLength() + ", customerTitle=" + (Object)this.getSelectedTitle() + ", titles=" + this.getTitles() + ", onTitleChanged=" + this.getSelectionCallback() + ", enabled=" + this.getEnabled() + "}" + super.toString();
    }
}

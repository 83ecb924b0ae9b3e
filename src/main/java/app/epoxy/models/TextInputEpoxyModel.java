/*
 * Epoxy model for a single-line text input built on TextFieldModel. The setters store the header,
 * hint, current value, end drawable, text watcher, input type and max length. Epoxy drives addTo,
 * createNewHolder and the two bind hooks. After addTo, each bind hook asks Epoxy to confirm that
 * the model has not changed since it was added. equals and hashCode combine the base Epoxy state
 * with every field, comparing the watcher and action only by presence and the rest by value.
 */
package app.epoxy.models;

import android.text.TextWatcher;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Setters return this and, except text and r, call onMutation first. Action and enabled have no setter here
 * but still count in equals and hashCode.
 */
public class TextInputEpoxyModel extends TextFieldModel implements GeneratedModel {
    /**
     * Reached through handlePostBind with a holder that is already cast.
     */
    public void handlePreBindChange(TextFieldModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Reached through handlePreBind. Epoxy raises this message when the current hashCode differs
     * from the one it recorded at add time.
     */
    public void handlePostBindChange(EpoxyViewHolder viewHolder, TextFieldModel.Holder textFieldHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The add comes first so addWithDebugValidation can detect a second add of this instance
        // and record the state the bind checks use.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public void unbind(TextFieldModel.Holder textFieldHolder) {
        super.unbind(textFieldHolder);
    }

    @Override
    protected TextFieldModel.Holder createNewHolder(ViewParent viewParent) {
        return new TextFieldModel.Holder();
    }

    public TextInputEpoxyModel setHeader(String header) {
        this.onMutation();
        super.setLabel(header);
        return this;
    }

    public TextInputEpoxyModel hint(String hint) {
        this.onMutation();
        super.setHint(hint);
        return this;
    }

    public TextInputEpoxyModel setCurrentValue(String value) {
        this.onMutation();
        // The value becomes the input text, which String equals compares, so any change in its
        // characters makes the model differ.
        super.setInputText(value);
        return this;
    }

    public TextInputEpoxyModel drawableEnd(Integer drawable) {
        this.onMutation();
        // A null drawable hashes to 0 and equals only another null.
        super.setEndDrawable(drawable);
        return this;
    }

    public TextInputEpoxyModel textWatcher(TextWatcher textWatcher) {
        this.onMutation();
        // Only presence counts in equals, so replacing one watcher with another leaves the model
        // equal.
        super.setTextWatcher(textWatcher);
        return this;
    }

    public TextInputEpoxyModel inputType(int inputType) {
        this.onMutation();
        // The raw int goes straight into hashCode and is compared with !=.
        super.setInputType(inputType);
        return this;
    }

    public TextInputEpoxyModel maxLength(Integer maxLength) {
        this.onMutation();
        // Integer.equals compares values, so two separate Integer objects holding the same length
        // still match. Null is allowed and matches only null.
        super.setMaxLength(maxLength);
        return this;
    }

    public TextInputEpoxyModel text(CharSequence charSequence) {
        // Epoxy's id(CharSequence) turns the text into the model's long id.
        super.id(charSequence);
        return this;
    }

    @Override
    public TextInputEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The holder must be a TextFieldModel.Holder, or the cast throws ClassCastException.
        this.handlePreBindChange((TextFieldModel.Holder)object, position);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (TextFieldModel.Holder)object, position);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof TextInputEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        TextInputEpoxyModel other = (TextInputEpoxyModel)object;
        // Watcher and action are compared only by presence. Label, hint, input text, end drawable
        // and max length use a null-safe equals in which two nulls match.
        if (this.getTextWatcher() == null != (other.getTextWatcher() == null)) {
            return false;
        }
        if (this.getAction() == null != (other.getAction() == null)) {
            return false;
        }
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
        if (this.getEnabled() != other.getEnabled()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power. With a base hash of 0, only input type 1 and enabled
        // true: ((0 * 31 + 1) * 31 + 0) * 31 gives 961, (961 + 0) * 31 gives 29791, and enabled
        // adds 1 for 29792.
        int result = super.hashCode() * 28629151;
        int term = this.getTextWatcher() != null ? 1 : 0;
        result = (result + term) * 31;
        // Same rule as the watcher, 1 when set, written with the test reversed.
        term = this.getAction() == null ? 0 : 1;
        result = (result + term) * 31;
        term = this.getLabel() != null ? ((Object)this.getLabel()).hashCode() : 0;
        result = (result + term) * 31;
        term = this.getHint() != null ? ((Object)this.getHint()).hashCode() : 0;
        result = (result + term) * 31;
        // From here term carries the running hash through input type, end drawable and max length.
        term = this.getInputText() != null ? ((Object)this.getInputText()).hashCode() : 0;
        term = (((result + term) * 31 + this.getInputType()) * 31 + (this.getEndDrawable() != null ? this.getEndDrawable().hashCode() : 0)) * 31;
        result = this.getMaxLength() != null ? this.getMaxLength().hashCode() : 0;
        return (term + result) * 31 + (this.getEnabled() ? 1 : 0);
    }

    public String toString() {
        return "TextInputEpoxyModel_{textWatcher=" + this.getTextWatcher() + ", rebuildRunnable=" + this.getAction() + ", header=" + (Object)this.getLabel() + ", hint=" + (Object)this.getHint() + ", currentValue=" + (Object)this.getInputText() + ", inputType=" + this.getInputType() + ", drawableEnd=" + this.getEndDrawable() + ", maxLength=" + this.getMaxLength() + ", enabled=" + this.getEnabled() + "}" + super.toString();
    }
}

package app.epoxy.models;

import android.text.TextWatcher;
import android.view.ViewParent;

import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.v_2;

/**
 * Setters return this and, except text and r, call w first. Action and enabled have no setter here
 * but still count in equals and hashCode.
 */
public class TextInputEpoxyModel extends TextFieldModel implements v_2 {
    public void handlePreBindChange(TextFieldHolder object, int position) {
        this.D("The model was changed during the bind call.", position);
    }

    public void handlePostBindChange(u_2 viewHolder, TextFieldHolder textFieldHolder, int position) {
        this.D("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void e(m_2 controller) {
        super.e(controller);
        this.f(controller);
    }

    @Override
    public void unbind(TextFieldHolder textFieldHolder) {
        super.unbind(textFieldHolder);
    }

    @Override
    protected TextFieldHolder H(ViewParent viewParent) {
        return new TextFieldHolder();
    }

    public TextInputEpoxyModel setHeader(String header) {
        this.w();
        super.setLabel(header);
        return this;
    }

    public TextInputEpoxyModel hint(String hint) {
        this.w();
        super.setHint(hint);
        return this;
    }

    public TextInputEpoxyModel setCurrentValue(String value) {
        this.w();
        super.setInputText(value);
        return this;
    }

    public TextInputEpoxyModel drawableEnd(Integer drawable) {
        this.w();
        super.setEndDrawable(drawable);
        return this;
    }

    public TextInputEpoxyModel textWatcher(TextWatcher textWatcher) {
        this.w();
        super.setTextWatcher(textWatcher);
        return this;
    }

    public TextInputEpoxyModel inputType(int inputType) {
        this.w();
        super.setInputType(inputType);
        return this;
    }

    public TextInputEpoxyModel maxLength(Integer maxLength) {
        this.w();
        super.setMaxLength(maxLength);
        return this;
    }

    public TextInputEpoxyModel text(CharSequence charSequence) {
        super.s(charSequence);
        return this;
    }

    /**
     * Narrows the return type so chaining continues after r.
     */
    @Override
    public TextInputEpoxyModel r(long id) {
        super.r(id);
        return this;
    }

    @Override
    public void a(Object object, int position) {
        // The holder must be a TextFieldHolder, or the cast throws ClassCastException.
        this.handlePreBindChange((TextFieldHolder)object, position);
    }

    @Override
    public void C(Object object) {
        this.unbind((TextFieldHolder)object);
    }

    @Override
    public void b(u_2 viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (TextFieldHolder)object, position);
    }

    /**
     * Text watcher and action count only by presence, so a new watcher instance alone never makes
     * models unequal. inputType is an int compared with !=, while drawable and max length use
     * equals.
     */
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
        if (this.isEnabled() != other.isEnabled()) return false;
        return true;
    }

    /**
     * Mirrors equals field by field; a field added to equals belongs here too, or equal models
     * could hash apart. Example: superclass hash 0, all else null or false, inputType 3 gives 3 *
     * 31 * 31 * 31 = 89373.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        int term = this.getTextWatcher() != null ? 1 : 0;
        result = (result + term) * 31;
        term = this.getAction() == null ? 0 : 1;
        result = (result + term) * 31;
        term = this.getLabel() != null ? ((Object)this.getLabel()).hashCode() : 0;
        result = (result + term) * 31;
        term = this.getHint() != null ? ((Object)this.getHint()).hashCode() : 0;
        result = (result + term) * 31;
        term = this.getInputText() != null ? ((Object)this.getInputText()).hashCode() : 0;
        term = (((result + term) * 31 + this.getInputType()) * 31 + (this.getEndDrawable() != null ? this.getEndDrawable().hashCode() : 0)) * 31;
        result = this.getMaxLength() != null ? this.getMaxLength().hashCode() : 0;
        return (term + result) * 31 + (this.isEnabled() ? 1 : 0);
    }

    /**
     * rebuildRunnable is getAction and currentValue is getInputText.
     */
    public String toString() {
        return "TextInputEpoxyModel_{textWatcher=" + this.getTextWatcher() + ", rebuildRunnable=" + this.getAction() + ", header=" + (Object)this.getLabel() + ", hint=" + (Object)this.getHint() + ", currentValue=" + (Object)this.getInputText() + ", inputType=" + this.getInputType() + ", drawableEnd=" + this.getEndDrawable() + ", maxLength=" + this.getMaxLength() + ", enabled=" + this.isEnabled() + "}" + super.toString();
    }
}

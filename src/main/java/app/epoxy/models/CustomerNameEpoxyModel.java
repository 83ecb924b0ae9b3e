package app.epoxy.models;

import android.text.TextWatcher;
import android.view.ViewParent;

import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.v_2;

import pool.StringConsumer;

/**
 * Each setter except text and r calls w first and returns this. Hint, max length, titles and
 * enabled have no setter here but take part in equals and hashCode.
 */
public class CustomerNameEpoxyModel extends TitleFieldModel implements v_2 {
    public void handlePreBindChange(TitleFieldHolder object, int position) {
        this.D("The model was changed during the bind call.", position);
    }

    public void handlePostBindChange(u_2 viewHolder, TitleFieldHolder titleFieldHolder, int position) {
        this.D("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void e(m_2 controller) {
        super.e(controller);
        this.f(controller);
    }

    @Override
    public void unbind(TitleFieldHolder titleFieldHolder) {
        super.unbind(titleFieldHolder);
    }

    @Override
    protected TitleFieldHolder H(ViewParent viewParent) {
        return new TitleFieldHolder();
    }

    public CustomerNameEpoxyModel setCurrentValue(String value) {
        this.w();
        super.setInputText(value);
        return this;
    }

    public CustomerNameEpoxyModel setCustomerTitle(String title) {
        this.w();
        super.setSelectedTitle(title);
        return this;
    }

    public CustomerNameEpoxyModel drawableEnd(Integer drawable) {
        this.w();
        super.setEndDrawable(drawable);
        return this;
    }

    public CustomerNameEpoxyModel inputType(int inputType) {
        this.w();
        super.setInputType(inputType);
        return this;
    }

    public CustomerNameEpoxyModel setHeader(String header) {
        this.w();
        super.setLabel(header);
        return this;
    }

    public CustomerNameEpoxyModel textWatcher(TextWatcher textWatcher) {
        this.w();
        super.setTextWatcher(textWatcher);
        return this;
    }

    public CustomerNameEpoxyModel text(CharSequence charSequence) {
        super.s(charSequence);
        return this;
    }

    @Override
    public CustomerNameEpoxyModel r(long id) {
        super.r(id);
        return this;
    }

    @Override
    public void a(Object object, int position) {
        // A holder other than TitleFieldHolder throws ClassCastException.
        this.handlePreBindChange((TitleFieldHolder)object, position);
    }

    @Override
    public void C(Object object) {
        this.unbind((TitleFieldHolder)object);
    }

    @Override
    public void b(u_2 viewHolder, Object object, int position) {
        this.handlePostBindChange(viewHolder, (TitleFieldHolder)object, position);
    }

    /**
     * The consumer counts only by presence, so swapping it for another non-null one leaves models
     * equal.
     */
    public CustomerNameEpoxyModel setOnTitleChanged(StringConsumer stringConsumer) {
        this.w();
        super.setSelectionCallback(stringConsumer);
        return this;
    }

    /**
     * Text watcher, action and title callback count only by presence; all other fields by value,
     * with inputType compared as an int and the rest null-safe.
     */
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
        // Titles compare by their own equals; null matches only null.
        if (this.getTitles() != null ? !((Object)this.getTitles()).equals(other.getTitles()) : other.getTitles() != null) {
            return false;
        }
        if (this.getSelectionCallback() == null != (other.getSelectionCallback() == null)) return false;
        if (this.isEnabled() != other.isEnabled()) return false;
        return true;
    }

    /**
     * Matches equals field by field in the same order, each step times 31. Example: superclass
     * hash 0, everything null or false, inputType 1 gives 31 to the sixth power, 887503681.
     */
    @Override
    public int hashCode() {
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
        term = (result + term) * 31 + this.getInputType();
        // Zeroed here and later used as the selection callback's term when no callback is set.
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
        result = this.isEnabled() ? 1 : 0;
        return term + result;
    }

    /**
     * header is getLabel, customerTitle is getSelectedTitle, onTitleChanged is
     * getSelectionCallback, rebuildRunnable is getAction.
     */
    @Override
    public String toString() {
        return "CustomerNameEpoxyModel_{textWatcher=" + this.getTextWatcher() + ", rebuildRunnable=" + this.getAction() + ", header=" + (Object)this.getLabel() + ", hint=" + (Object)this.getHint() + ", currentValue=" + (Object)this.getInputText() + ", inputType=" + this.getInputType() + ", drawableEnd=" + this.getEndDrawable() + ", maxLength=" + this.getMaxLength() + ", customerTitle=" + (Object)this.getSelectedTitle() + ", titles=" + this.getTitles() + ", onTitleChanged=" + this.getSelectionCallback() + ", enabled=" + this.isEnabled() + "}" + super.toString();
    }
}

package app.epoxy.models;

import android.view.ViewParent;

/**
 * Holds a single header string on top of the superclass state; setHeader calls w() before storing
 * it and returns this.
 */
public class HorizontalHeaderEpoxyModel extends TitleTextModel implements com.airbnb.epoxy.v_2 {

   @Override
   public void C(Object object) {
      unbind((TitleTextHolder) object);
   }

   @Override
   protected TitleTextHolder H(ViewParent parent) {
      // The holder is created without the parent view.
      return new TitleTextHolder();
   }

   @Override
   public void a(Object object, int position) {
      validateStateNotChangedDuringBind(((TitleTextHolder) object), position);
   }

   @Override
   public void b(com.airbnb.epoxy.u_2 viewHolder, Object object, int position) {
      validateStateNotChangedSinceAdded(viewHolder, ((TitleTextHolder) object), position);
   }

   /**
    * Throws an exception if the model has changed since being added to the Controller, but before
    * being bound.
    */
   public void validateStateNotChangedSinceAdded(com.airbnb.epoxy.u_2 diffResult,
       TitleTextHolder holder, int position) {
      D("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Throws an exception if the model was changed during the bind call.
    */
   public void validateStateNotChangedDuringBind(TitleTextHolder holder, int position) {
      D("The model was changed during the bind call.", position);
   }

   @Override
   public HorizontalHeaderEpoxyModel r(long id) {
      // Returns this typed as HorizontalHeaderEpoxyModel so an id can be set mid-chain without a
      // cast.
      super.r(id);
      return this;
   }

   public void unbind(TitleTextHolder holder) {
      super.L(holder);
   }

   // region header

   public HorizontalHeaderEpoxyModel setHeader(String value) {
      this.w();
      super.setLabel(value);
      return this;
   }

   // endregion

   public HorizontalHeaderEpoxyModel setId(CharSequence id) {
      super.s(id);
      return this;
   }

   @Override
   public void e(com.airbnb.epoxy.m_2 controller) {
      super.e(controller);
      f(controller);
   }

   @Override
   public String toString() {
      return "HorizontalHeaderEpoxyModel_{" +
          "header=" + getLabel() +
          "}" + super.toString();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof HorizontalHeaderEpoxyModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }

      HorizontalHeaderEpoxyModel that = (HorizontalHeaderEpoxyModel) o;

      // A null label equals only a null label; otherwise String.equals decides.
      return (getLabel() != null ? getLabel().equals(that.getLabel()) : that.getLabel() == null);
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (getLabel() != null ? getLabel().hashCode() : 0);
      return result;
   }
}

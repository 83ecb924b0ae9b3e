package app.epoxy.models;

import android.view.ViewParent;

import java.util.List;

/**
 * Holds an image list on top of the superclass state; setImages calls w() before storing it and
 * returns this.
 */
public class ImageListEpoxyModel extends HorizontalListModel implements com.airbnb.epoxy.v_2 {

   @Override
   public void C(Object object) {
      unbind((HorizontalListHolder) object);
   }

   @Override
   protected HorizontalListHolder H(ViewParent parent) {
      // Unlike the other models in this package, the holder receives the parent that is passed to
      // H.
      return new HorizontalListHolder(parent);
   }

   @Override
   public void a(Object object, int position) {
      validateStateNotChangedDuringBind(((HorizontalListHolder) object), position);
   }

   @Override
   public void b(com.airbnb.epoxy.u_2 viewHolder, Object object, int position) {
      validateStateNotChangedSinceAdded(viewHolder, ((HorizontalListHolder) object), position);
   }

   /**
    * Throws an exception if the model has changed since being added to the Controller, but before
    * being bound.
    */
   public void validateStateNotChangedSinceAdded(com.airbnb.epoxy.u_2 diffResult,
       HorizontalListHolder holder, int position) {
      D("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Throws an exception if the model was changed during the bind call.
    */
   public void validateStateNotChangedDuringBind(HorizontalListHolder holder, int position) {
      D("The model was changed during the bind call.", position);
   }

   @Override
   public ImageListEpoxyModel r(long id) {
      // Returns this typed as ImageListEpoxyModel so chaining keeps the subclass type.
      super.r(id);
      return this;
   }

   public void unbind(HorizontalListHolder holder) {
      super.L(holder);
   }

   // region images

   public ImageListEpoxyModel setImages(List value) {
      // The list is a raw List, so no element type is checked when it is stored.
      this.w();
      super.setItems(value);
      return this;
   }

   // endregion

   public ImageListEpoxyModel setId(CharSequence id) {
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
      return "ImageListEpoxyModel_{" +
          "images=" + getItems() +
          "}" + super.toString();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof ImageListEpoxyModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }

      ImageListEpoxyModel that = (ImageListEpoxyModel) o;

      // A null list equals only a null list; otherwise List.equals compares the elements in order.
      return (getItems() != null ? getItems().equals(that.getItems()) : that.getItems() == null);
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (getItems() != null ? getItems().hashCode() : 0);
      return result;
   }
}

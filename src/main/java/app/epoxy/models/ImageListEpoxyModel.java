package app.epoxy.models;

import android.view.ViewParent;

import java.util.List;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Holds an image list on top of the superclass state; setImages calls onMutation() before storing it and
 * returns this.
 */
public class ImageListEpoxyModel extends HorizontalListModel implements GeneratedModel {

   @Override
   protected HorizontalListHolder createNewHolder(ViewParent parent) {
      // Unlike the other models in this package, the holder receives the parent that is passed to
      // createNewHolder.
      return new HorizontalListHolder(parent);
   }

   @Override
   public void handlePostBind(Object object, int position) {
      validateStateNotChangedDuringBind(((HorizontalListHolder) object), position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
      validateStateNotChangedSinceAdded(viewHolder, ((HorizontalListHolder) object), position);
   }

   /**
    * Throws an exception if the model has changed since being added to the Controller, but before
    * being bound.
    */
   public void validateStateNotChangedSinceAdded(EpoxyViewHolder diffResult,
       HorizontalListHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Throws an exception if the model was changed during the bind call.
    */
   public void validateStateNotChangedDuringBind(HorizontalListHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public ImageListEpoxyModel id(long id) {
      // Returns this typed as ImageListEpoxyModel so chaining keeps the subclass type.
      super.id(id);
      return this;
   }

   public void unbind(HorizontalListHolder holder) {
      super.unbind(holder);
   }

   // region images

   public ImageListEpoxyModel setImages(List value) {
      // The list is a raw List, so no element type is checked when it is stored.
      this.onMutation();
      super.setItems(value);
      return this;
   }

   // endregion

   public ImageListEpoxyModel setId(CharSequence id) {
      super.id(id);
      return this;
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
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

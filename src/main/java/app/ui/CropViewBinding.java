/*
 * Wraps the view inflated from crop_view, whose root is itself the CropImageView, so getRootView
 * and the public cropImageView field return the same object. Both inflate overloads end in bind.
 */
package app.ui;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.canhub.cropper.CropImageView;

public final class CropViewBinding {
    public final CropImageView cropImageView;
    private final CropImageView rootView;

    private CropViewBinding(CropImageView rootView, CropImageView cropImageView) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
    }

    public static CropViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast needs the given view to be a CropImageView; any other view throws
        // ClassCastException.
        CropImageView cropImageView = (CropImageView) view;
        return new CropViewBinding(cropImageView, cropImageView);
    }

    public static CropViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CropViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so parent may be null only when
        // attachToParent is false.
        View view = inflater.inflate(R.layout.crop_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CropImageView getRootView() {
        return this.rootView;
    }
}

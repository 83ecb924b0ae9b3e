/*
 * Binds a list layout rooted at a ConstraintLayout, exposing a close button, a divider, a
 * RecyclerView, several text views, images and LinearLayout panels as typed fields. The caller
 * must inflate the layout and pass its root to bind. bind looks up each child by id and casts it
 * to its declared type. Only when every lookup has returned a view does the private constructor
 * store them, so each public field is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ConstraintListBinding {

    private final ConstraintLayout root;

    public final AppCompatImageButton closeButton;

    /**
     * Declared as plain View, so any kind of view under its id fits this field.
     */
    public final View divider;

    public final LinearLayout headerPanel;

    public final TextView titleText;

    public final RecyclerView itemsList;

    public final LinearLayout footerPanel;

    public final TextView subtitleText;

    public final TextView emptyText;

    public final ImageView firstImage;

    public final LinearLayout imagePanel;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final LinearLayout bottomPanel;

    public final LinearLayout actionPanel;

    public final ImageView fourthImage;

    /**
     * Reached only from bind after all fifteen children are found; it stores each argument
     * unchanged.
     */
    private ConstraintListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton closeButton, @NonNull View divider,
            @NonNull LinearLayout headerPanel, @NonNull TextView titleText,
            @NonNull RecyclerView itemsList, @NonNull LinearLayout footerPanel,
            @NonNull TextView subtitleText, @NonNull TextView emptyText,
            @NonNull ImageView firstImage, @NonNull LinearLayout imagePanel,
            @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
            @NonNull LinearLayout bottomPanel, @NonNull LinearLayout actionPanel,
            @NonNull ImageView fourthImage) {
        this.root = rootView;
        this.closeButton = closeButton;
        this.divider = divider;
        this.headerPanel = headerPanel;
        this.titleText = titleText;
        this.itemsList = itemsList;
        this.footerPanel = footerPanel;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.firstImage = firstImage;
        this.imagePanel = imagePanel;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.bottomPanel = bottomPanel;
        this.actionPanel = actionPanel;
        this.fourthImage = fourthImage;
    }

    /**
     * Requires rootView to be the root of the matching inflated layout. Lookups follow ascending
     * id order. For example, if both the close button and the fourth image were missing, the close
     * button's id is the one named in the exception, because it is checked first.
     */
    @NonNull
    public static ConstraintListBinding bind(@NonNull View rootView) {
        // The first required child that is missing ends the lookup and is reported below.
        int id;
        missingId: {
            id = 2131427993;
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = 2131428680;
            // There is no cast here, so unlike the other lookups this one cannot end in
            // ClassCastException, only in the null check below.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131428682;
            LinearLayout headerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerPanel == null) {
                break missingId;
            }

            id = 2131428986;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131428996;
            RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = 2131429302;
            LinearLayout footerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerPanel == null) {
                break missingId;
            }

            id = 2131429479;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131429763;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131429895;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131429896;
            LinearLayout imagePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (imagePanel == null) {
                break missingId;
            }

            id = 2131429945;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131430190;
            ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = 2131430546;
            LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = 2131430828;
            LinearLayout actionPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionPanel == null) {
                break missingId;
            }

            id = 2131430891;
            ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            // The root is cast only here, once every child is found, so a root that is not a
            // ConstraintLayout fails with ClassCastException at the very end rather than partway
            // through.
            return new ConstraintListBinding((ConstraintLayout) rootView, closeButton, divider, headerPanel,
                    titleText, itemsList, footerPanel, subtitleText, emptyText, firstImage, imagePanel, secondImage,
                    thirdImage, bottomPanel, actionPanel, fourthImage);
        }
        // Converts the remembered int id into its resource name so the message identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

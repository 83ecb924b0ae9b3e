/*
 * Holds typed references to the twenty-eight required child views of a LinearLayout panel, so
 * callers reach them as fields instead of searching the view tree each time. inflate builds the
 * tree from a fixed layout resource, optionally adds it to a parent, and hands the root to bind;
 * bind can also be called directly on a tree that already exists. bind looks up each child ID in a
 * fixed order, casts it to its widget type and, once all are found, passes them to the private
 * constructor, which stores them in final fields. If any lookup returns null, the resource name of
 * that ID is put into a NullPointerException and no binding is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, and inflate goes through bind, so
 * bind is the only way to get an instance. The order in which the fields are declared is not the
 * order in which the views are looked up; only the constructor parameter list matches bind.
 */
public final class DetailPanelBinding2 {
    /**
     * Filled by the second lookup in bind, right after titleLabel; actionButton2 is a separate
     * view, found seventh, after labelRow2.
     */
    public final AppCompatImageButton actionButton;
    public final AppCompatImageButton actionButton2;
    /**
     * The ten row containers are declared in name order, which puts layoutRow10 right after
     * layoutRow1; bind finds them in numeric order, interleaved with the labels and icon buttons.
     */
    public final LinearLayout layoutRow1;
    public final LinearLayout layoutRow10;
    public final LinearLayout layoutRow2;
    public final LinearLayout layoutRow3;
    public final LinearLayout layoutRow4;
    public final LinearLayout layoutRow5;
    public final LinearLayout layoutRow6;
    public final LinearLayout layoutRow7;
    public final LinearLayout layoutRow8;
    public final LinearLayout layoutRow9;
    /**
     * There is no labelRow1: the first text view bind finds is stored as titleLabel, and labelRow2
     * through labelRow7 follow it in lookup order.
     */
    public final TextView labelRow2;
    public final TextView labelRow3;
    public final TextView labelRow4;
    public final TextView labelRow5;
    public final TextView labelRow6;
    public final TextView labelRow7;
    /**
     * The nine letter-named image buttons are filled in letter order as bind reaches them, so
     * iconButtonA is the first image button after actionButton2 and iconButtonI is the last view
     * looked up.
     */
    public final AppCompatImageButton iconButtonA;
    public final AppCompatImageButton iconButtonB;
    public final AppCompatImageButton iconButtonC;
    public final AppCompatImageButton iconButtonD;
    public final AppCompatImageButton iconButtonE;
    public final AppCompatImageButton iconButtonF;
    public final AppCompatImageButton iconButtonG;
    public final AppCompatImageButton iconButtonH;
    /**
     * Comes from the very first lookup in bind; if that ID is absent, no other lookup runs.
     */
    public final TextView titleLabel;
    public final AppCompatImageButton iconButtonI;
    /**
     * The panel's top view: bind casts the view it receives instead of searching for it, and it is
     * reachable only through getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Takes the views in exactly the order bind finds them. The parameters include eleven image
     * buttons, eleven LinearLayouts counting the root and seven text views, so swapping two of the
     * same type still compiles but stores a view under the wrong name; keep this list, the call in
     * bind and the assignments below in step.
     */
    private DetailPanelBinding2(
            LinearLayout rootView,
            TextView titleLabel,
            AppCompatImageButton actionButton,
            LinearLayout layoutRow1,
            LinearLayout layoutRow2,
            LinearLayout layoutRow3,
            TextView labelRow2,
            AppCompatImageButton actionButton2,
            LinearLayout layoutRow4,
            AppCompatImageButton iconButtonA,
            AppCompatImageButton iconButtonB,
            TextView labelRow3,
            AppCompatImageButton iconButtonC,
            LinearLayout layoutRow5,
            TextView labelRow4,
            LinearLayout layoutRow6,
            TextView labelRow5,
            AppCompatImageButton iconButtonD,
            LinearLayout layoutRow7,
            AppCompatImageButton iconButtonE,
            LinearLayout layoutRow8,
            AppCompatImageButton iconButtonF,
            LinearLayout layoutRow9,
            TextView labelRow6,
            TextView labelRow7,
            AppCompatImageButton iconButtonG,
            LinearLayout layoutRow10,
            AppCompatImageButton iconButtonH,
            AppCompatImageButton iconButtonI) {
        // No null checks are needed here because bind passes only views that have already passed
        // its null checks.
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.actionButton = actionButton;
        this.layoutRow1 = layoutRow1;
        this.layoutRow2 = layoutRow2;
        this.layoutRow3 = layoutRow3;
        this.labelRow2 = labelRow2;
        this.actionButton2 = actionButton2;
        this.layoutRow4 = layoutRow4;
        this.iconButtonA = iconButtonA;
        this.iconButtonB = iconButtonB;
        this.labelRow3 = labelRow3;
        this.iconButtonC = iconButtonC;
        this.layoutRow5 = layoutRow5;
        this.labelRow4 = labelRow4;
        this.layoutRow6 = layoutRow6;
        this.labelRow5 = labelRow5;
        this.iconButtonD = iconButtonD;
        this.layoutRow7 = layoutRow7;
        this.iconButtonE = iconButtonE;
        this.layoutRow8 = layoutRow8;
        this.iconButtonF = iconButtonF;
        this.layoutRow9 = layoutRow9;
        this.labelRow6 = labelRow6;
        this.labelRow7 = labelRow7;
        this.iconButtonG = iconButtonG;
        this.layoutRow10 = layoutRow10;
        this.iconButtonH = iconButtonH;
        this.iconButtonI = iconButtonI;
    }

    /**
     * Returns the very object bind was given, typed as LinearLayout; callers attach this view
     * themselves when inflate ran without attaching.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches below rootView once per required ID through ViewBindings.findChildViewById, which
     * returns null when nothing matches. Each lookup sits inside the null check of the one before
     * it, so the first missing view ends the search and later IDs are never tried. The IDs are
     * tried in ascending numeric order.
     */
    public static DetailPanelBinding2 bind(View rootView) {
        // missingId is reassigned just before every lookup, so when control falls out of the
        // nesting it still holds the ID that came back null.
        int missingId = 2131427500;
        // A view that exists under this ID but is not a TextView fails the cast with
        // ClassCastException here, not with the NullPointerException at the end.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131427500);
        if (textView != null) {
            // Example: if the first two lookups succeed and this one returns null, missingId
            // already holds this third ID, so the message names this view rather than either
            // earlier one.
            missingId = 2131427508;
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131427508);
            if (appCompatImageButton != null) {
                missingId = 2131427509;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131427509);
                if (linearLayout != null) {
                    missingId = 2131428060;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428060);
                    if (linearLayout2 != null) {
                        missingId = 2131428171;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428171);
                        if (linearLayout3 != null) {
                            missingId = 2131428186;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131428186);
                            if (textView2 != null) {
                                missingId = 2131428264;
                                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131428264);
                                if (appCompatImageButton2 != null) {
                                    missingId = 2131428267;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428267);
                                    if (linearLayout4 != null) {
                                        missingId = 2131428338;
                                        AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131428338);
                                        if (appCompatImageButton3 != null) {
                                            missingId = 2131428341;
                                            AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131428341);
                                            if (appCompatImageButton4 != null) {
                                                // EditFormBinding2 also looks up this ID, there as
                                                // an EditText; each bind searches only below the
                                                // root it is handed, so the two lookups are
                                                // independent.
                                                missingId = 2131428474;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131428474);
                                                if (textView3 != null) {
                                                    missingId = 2131428476;
                                                    AppCompatImageButton appCompatImageButton5 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131428476);
                                                    if (appCompatImageButton5 != null) {
                                                        missingId = 2131428478;
                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428478);
                                                        if (linearLayout5 != null) {
                                                            missingId = 2131428529;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131428529);
                                                            if (textView4 != null) {
                                                                missingId = 2131428715;
                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428715);
                                                                if (linearLayout6 != null) {
                                                                    missingId = 2131428917;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, 2131428917);
                                                                    if (textView5 != null) {
                                                                        missingId = 2131428918;
                                                                        AppCompatImageButton appCompatImageButton6 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131428918);
                                                                        if (appCompatImageButton6 != null) {
                                                                            missingId = 2131428919;
                                                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428919);
                                                                            if (linearLayout7 != null) {
                                                                                missingId = 2131428931;
                                                                                AppCompatImageButton appCompatImageButton7 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131428931);
                                                                                if (appCompatImageButton7 != null) {
                                                                                    missingId = 2131428970;
                                                                                    LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428970);
                                                                                    if (linearLayout8 != null) {
                                                                                        missingId = 2131429481;
                                                                                        AppCompatImageButton appCompatImageButton8 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131429481);
                                                                                        if (appCompatImageButton8 != null) {
                                                                                            missingId = 2131429482;
                                                                                            LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131429482);
                                                                                            if (linearLayout9 != null) {
                                                                                                missingId = 2131429483;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, 2131429483);
                                                                                                if (textView6 != null) {
                                                                                                    missingId = 2131429752;
                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, 2131429752);
                                                                                                    if (textView7 != null) {
                                                                                                        missingId = 2131429755;
                                                                                                        AppCompatImageButton appCompatImageButton9 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131429755);
                                                                                                        if (appCompatImageButton9 != null) {
                                                                                                            missingId = 2131429756;
                                                                                                            LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131429756);
                                                                                                            if (linearLayout10 != null) {
                                                                                                                missingId = 2131430918;
                                                                                                                AppCompatImageButton appCompatImageButton10 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131430918);
                                                                                                                if (appCompatImageButton10 != null) {
                                                                                                                    missingId = 2131430919;
                                                                                                                    AppCompatImageButton appCompatImageButton11 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131430919);
                                                                                                                    if (appCompatImageButton11 != null) {
                                                                                                                        // Reached only when all twenty-eight lookups
                                                                                                                        // succeeded. The root is cast to LinearLayout only
                                                                                                                        // now, so a root of another type fails with
                                                                                                                        // ClassCastException after every child has been
                                                                                                                        // found.
                                                                                                                        return new DetailPanelBinding2((LinearLayout) rootView, textView, appCompatImageButton, linearLayout, linearLayout2, linearLayout3, textView2, appCompatImageButton2, linearLayout4, appCompatImageButton3, appCompatImageButton4, textView3, appCompatImageButton5, linearLayout5, textView4, linearLayout6, textView5, appCompatImageButton6, linearLayout7, appCompatImageButton7, linearLayout8, appCompatImageButton8, linearLayout9, textView6, textView7, appCompatImageButton9, linearLayout10, appCompatImageButton10, appCompatImageButton11);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check ends here; getResourceName turns the numeric ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Inflates the panel and binds it in one step; getRoot on the result is the newly inflated
     * view.
     */
    public static DetailPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can build layout parameters for that container, while
        // attachToRoot false keeps the view unattached and makes inflate return the new view
        // itself instead of parent.
        View root = inflater.inflate(2131624321, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException; with false, the caller adds getRoot() itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing, the new view is already inside parent
        // when the exception is thrown.
        return bind(root);
    }
}

/*
 * Binds the main_pages screen: a RelativeLayout root with a FrameLayout, two
 * FragmentContainerViews, a LinearLayout, an included panel wrapped in IncludedLayoutBinding, a
 * RadioGroup with two RadioButtons, and a ViewPager2. bind looks up nine ids in a fixed order,
 * builds the nested binding as soon as the include is found, and throws a NullPointerException
 * naming the first absent id. inflate and inflateWithParent inflate main_pages and then bind it.
 * The root is reached through getRoot only.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class MainPagerBinding {
    private final RelativeLayout rootView;

    public final FrameLayout frameLayout;

    /**
     * firstContainer and secondContainer are bound to first_screen and second_screen; both must
     * exist even if only one is shown.
     */
    public final FragmentContainerView firstContainer;

    public final FragmentContainerView secondContainer;

    /**
     * Bound to main_tabs, which is passed as the constructor parameter container.
     */
    public final LinearLayout linearLayout;

    /**
     * Built by IncludedLayoutBinding.bind from the view with id included_layout.
     */
    public final IncludedLayoutBinding panel;

    public final RadioGroup radioGroup;

    /**
     * firstRadio and secondRadio come from tab1 and tab2; the binding does not record which one
     * the RadioGroup has checked.
     */
    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    /**
     * Must be an androidx ViewPager2; the generic lookup casts to whatever type the variable
     * declares.
     */
    public final ViewPager2 viewPager;

    /**
     * Parameter names differ from field names (firstScreen to firstContainer, container to
     * linearLayout, includedLayout to panel, tab1 and tab2 to the radio fields); bind passes
     * arguments in this parameter order.
     */
    private MainPagerBinding(final RelativeLayout rootView, final FrameLayout frameLayout,
            final FragmentContainerView firstScreen, final FragmentContainerView secondScreen,
            final LinearLayout container, final IncludedLayoutBinding includedLayout,
            final RadioGroup radioGroup, final RadioButton tab1, final RadioButton tab2,
            final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.firstContainer = firstScreen;
        this.secondContainer = secondScreen;
        this.linearLayout = container;
        this.panel = includedLayout;
        this.radioGroup = radioGroup;
        this.firstRadio = tab1;
        this.secondRadio = tab2;
        this.viewPager = viewPager;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static MainPagerBinding bind(final View rootView) {

        // id is reset before each of the nine lookups, so the throw reports the first one missing;
        // with everything up to radio_group present but tab1 absent, the message names tab1.
        int id = R.id.frame_layout;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frame_layout);
        if (frameLayout != null) {
            id = R.id.first_screen;
            FragmentContainerView firstScreen =
                    ViewBindings.findChildViewById(rootView, R.id.first_screen);
            if (firstScreen != null) {
                id = R.id.second_screen;
                FragmentContainerView secondScreen =
                        ViewBindings.findChildViewById(rootView, R.id.second_screen);
                if (secondScreen != null) {
                    id = R.id.main_tabs;
                    LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.main_tabs);
                    if (container != null) {
                        id = R.id.included_layout;
                        // The include is fetched as a plain View and handed to
                        // IncludedLayoutBinding.bind straight away, so any exception from that
                        // call escapes before radio_group and later ids are checked.
                        View includedLayout = ViewBindings.findChildViewById(rootView, R.id.included_layout);
                        if (includedLayout != null) {
                            IncludedLayoutBinding binding = IncludedLayoutBinding.bind(includedLayout);

                            id = R.id.radio_group;
                            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
                            if (radioGroup != null) {
                                id = R.id.tab1;
                                RadioButton tab1 = ViewBindings.findChildViewById(rootView, R.id.tab1);
                                if (tab1 != null) {
                                    id = R.id.tab2;
                                    RadioButton tab2 = ViewBindings.findChildViewById(rootView, R.id.tab2);
                                    if (tab2 != null) {
                                        id = R.id.view_pager;
                                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
                                        if (viewPager != null) {
                                            // Only reached when all nine lookups succeed; the root
                                            // must be a RelativeLayout or the cast throws
                                            // ClassCastException.
                                            return new MainPagerBinding((RelativeLayout) rootView,
                                                    frameLayout, firstScreen, secondScreen, container,
                                                    binding, radioGroup, tab1, tab2, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and attaches nothing; the caller places the root view.
     */
    public static MainPagerBinding inflate(final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null; the view is added before bind runs, so
     * it stays in the parent if bind throws.
     */
    public static MainPagerBinding inflateWithParent(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        var rootView = inflater.inflate(R.layout.main_pages, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }
}

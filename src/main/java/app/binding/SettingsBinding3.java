/*
 * Inflates or binds the settings layout, whose root is a RelativeLayout, and exposes each required
 * child as a typed final field. These include three included item blocks, an included summary grid
 * and another included block, plus inputs, spinners, switches, radio controls, rows and a scroll
 * container. inflate builds the view tree and delegates to bind. bind resolves all 45 children in
 * one fixed sequence and calls the private constructor only when every lookup has succeeded.
 * Included layouts are found by their include ID and wrapped by their own binding's bind, so their
 * inner views are reached through those nested objects.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * 複合レイアウト（include あり）用ViewBinding
 */
public final class SettingsBinding3 {
    private final RelativeLayout rootView;

    /**
     * A nested binding for the firstItem include. The views inside that include are reached
     * through this object, not through fields of this class.
     */
    public final ItemBinding firstItem;         // id = firstItem
    public final ItemBinding secondItem;        // id = secondItem
    /**
     * Wrapped by GridFormBinding, a different nested binding type from the one used for the three
     * item includes.
     */
    public final GridFormBinding summarySection;// id = summarySection
    public final LinearLayout sectionLayout;    // id = sectionLayout
    /**
     * Looked up by the sectionButton ID, which differs from the field name.
     */
    public final AppCompatButton actionButton;  // id = sectionButton
    public final RadioButton radioOne;          // id = radioOne
    public final RadioButton radioTwo;          // id = radioTwo
    public final EditText noteInput;            // id = noteInput
    /**
     * titleText and subtitleText are looked up by the settingsTitle and settingsSubtitle IDs.
     */
    public final TextView titleText;            // id = settingsTitle
    public final TextView subtitleText;         // id = settingsSubtitle
    /**
     * The lookup is typed, so the flexLayout view in the layout must be a FlexboxLayout from the
     * flexbox library, or the assignment in bind throws ClassCastException.
     */
    public final FlexboxLayout flexLayout;      // id = flexLayout
    public final LinearLayout rowLayoutOne;     // id = rowLayoutOne
    public final LinearLayout rowLayoutTwo;     // id = rowLayoutTwo
    public final SwitchCompat enableSwitch;     // id = enableSwitch
    public final EditText amountInput;          // id = amountInput
    public final EditText quantityInput;        // id = quantityInput
    public final EditText priceInput;           // id = priceInput
    public final TextView totalText;            // id = totalText
    public final LinearLayout footerLayout;     // id = footerLayout
    public final Spinner spinnerOne;            // id = spinnerOne
    public final EditText memoInput;            // id = memoInput
    public final LinearLayout detailLayout;     // id = detailLayout
    public final Spinner spinnerTwo;            // id = spinnerTwo
    public final LinearLayout extraLayout;      // id = extraLayout
    public final MaterialCardView cardView;     // id = cardView
    public final SwitchCompat switchSecondary;  // id = switchSecondary
    public final RadioButton radioThree;        // id = radioThree
    /**
     * Uses the same includedBlock ID and IncludedBlockBinding type as FormBinding12.
     */
    public final IncludedBlockBinding includedBlock; // id = includedBlock
    public final LinearLayout optionsLayoutA;   // id = optionsLayoutA
    public final LinearLayout optionsLayoutB;   // id = optionsLayoutB
    public final LinearLayout optionsLayoutC;   // id = optionsLayoutC
    public final RadioButton radioFour;         // id = radioFour
    public final Spinner spinnerThree;          // id = spinnerThree
    public final LinearLayout optionsLayoutD;   // id = optionsLayoutD
    public final EditText commentInput;         // id = commentInput
    public final LinearLayout optionsLayoutE;   // id = optionsLayoutE
    /**
     * The third item include is looked up late in bind, after the options layouts, even though it
     * shares the ItemBinding type with firstItem and secondItem.
     */
    public final ItemBinding thirdItem;         // id = thirdItem
    public final TextView footerText;           // id = footerText
    public final EditText nameInput;            // id = nameInput
    public final EditText codeInput;            // id = codeInput
    public final LinearLayout checkoutLayout;   // id = checkoutLayout
    /**
     * choiceGroup is bound as a separate field from radioOne through radioFour; each one is looked
     * up by its own ID.
     */
    public final RadioGroup choiceGroup;        // id = choiceGroup
    public final NestedScrollView scrollView;   // id = scrollView
    public final SwitchCompat switchThird;      // id = switchThird
    public final Spinner spinnerFour;           // id = spinnerFour

    /**
     * Only stores the views. The parameter order must match the argument list in bind exactly:
     * many parameters share a type, such as ten LinearLayouts and eight EditTexts, so a swap would
     * compile but store the wrong view.
     */
    private SettingsBinding3(RelativeLayout rootView,
            ItemBinding firstItem,
            ItemBinding secondItem,
            GridFormBinding summarySection,
            LinearLayout sectionLayout,
            AppCompatButton actionButton,
            RadioButton radioOne,
            RadioButton radioTwo,
            EditText noteInput,
            TextView titleText,
            TextView subtitleText,
            FlexboxLayout flexLayout,
            LinearLayout rowLayoutOne,
            LinearLayout rowLayoutTwo,
            SwitchCompat enableSwitch,
            EditText amountInput,
            EditText quantityInput,
            EditText priceInput,
            TextView totalText,
            LinearLayout footerLayout,
            Spinner spinnerOne,
            EditText memoInput,
            LinearLayout detailLayout,
            Spinner spinnerTwo,
            LinearLayout extraLayout,
            MaterialCardView cardView,
            SwitchCompat switchSecondary,
            RadioButton radioThree,
            IncludedBlockBinding includedBlock,
            LinearLayout optionsLayoutA,
            LinearLayout optionsLayoutB,
            LinearLayout optionsLayoutC,
            RadioButton radioFour,
            Spinner spinnerThree,
            LinearLayout optionsLayoutD,
            EditText commentInput,
            LinearLayout optionsLayoutE,
            ItemBinding thirdItem,
            TextView footerText,
            EditText nameInput,
            EditText codeInput,
            LinearLayout checkoutLayout,
            RadioGroup choiceGroup,
            NestedScrollView scrollView,
            SwitchCompat switchThird,
            Spinner spinnerFour) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.summarySection = summarySection;
        this.sectionLayout = sectionLayout;
        this.actionButton = actionButton;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.noteInput = noteInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.flexLayout = flexLayout;
        this.rowLayoutOne = rowLayoutOne;
        this.rowLayoutTwo = rowLayoutTwo;
        this.enableSwitch = enableSwitch;
        this.amountInput = amountInput;
        this.quantityInput = quantityInput;
        this.priceInput = priceInput;
        this.totalText = totalText;
        this.footerLayout = footerLayout;
        this.spinnerOne = spinnerOne;
        this.memoInput = memoInput;
        this.detailLayout = detailLayout;
        this.spinnerTwo = spinnerTwo;
        this.extraLayout = extraLayout;
        this.cardView = cardView;
        this.switchSecondary = switchSecondary;
        this.radioThree = radioThree;
        this.includedBlock = includedBlock;
        this.optionsLayoutA = optionsLayoutA;
        this.optionsLayoutB = optionsLayoutB;
        this.optionsLayoutC = optionsLayoutC;
        this.radioFour = radioFour;
        this.spinnerThree = spinnerThree;
        this.optionsLayoutD = optionsLayoutD;
        this.commentInput = commentInput;
        this.optionsLayoutE = optionsLayoutE;
        this.thirdItem = thirdItem;
        this.footerText = footerText;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.checkoutLayout = checkoutLayout;
        this.choiceGroup = choiceGroup;
        this.scrollView = scrollView;
        this.switchThird = switchThird;
        this.spinnerFour = spinnerFour;
    }

    /**
     * Returns the RelativeLayout passed to bind; after inflate, that is the newly inflated layout
     * root.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached.
     */
    public static SettingsBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, since addView is then
     * called on it.
     */
    public static SettingsBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, so bind gets the
        // RelativeLayout root. A given parent still supplies the layout params.
        View root = inflater.inflate(R.layout.settings_layout, parent, false);
        if (attachToParent) {
            // The root is attached only after inflation, so the added view and the bound view are
            // the same object.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById goes through rootView's children and searches below each of them, so a
     * view at any depth can match, but rootView itself cannot. rootView must be a RelativeLayout
     * for the final cast to succeed.
     */
    public static SettingsBinding3 bind(View rootView) {
        // 必須のViewを順に探し、見つからなければそのIDのリソース名を付けて例外を投げる
        int id;
        missingId:
        {
            id = R.id.firstItem;
            View firstItemView = ViewBindings.findChildViewById(rootView, id);
            if (firstItemView == null) {
                break missingId;
            }
            // The nested bind runs right away, before secondItem is looked up. A failure inside
            // the first include therefore escapes before any later ID is checked.
            ItemBinding firstItem = ItemBinding.bind(firstItemView);

            id = R.id.secondItem;
            View secondItemView = ViewBindings.findChildViewById(rootView, id);
            if (secondItemView == null) {
                break missingId;
            }
            ItemBinding secondItem = ItemBinding.bind(secondItemView);

            id = R.id.summarySection;
            View summarySectionView = ViewBindings.findChildViewById(rootView, id);
            if (summarySectionView == null) {
                break missingId;
            }
            // The root of the summary include goes to GridFormBinding.bind, and any exception from
            // it propagates out uncaught.
            GridFormBinding summarySection = GridFormBinding.bind(summarySectionView);

            id = R.id.sectionLayout;
            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            // The sectionButton ID is stored in the field named actionButton.
            id = R.id.sectionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.radioOne;
            RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }

            id = R.id.radioTwo;
            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }

            id = R.id.noteInput;
            EditText noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.settingsTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.settingsSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.flexLayout;
            FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexLayout == null) {
                break missingId;
            }

            id = R.id.rowLayoutOne;
            LinearLayout rowLayoutOne = ViewBindings.findChildViewById(rootView, id);
            if (rowLayoutOne == null) {
                break missingId;
            }

            id = R.id.rowLayoutTwo;
            LinearLayout rowLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowLayoutTwo == null) {
                break missingId;
            }

            id = R.id.enableSwitch;
            // The lookup is typed as SwitchCompat, so a platform Switch with this ID would make
            // the assignment throw ClassCastException, not break to the missing-view path.
            SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = R.id.amountInput;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.quantityInput;
            EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
            if (quantityInput == null) {
                break missingId;
            }

            id = R.id.priceInput;
            EditText priceInput = ViewBindings.findChildViewById(rootView, id);
            if (priceInput == null) {
                break missingId;
            }

            id = R.id.totalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.spinnerOne;
            Spinner spinnerOne = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOne == null) {
                break missingId;
            }

            id = R.id.memoInput;
            EditText memoInput = ViewBindings.findChildViewById(rootView, id);
            if (memoInput == null) {
                break missingId;
            }

            id = R.id.detailLayout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.spinnerTwo;
            Spinner spinnerTwo = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTwo == null) {
                break missingId;
            }

            id = R.id.extraLayout;
            LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            // The cardView ID must resolve to a MaterialCardView here, while CardItemBinding9
            // expects a plain CardView under a different ID.
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.switchSecondary;
            SwitchCompat switchSecondary = ViewBindings.findChildViewById(rootView, id);
            if (switchSecondary == null) {
                break missingId;
            }

            id = R.id.radioThree;
            RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
            if (radioThree == null) {
                break missingId;
            }

            id = R.id.includedBlock;
            View includedBlockView = ViewBindings.findChildViewById(rootView, id);
            if (includedBlockView == null) {
                break missingId;
            }
            // The include is found by its ID and wrapped. Exceptions from
            // IncludedBlockBinding.bind skip the resource-name message below.
            IncludedBlockBinding includedBlock = IncludedBlockBinding.bind(includedBlockView);

            id = R.id.optionsLayoutA;
            LinearLayout optionsLayoutA = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayoutA == null) {
                break missingId;
            }

            id = R.id.optionsLayoutB;
            LinearLayout optionsLayoutB = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayoutB == null) {
                break missingId;
            }

            id = R.id.optionsLayoutC;
            LinearLayout optionsLayoutC = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayoutC == null) {
                break missingId;
            }

            id = R.id.radioFour;
            RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
            if (radioFour == null) {
                break missingId;
            }

            id = R.id.spinnerThree;
            Spinner spinnerThree = ViewBindings.findChildViewById(rootView, id);
            if (spinnerThree == null) {
                break missingId;
            }

            id = R.id.optionsLayoutD;
            LinearLayout optionsLayoutD = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayoutD == null) {
                break missingId;
            }

            id = R.id.commentInput;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.optionsLayoutE;
            LinearLayout optionsLayoutE = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayoutE == null) {
                break missingId;
            }

            id = R.id.thirdItem;
            View thirdItemView = ViewBindings.findChildViewById(rootView, id);
            if (thirdItemView == null) {
                break missingId;
            }
            // This is the third ItemBinding. Each item include gets its own instance, bound to its
            // own root.
            ItemBinding thirdItem = ItemBinding.bind(thirdItemView);

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.codeInput;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.checkoutLayout;
            LinearLayout checkoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkoutLayout == null) {
                break missingId;
            }

            id = R.id.choiceGroup;
            RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
            if (choiceGroup == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // The scroll container is looked up like any other child. The views inside it are
            // found through the same search from rootView, not through this field.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.switchThird;
            SwitchCompat switchThird = ViewBindings.findChildViewById(rootView, id);
            if (switchThird == null) {
                break missingId;
            }

            id = R.id.spinnerFour;
            Spinner spinnerFour = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFour == null) {
                // This is the last check. Reaching the return means every lookup was non-null and
                // every nested bind returned.
                break missingId;
            }

            // The argument order must line up with the constructor's parameter order. The cast
            // throws ClassCastException if rootView is not a RelativeLayout.
            return new SettingsBinding3((RelativeLayout) rootView,
                    firstItem, secondItem,
                    summarySection, sectionLayout, actionButton, radioOne, radioTwo, noteInput,
                    titleText, subtitleText, flexLayout, rowLayoutOne, rowLayoutTwo, enableSwitch,
                    amountInput, quantityInput, priceInput, totalText, footerLayout, spinnerOne,
                    memoInput, detailLayout, spinnerTwo, extraLayout,
                    cardView, switchSecondary, radioThree, includedBlock, optionsLayoutA, optionsLayoutB, optionsLayoutC, radioFour,
                    spinnerThree, optionsLayoutD, commentInput, optionsLayoutE, thirdItem,
                    footerText, nameInput, codeInput, checkoutLayout, choiceGroup, scrollView, switchThird, spinnerFour);
        }
        // This line is reached only through a break, and id holds the first ID whose lookup
        // returned null. For example, if both radioTwo and spinnerFour are missing, only the
        // radioTwo resource is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

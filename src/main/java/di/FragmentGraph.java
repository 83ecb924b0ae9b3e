/*
 * Declares the fragment-level Hilt component. Its supertypes give inject methods and entry points
 * for some fragments, dialogs and listener hosts, and the abstract methods below cover further
 * types one each. ChangePasswordFragment, for one, goes through injectFragment from
 * ChangePasswordFragmentInjector rather than a method here. Dagger implements all of them, so a
 * fragment or dialog can only be injected once its interface or method appears in this class.
 * FragmentEntryPoint serves the default view-model factories of these fragments.
 */
package di;

import app.cattle.form.CattleEligibilityDialog;
import app.cattle.form.CattleFormSheet;
import app.cattle.form.CattleInsuranceFragment;
import app.cattle.form.CattleTodoFragment;
import app.contact.ContactFragment;
import app.contact.TicketsFragment;
import app.dialogs.SelectionListener;
import app.followup.ui.FollowUpFragment;
import app.followup.ui.LeadStatusDialog;
import app.followup.ui.LocationPickerDialog;
import app.followup.ui.TermsDialog;
import app.fragment.health.HealthOfflineRequestBottomSheet;
import app.injection.ChangeListenerHost;
import app.injection.GameListFragment;
import app.injection.LifecycleObserverHost;
import app.injection.ListenerHost;
import app.injection.ResultCallbackHost;
import app.injection.TextClickBaseModel;
import app.profile.BankDetailsFragment;
import app.profile.ProfileFragment;
import app.promotion.details.PromotionDetailsSheet;
import app.rewards.drc.CancelDrcDialog;
import app.rewards.drc.CreateDrcFragment;
import app.rewards.drc.RemoveTrpFragment;
import app.rewards.drc.TrpConversionFragment;
import app.selsavio.picker.CityPickerDialog;
import app.selsavio.picker.GaragePickerDialog;
import app.shop.ShopFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import fragmentinjectors.ReferralOptionsFragmentEntryPoint;

import zensazo.LifeProposalsFragment;
import zensazo.LifeQuotationsFragment;

/**
 * The fragment component: the entry points that the Hilt fragments and their view-model factory
 * cast it to.
 */
public abstract class FragmentGraph implements FragmentComponent,
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    app.base.hilt.ComponentInjector,
    app.dialogs.ComponentInjector,
    SelectionListener,
    ChangeListenerHost,
    ResultCallbackHost,
    ListenerHost,
    LifecycleObserverHost,
    TextClickBaseModel,
    ChangePasswordFragmentInjector,
    ReferralOptionsFragmentEntryPoint {
  /**
   * Each method takes the instance itself and returns nothing; its members are set in place.
   */
  public abstract void injectLifeQuotationsFragment(LifeQuotationsFragment lifeQuotationsFragment);

  public abstract void injectContactFragment(ContactFragment contactFragment);

  public abstract void injectCancelDrcDialog(CancelDrcDialog cancelDrcDialog);

  /**
   * Bottom sheets and dialogs are injected through this fragment component the same way as plain
   * fragments.
   */
  public abstract void injectHealthOfflineRequestBottomSheet(HealthOfflineRequestBottomSheet healthOfflineRequestBottomSheet);

  public abstract void injectPromotionDetailsSheet(PromotionDetailsSheet promotionDetailsSheet);

  public abstract void injectShopFragment(ShopFragment shopFragment);

  public abstract void injectCityPickerDialog(CityPickerDialog cityPickerDialog);

  public abstract void injectCattleInsuranceFragment(CattleInsuranceFragment cattleInsuranceFragment);

  public abstract void injectFollowUpFragment(FollowUpFragment followUpFragment);

  public abstract void injectCattleTodoFragment(CattleTodoFragment cattleTodoFragment);

  /**
   * ProfileFragment's userProvider is also the field that
   * QuoteFormFragmentInjector.injectUserProvider writes.
   */
  public abstract void injectProfileFragment(ProfileFragment profileFragment);

  public abstract void injectCreateDrcFragment(CreateDrcFragment createDrcFragment);

  public abstract void injectGameListFragment(GameListFragment gameListFragment);

  public abstract void injectTicketsFragment(TicketsFragment ticketsFragment);

  public abstract void injectCattleFormSheet(CattleFormSheet cattleFormSheet);

  public abstract void injectCattleEligibilityDialog(CattleEligibilityDialog cattleEligibilityDialog);

  public abstract void injectTermsDialog(TermsDialog termsDialog);

  public abstract void injectBankDetailsFragment(BankDetailsFragment bankDetailsFragment);

  /**
   * TrpConversionFragment's viewModelFactory is the field that
   * DrcDetailsFragmentInjector.injectUserProvider writes, storing a UserProvider there.
   */
  public abstract void injectTrpConversionFragment(TrpConversionFragment trpConversionFragment);

  public abstract void injectLocationPickerDialog(LocationPickerDialog locationPickerDialog);

  public abstract void injectGaragePickerDialog(GaragePickerDialog garagePickerDialog);

  public abstract void injectRemoveTrpFragment(RemoveTrpFragment removeTrpFragment);

  public abstract void injectLeadStatusDialog(LeadStatusDialog leadStatusDialog);

  public abstract void injectLifeProposalsFragment(LifeProposalsFragment lifeProposalsFragment);
}

/*
 * Builds the app's dependency graph. It has a root AppComponentImpl, made from a ContextHolder,
 * and child graphs for retained activity state, activities, fragments, view models and services.
 * Each child graph comes from a small builder that null-checks its inputs. Child graphs keep a
 * reference to the root and read app-level objects through its Provider fields, so one
 * UserProvider or repository instance serves every screen and service. Each graph fills its
 * Provider fields in initialize with switching providers that build by integer id only when get()
 * runs, and DoubleCheck-wrapped fields keep their first result. View models are found through two
 * maps that use the same class-name keys.
 */
package in.drarovia.quickinsure.global;

import di.ActivityGraph;
import di.ActivityRetainedGraph;
import di.AppComponent;
import di.FragmentGraph;
import di.ServiceGraph;
import di.ViewModelGraph;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import in.drarovia.quickinsure.activity.AgreementProcessActivity;
import in.drarovia.quickinsure.activity.AlertsListActivity;
import in.drarovia.quickinsure.activity.AppLinkHandler;
import in.drarovia.quickinsure.activity.AppLinkHandler_MembersInjector;
import in.drarovia.quickinsure.activity.ChangePasswordActivity;
import in.drarovia.quickinsure.activity.CheckPolicyPaymentStatus;
import in.drarovia.quickinsure.activity.CityListActivity;
import in.drarovia.quickinsure.activity.ClaimSupportActivity;
import in.drarovia.quickinsure.activity.CommissionActivity;
import in.drarovia.quickinsure.activity.CouponActivity;
import in.drarovia.quickinsure.activity.CreateQuotationActivity;
import in.drarovia.quickinsure.activity.FeedbackActivity;
import in.drarovia.quickinsure.activity.FirstActivity;
import in.drarovia.quickinsure.activity.FirstActivity_MembersInjector;
import in.drarovia.quickinsure.activity.HomeScreenActivity;
import in.drarovia.quickinsure.activity.HomeScreenActivity_MembersInjector;
import in.drarovia.quickinsure.activity.LoginActivity;
import in.drarovia.quickinsure.activity.LoginActivity_MembersInjector;
import in.drarovia.quickinsure.activity.MainActivityV2;
import in.drarovia.quickinsure.activity.OtpVerificationScreen;
import in.drarovia.quickinsure.activity.OtpVerificationScreen_MembersInjector;
import in.drarovia.quickinsure.activity.PaymentTicketsActivity;
import in.drarovia.quickinsure.activity.PieChartActivity;
import in.drarovia.quickinsure.activity.ProfileActivity;
import in.drarovia.quickinsure.activity.ProfileActivity_MembersInjector;
import in.drarovia.quickinsure.activity.ProfileMainActivity;
import in.drarovia.quickinsure.activity.ProfileMainActivity_MembersInjector;
import in.drarovia.quickinsure.activity.RedeemOptionsActivity;
import in.drarovia.quickinsure.activity.RedemptionHistoryActivity;
import in.drarovia.quickinsure.activity.ReferTerritoryManagerActivity;
import in.drarovia.quickinsure.activity.ReferrerLeadershipProgramActivity;
import in.drarovia.quickinsure.activity.ResetPasswordActivity;
import in.drarovia.quickinsure.activity.ResetPasswordVerificationScreen;
import in.drarovia.quickinsure.activity.RewardHistoryActivity;
import in.drarovia.quickinsure.activity.RewardProgramActivity;
import in.drarovia.quickinsure.activity.SignUpActivity;
import in.drarovia.quickinsure.activity.SignUpActivity_MembersInjector;
import in.drarovia.quickinsure.activity.SignatureActivity;
import in.drarovia.quickinsure.activity.SmartEntrepreneurActivity;
import in.drarovia.quickinsure.activity.TermsOfUseActivity;
import in.drarovia.quickinsure.activity.TrainingDocActivity;
import in.drarovia.quickinsure.activity.TrainingDocActivity_MembersInjector;
import in.drarovia.quickinsure.activity.WebviewActivity;
import in.drarovia.quickinsure.activity.WebviewActivity_MembersInjector;
import in.drarovia.quickinsure.activity.selsavio.SelsavioCreateLeadActivity;
import in.drarovia.quickinsure.activity.selsavio.SelsavioLeadListingActivity;
import in.drarovia.quickinsure.activity.cattle.AddCattleToQuotationActivity;
import in.drarovia.quickinsure.activity.cattle.AddCattleToQuotationActivity_MembersInjector;
import in.drarovia.quickinsure.activity.cattle.CattleCallDetailsActivity;
import in.drarovia.quickinsure.activity.cattle.CattleCallDetailsActivity_MembersInjector;
import in.drarovia.quickinsure.activity.cattle.CattlePremiumDetails;
import in.drarovia.quickinsure.activity.cattle.CattleQuotationDetailsActivity;
import in.drarovia.quickinsure.activity.cattle.CattleQuotesActivity;
import in.drarovia.quickinsure.activity.contacts.NortaDexActivity;
import in.drarovia.quickinsure.activity.contacts.NortaDexDetailsActivity;
import in.drarovia.quickinsure.activity.contacts.NortaDexDetailsActivity_MembersInjector;
import in.drarovia.quickinsure.activity.contacts.SecuredLeadsActivity;
import in.drarovia.quickinsure.activity.dynamicProduct.DynamicInputActivity;
import in.drarovia.quickinsure.activity.dynamicProduct.DynamicPremiumDetails;
import in.drarovia.quickinsure.activity.dynamicProduct.DynamicQuotesActivity;
import in.drarovia.quickinsure.activity.health.HealthNewQuoteActivity;
import in.drarovia.quickinsure.activity.health.ShowHealthQuotationOnlineActivity;
import in.drarovia.quickinsure.activity.index.SingleTodoActivity;
import in.drarovia.quickinsure.activity.inspection.InspectionCameraActivityV2;
import in.drarovia.quickinsure.activity.inspection.InspectionCoverFlowSummaryActivity;
import in.drarovia.quickinsure.activity.inspection.InspectionDocumentsUploadActivity;
import in.drarovia.quickinsure.activity.inspection.InspectionPreviewActivity;
import in.drarovia.quickinsure.activity.inspection.InspectionQuestionActivity;
import in.drarovia.quickinsure.activity.inspection.InspectionVideoCaptureActivity;
import in.drarovia.quickinsure.activity.inspection.InspectionVideoPreviewActivity;
import in.drarovia.quickinsure.activity.leads.ReferAndEarnWithLeadsActivity;
import in.drarovia.quickinsure.activity.leads.ReferAndEarnWithLeadsActivity_MembersInjector;
import in.drarovia.quickinsure.activity.life.LifeCustomerDetailsActivity;
import in.drarovia.quickinsure.activity.life.LifeInsuranceDetailsActivity;
import in.drarovia.quickinsure.activity.life.LifeInsuranceSummaryActivity;
import in.drarovia.quickinsure.activity.life.LifeQuotationCreateActivity;
import in.drarovia.quickinsure.activity.life.LifeShowQuotationsOnlineActivity;
import in.drarovia.quickinsure.activity.promotions.PromotionDetailActivity;
import in.drarovia.quickinsure.activity.promotions.PromotionListActivity;
import in.drarovia.quickinsure.activity.promotions.PromotionsMainActivity;
import in.drarovia.quickinsure.activity.referGame.GenerateLeadActivity;
import in.drarovia.quickinsure.activity.referGame.SpinGameListActivity;
import in.drarovia.quickinsure.activity.rewards.DrcListActivity;
import in.drarovia.quickinsure.activity.rewards.InstantRedemptionActivity;
import in.drarovia.quickinsure.activity.rewards.RewardsHomeActivity;
import in.drarovia.quickinsure.activity.rewards.TravelRewardHistoryActivity;
import in.drarovia.quickinsure.activity.rewards.TravelRewardPlansActivity;
import in.drarovia.quickinsure.activity.support.CentralSupportActivity;
import in.drarovia.quickinsure.activity.support.CreateTicketActivity;
import in.drarovia.quickinsure.activity.travel.TravelQuotationStudentDetailsActivity;
import in.drarovia.quickinsure.fragment.profile.ChangePasswordFragment;
import in.drarovia.quickinsure.fragment.referral.ReferralOptionsFragment;
import in.drarovia.quickinsure.gcm.InspectionOfflineSyncService;
import in.drarovia.quickinsure.gcm.MyGcmListenerService;
import in.drarovia.quickinsure.service.FeedbackService;
import in.drarovia.quickinsure.v2.GenericRTOCityStateListActivity;
import in.drarovia.quickinsure.v2.activities.RewardCouponActivityV2;
import in.drarovia.quickinsure.v2.repositories.SelsavioRepository;
import in.drarovia.quickinsure.v2.repositories.CattleRepository;
import in.drarovia.quickinsure.v2.repositories.PromotionsRepository;
import in.drarovia.quickinsure.v2.repositories.QuotationRepository;
import in.drarovia.quickinsure.v2.repositories.HealthRepository;
import in.drarovia.quickinsure.v2.repositories.LifeQuotationRepository;
import in.drarovia.quickinsure.v2.repositories.RtoRepository;
import in.drarovia.quickinsure.v2.repositories.TransactionRepository;
import in.drarovia.quickinsure.v2.repositories.RewardsRepository;
import in.drarovia.quickinsure.v2.repositories.ShopRepository;
import in.drarovia.quickinsure.v2.repositories.TodoRepository;
import in.drarovia.quickinsure.v2.repositories.UserRepository;
import in.drarovia.quickinsure.v2.repositories.nortadex.NortaDexRepository;
import in.drarovia.quickinsure.v2.repositories.leads.LeadsRepository;
import in.drarovia.quickinsure.v2.viewmodels.life.LifeSummaryViewModel;

import java.util.Map;
import java.util.Set;

import jb.ContextHolder;
import jb.ContextResolver;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import builders.RetainedActivityCreator;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.internal.Preconditions;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

import componentmanager.ComponentScopeHolder;
import componentmanager.ActivityRetainedComponentProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di.AppModule;
import app.di.NetworkModule;

import api.QuickInsureApi;
import api.ApiClient;
import api.ApiService;

import user.UserProvider;

import inspection.AbstractInspectionUploader;

import app.rto.RtoDao;

import support.TicketApi;

import feedback.FeedbackServiceInjector;

import messaging.InspectionOfflineSyncServiceInjector;
import messaging.MyGcmListenerServiceInjector;

import app.rewards.drc.CancelDrcDialog;
import app.rewards.drc.TrpConversionFragment;
import drc.DrcDetailsFragmentInjector;
import app.rewards.drc.CreateDrcFragment;
import app.rewards.drc.RemoveTrpFragment;

import app.dialogs.ComponentFieldSetter;
import app.dialogs.MobileNumberDialog;
import app.dialogs.ConfirmationDialog;

import app.profile.ProfileFragment;
import forms.QuoteFormFragmentInjector;
import app.profile.BankDetailsFragment;
import forms.QuoteReviewFragmentInjector;

import app.promotion.details.PromotionDetailsSheet;
import sheets.PolicySheetFragmentInjector;

import app.cattle.form.CattleFormSheet;
import cattle.CattleFormSheet_MembersInjector;
import app.cattle.form.CattleInsuranceFragment;
import app.cattle.form.CattleTodoFragment;

import zensazo.LifeProposalsFragment;
import zensazo.LifeQuotationsFragment;
import life.LifeQuotationsFragmentInjector;

import referral.ReferralOptionsFragmentInjector;

import app.base.hilt.DynamicProductFragment;

import app.contact.ContactFragment;
import app.contact.TicketsFragment;

import app.injection.CoinsHistoryBottomSheet;
import app.followup.ui.FollowUpFragment;
import app.shop.ShopFragment;
import app.followup.ui.LocationPickerDialog;
import app.followup.ui.TermsDialog;
import app.injection.ReferralMilestonesSheet;

import app.selsavio.picker.CityPickerDialog;
import app.cattle.form.CattleEligibilityDialog;
import app.fragment.health.HealthOfflineRequestBottomSheet;
import app.followup.ui.LeadStatusDialog;

import app.injection.GameListFragment;
import app.injection.ReferGameFragment;
import app.injection.LeadsFragment;

import app.selsavio.picker.GaragePickerDialog;

import app.injection.SpinWheelFragment;

/**
 * Only builder() is exposed. Every graph type is a private nested class reached through a chain of
 * builders, starting at AppComponentBuilder, which passes the root AppComponentImpl down to each
 * child graph it creates.
 */
public abstract class DaggerAppComponent {

  /**
   * Returns a new, empty builder on every call. The caller must call setModule and then build.
   * Calling build first throws, because there is no default module.
   */
  public static DaggerAppComponent.AppComponentBuilder builder() {
    return new DaggerAppComponent.AppComponentBuilder();
  }

  /**
   * Collects the single ContextHolder the root graph needs. Each build() call constructs a
   * separate AppComponentImpl. Two builds therefore give two graphs, each with its own cached
   * repositories, UserProvider and network objects, and nothing is shared between them.
   */
  public static final class AppComponentBuilder {
    /**
     * Stays null until setModule runs; build() checks it before constructing the root graph.
     */
    private ContextHolder module;

    private AppComponentBuilder() {
    }

    /**
     * Rejects null at once with NullPointerException from Preconditions.checkNotNull. It may be
     * called again before build, and the last value wins. It returns this so calls can be chained.
     */
    public DaggerAppComponent.AppComponentBuilder setModule(ContextHolder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ContextHolder when setModule was
     * never called. On success the module goes to AppComponentImpl, whose constructor stores it
     * before filling any provider field.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(module, ContextHolder.class);
      return new DaggerAppComponent.AppComponentImpl(module);
    }
  }

  /**
   * Creates one ActivityGraphImpl per activity. ActivityRetainedGraphImpl.activityComponentBuilder
   * makes this builder, so every activity graph it builds points at the same root and at the
   * retained graph that produced the builder.
   */
  private static final class ActivityGraphBuilder implements ActivityComponentBuilder {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

    /**
     * Null until activity() is called; build() refuses to continue while it is still null.
     */
    private Activity activity;

    private ActivityGraphBuilder(
        DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public DaggerAppComponent.ActivityGraphBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException, before build time.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityGraph build() {
      // Throws IllegalStateException naming Activity if activity() was never called, so an
      // activity graph exists only once its activity has been supplied.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new DaggerAppComponent.ActivityGraphImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * ActivityGraphImpl.fragmentComponentBuilder creates this builder and hands it all three parent
   * graphs. A fragment graph therefore reaches app-level providers directly and reaches the
   * view-model factory through its activity graph.
   */
  private static final class FragmentGraphBuilder implements FragmentComponentBuilder {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    /**
     * The retained graph the parent activity was built from, kept so the fragment graph has the
     * same ancestry as its activity.
     */
    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

    /**
     * The parent activity graph; the fragment graph's getHiltInternalFactoryFactory forwards to
     * it.
     */
    private final DaggerAppComponent.ActivityGraphImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentGraphBuilder(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl,
        DaggerAppComponent.ActivityGraphImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public DaggerAppComponent.FragmentGraphBuilder fragment(Fragment fragment) {
      // Null is rejected here; build() separately checks that this method was called at all.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentGraph build() {
      // Without a prior fragment() call this throws IllegalStateException naming Fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DaggerAppComponent.FragmentGraphImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * ActivityGraphImpl.getHiltInternalFactoryFactory hands this builder, still empty, to the
   * view-model factory. Both savedStateHandle and viewModelLifecycle must be set before build().
   * Each build() makes a fresh ViewModelGraphImpl with its own cached dependencies.
   */
  private static final class ViewModelGraphBuilder implements ViewModelComponentBuilder {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

    /**
     * Both inputs stay null until their setters run, and build() checks each one.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelGraphBuilder(
        DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public DaggerAppComponent.ViewModelGraphBuilder savedStateHandle(
        SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public DaggerAppComponent.ViewModelGraphBuilder viewModelLifecycle(
        ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelGraph build() {
      // The two checks run in order. When neither input was set, the IllegalStateException names
      // SavedStateHandle; once that is set, a missing ViewModelLifecycle is reported next.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new DaggerAppComponent.ViewModelGraphImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds the retained graph that sits between the root and the activity graphs.
   * AppComponentImpl.activityRetainedComponentBuilder returns it with the root already attached.
   */
  private static final class ActivityRetainedGraphBuilder implements RetainedActivityCreator {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    /**
     * Null until setApplicationModule runs; its value is passed through to the retained graph's
     * constructor.
     */
    private ComponentScopeHolder applicationModule;

    private ActivityRetainedGraphBuilder(DaggerAppComponent.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DaggerAppComponent.ActivityRetainedGraphBuilder setApplicationModule(
        ComponentScopeHolder activityRetainedComponentModule) {
      // Null fails at once with NullPointerException. The parameter name differs from the field
      // name, but the value is stored unchanged.
      this.applicationModule = Preconditions.checkNotNull(activityRetainedComponentModule);
      return this;
    }

    @Override
    public ActivityRetainedGraph build() {
      // Throws IllegalStateException naming ComponentScopeHolder if setApplicationModule was not
      // called first.
      Preconditions.checkBuilderRequirement(applicationModule, ComponentScopeHolder.class);
      return new DaggerAppComponent.ActivityRetainedGraphImpl(appComponentImpl, applicationModule);
    }
  }

  /**
   * AppComponentImpl.serviceComponentBuilder creates this builder. It needs only the root graph
   * and the service, since every service injection here reads app-level providers.
   */
  private static final class ServiceGraphBuilder implements ServiceComponentBuilder {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    /**
     * Null until service() runs; build() checks it.
     */
    private Service service;

    private ServiceGraphBuilder(DaggerAppComponent.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DaggerAppComponent.ServiceGraphBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceGraph build() {
      // Throws IllegalStateException naming Service when service() was not called. Otherwise it
      // returns a new ServiceGraphImpl on each call.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new DaggerAppComponent.ServiceGraphImpl(appComponentImpl, service);
    }
  }

  /**
   * Holds the 35 providers behind view model creation. Thirty are plain providers, one per view
   * model. Five are DoubleCheck-wrapped: the Selsavio service and repository, the
   * TransactionRepository, the RtoRepository and the TicketApi. The wrapped ones are built once
   * per ViewModelGraphImpl and shared by the view models this graph creates; the plain ones build
   * a new object on every get().
   */
  private static final class ViewModelGraphImpl extends ViewModelGraph {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

    /**
     * Self reference handed to each ViewModelSwitchingProvider, so a case can read sibling fields
     * of this same graph when get() runs.
     */
    private final DaggerAppComponent.ViewModelGraphImpl viewModelComponentImpl = this;

    /**
     * Wraps case 2 and is read only by case 1, so it is built the first time this graph needs a
     * SelsavioRepository.
     */
    private Provider selsavioApiProvider;

    /**
     * Wraps case 1 and caches the SelsavioRepository, which case 0 reads each time it builds a
     * view model.
     */
    private Provider selsavioRepositoryProvider;

    /**
     * Not wrapped, so every get() returns a new SelsavioLeadViewModel, and all of them share this
     * graph's cached repository.
     */
    private Provider selsavioViewModelProvider;

    private Provider nortaDexViewModelProvider;

    private Provider nortaDexDetailsViewModelProvider;

    private Provider cattleQuotesViewModelProvider;

    private Provider cattleDetailsViewModelProvider;

    /**
     * Caches the TransactionRepository built by case 8 for this graph; case 7 reads it.
     */
    private Provider lookupRepositoryProvider;

    private Provider lookupViewModelProvider;

    private Provider dynamicInputViewModelProvider;

    private Provider dynamicQuotesViewModelProvider;

    /**
     * Uses id 34, the highest id, although it is assigned among the low ids; it builds
     * QuotationViewModel.
     */
    private Provider dynamicProductViewModelProvider;

    private Provider healthViewModelProvider;

    private Provider accountViewModelProvider;

    private Provider inspectionViewModelProvider;

    /**
     * Id 14; builds PeldeVikViewModel over the app-level LifeQuotationRepository.
     */
    private Provider peldeVikViewModelProvider;

    private Provider lifeCustomerViewModelProvider;

    private Provider lifeDetailsViewModelProvider;

    private Provider lifeQuotationsViewModelProvider;

    private Provider lifePlansViewModelProvider;

    private Provider lifeSummaryViewModelProvider;

    private Provider commonViewModelProvider;

    private Provider rewardsViewModelProvider;

    private Provider redemptionViewModelProvider;

    private Provider referGameViewModelProvider;

    private Provider travelRewardsViewModelProvider;

    /**
     * Caches the RtoRepository built by case 26; case 25 reads it.
     */
    private Provider localRepositoryProvider;

    private Provider localViewModelProvider;

    private Provider shopViewModelProvider;

    private Provider todoViewModelProvider;

    /**
     * Caches the TicketApi that case 30 gets from NetworkModule.provideDataSource; case 29 reads
     * it.
     */
    private Provider preferenceStoreProvider;

    private Provider preferencesViewModelProvider;

    private Provider rewardPointsViewModelProvider;

    private Provider userViewModelProvider;

    private Provider userProfileViewModelProvider;

    /**
     * Both lifecycle inputs go only to initialize. The parent graphs are stored first because
     * every provider built in initialize captures them.
     */
    private ViewModelGraphImpl(
        DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    private void initialize(final SavedStateHandle savedStateHandle,
        final ViewModelLifecycle viewModelLifecycle) {
      // Ids do not follow field order. The Selsavio API is assigned first but has id 2, its
      // repository has id 1, and the view model has id 0. Each case reads its sibling fields
      // through viewModelComponentImpl only when get() runs, so the order of these assignments
      // does not matter. What matters is that every field is set before the first get(), and
      // nothing here calls get().
      this.selsavioApiProvider = DoubleCheck.provider(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2));
      this.selsavioRepositoryProvider = DoubleCheck.provider(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1));
      this.selsavioViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.nortaDexViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.nortaDexDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.cattleQuotesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.cattleDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.lookupRepositoryProvider = DoubleCheck.provider(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8));
      this.lookupViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      // Id 9: DynamicInputViewModel over the shared app-level QuotationRepository.
      this.dynamicInputViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.dynamicQuotesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.dynamicProductViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
      this.healthViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.accountViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.inspectionViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      this.peldeVikViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      this.lifeCustomerViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      this.lifeDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      this.lifeQuotationsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      this.lifePlansViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      this.lifeSummaryViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      this.commonViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      this.rewardsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      this.redemptionViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      this.referGameViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      this.travelRewardsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
      // Wrapped, so case 26 builds one RtoRepository per graph, while case 25, unwrapped on the
      // next line, builds a new RtoViewModel on each get().
      this.localRepositoryProvider = DoubleCheck.provider(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26));
      this.localViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      this.shopViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      this.todoViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
      // Wrapped like ids 2, 1, 8 and 26; these five are the only DoubleCheck fields in this graph.
      this.preferenceStoreProvider = DoubleCheck.provider(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30));
      this.preferencesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
      this.rewardPointsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
      this.userViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
      this.userProfileViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
    }

    /**
     * Builds a new map on every call. Its values are the provider objects themselves, so no view
     * model or repository is created here. For example, ProviderKeys.LOCAL holds the RtoViewModel
     * class name. Its value, localViewModelProvider (id 25), builds an RtoViewModel over this
     * graph's cached RtoRepository only when someone calls get() on it.
     */
    @Override
    public Map getHiltViewModelMap() {
      // There are 30 entries. Ids 0 to 34 give 35 cases, minus the five dependency ids 1, 2, 8, 26
      // and 30, which are not view models. The expected size is only a sizing hint. Guava's
      // ImmutableMap builder throws IllegalArgumentException from build() when two puts use equal
      // keys, so two ProviderKeys constants holding the same string fail here on the first call.
      // Every key put here is the same string as the key under the same name in
      // ActivityGraphImpl.getViewModelKeys. A new view model needs an entry in both maps and in
      // both key classes.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(30)
          .put(ProviderKeys.SELSAVIO, selsavioViewModelProvider)
          .put(ProviderKeys.BONUS_LEADS, nortaDexViewModelProvider)
          .put(ProviderKeys.BONUS_LEADS_DETAILS, nortaDexDetailsViewModelProvider)
          .put(ProviderKeys.CATTLE_QUOTES, cattleQuotesViewModelProvider)
          .put(ProviderKeys.CATTLE_DETAILS, cattleDetailsViewModelProvider)
          .put(ProviderKeys.LOOKUP, lookupViewModelProvider)
          .put(ProviderKeys.DYNAMIC_INPUT, dynamicInputViewModelProvider)
          .put(ProviderKeys.DYNAMIC_QUOTES, dynamicQuotesViewModelProvider)
          .put(ProviderKeys.DYNAMIC_PRODUCT, dynamicProductViewModelProvider)
          .put(ProviderKeys.HEALTH, healthViewModelProvider)
          .put(ProviderKeys.ACCOUNT, accountViewModelProvider)
          .put(ProviderKeys.INSPECTION, inspectionViewModelProvider)
          .put(ProviderKeys.LIFE_QUOTE, peldeVikViewModelProvider)
          .put(ProviderKeys.LIFE_CUSTOMER, lifeCustomerViewModelProvider)
          .put(ProviderKeys.LIFE_DETAILS, lifeDetailsViewModelProvider)
          .put(ProviderKeys.LIFE_QUOTATIONS, lifeQuotationsViewModelProvider)
          .put(ProviderKeys.LIFE_PLANS, lifePlansViewModelProvider)
          .put(ProviderKeys.LIFE_SUMMARY, lifeSummaryViewModelProvider)
          .put(ProviderKeys.COMMON, commonViewModelProvider)
          .put(ProviderKeys.REWARDS, rewardsViewModelProvider)
          .put(ProviderKeys.REDEMPTION, redemptionViewModelProvider)
          .put(ProviderKeys.REFER_GAME, referGameViewModelProvider)
          .put(ProviderKeys.TRAVEL_REWARDS, travelRewardsViewModelProvider)
          .put(ProviderKeys.LOCAL, localViewModelProvider)
          .put(ProviderKeys.SHOP, shopViewModelProvider)
          .put(ProviderKeys.TODO, todoViewModelProvider)
          .put(ProviderKeys.PREFERENCES, preferencesViewModelProvider)
          .put(ProviderKeys.REWARD_POINTS, rewardPointsViewModelProvider)
          .put(ProviderKeys.USER, userViewModelProvider)
          .put(ProviderKeys.USER_PROFILE, userProfileViewModelProvider)
          .build());
    }

    /**
     * Always returns an empty map, so this graph creates none of the 30 view models above through
     * an assisted factory.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    // Creates the view model or dependency that belongs to the given id.
    private static final class ViewModelSwitchingProvider implements Provider {
      /**
       * The root graph. Cases read app-level repositories and the UserProvider through it, and
       * those objects stay cached for the life of the root.
       */
      private final DaggerAppComponent.AppComponentImpl appComponentImpl;

      private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

      /**
       * The owning view-model graph. Cases 0, 1, 7, 25 and 29 read its cached dependency fields
       * through it.
       */
      private final DaggerAppComponent.ViewModelGraphImpl viewModelComponentImpl;

      /**
       * Fixed at construction and used by get() to pick the case, so one instance serves one id
       * for its whole life.
       */
      private final int id;

      ViewModelSwitchingProvider(DaggerAppComponent.AppComponentImpl appComponentImpl,
          DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl,
          DaggerAppComponent.ViewModelGraphImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // The id alone picks what get() builds. Ids 0 to 34 are in use, and any other id falls to
        // the default and throws AssertionError carrying the id. A number passed in initialize
        // must match the case that builds the type its field is cast to at the call sites. If they
        // differ, the caller's cast fails with ClassCastException on the first get().
        switch (id) {
          // The first get() on selsavioViewModelProvider runs case 0. Case 0 asks the wrapped
          // field for case 1, which asks its wrapped field for case 2 and so calls
          // NetworkModule.provideApiService. A second view model in the same graph runs only case
          // 0 and reuses the cached repository and service.
          case 0:
            return new in.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioLeadViewModel((SelsavioRepository) viewModelComponentImpl.selsavioRepositoryProvider.get());
          case 1:
            // The cast to ApiService matches what case 2 returns from provideApiService.
            return new SelsavioRepository((ApiService) viewModelComponentImpl.selsavioApiProvider.get());
          case 2:
            // ContextResolver.resolveContext is called on the root's module each time this case
            // runs, but DoubleCheck lets it run at most once per view-model graph.
            return NetworkModule.INSTANCE.provideApiService(ContextResolver.resolveContext(appComponentImpl.module));
          case 3:
            // Cases 3 and 4 share the one app-level NortaDexRepository, which root case 3 builds
            // from ApiClient and UserProvider.
            return new in.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel((NortaDexRepository) appComponentImpl.nortaDexRepositoryProvider.get());
          case 4:
            return new in.drarovia.quickinsure.v2.viewmodels.nortadex.PellaRelViewModel((NortaDexRepository) appComponentImpl.nortaDexRepositoryProvider.get());
          case 5:
            // Cases 5 and 6 share the app-level CattleRepository from root case 4.
            return new in.drarovia.quickinsure.v2.viewmodels.cattle.CattleQuotesViewModel((CattleRepository) appComponentImpl.cattleRepositoryProvider.get());
          case 6:
            return new in.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel((CattleRepository) appComponentImpl.cattleRepositoryProvider.get());
          case 7:
            // Case 7 takes the graph-local TransactionRepository (case 8), not an app-level one.
            return new in.drarovia.quickinsure.v2.viewmodels.utils.TransactionsViewModel((TransactionRepository) viewModelComponentImpl.lookupRepositoryProvider.get());
          case 8:
            // apiClientProvider holds root case 5, the provideCore result, cast here to
            // ApiService. The repository itself is new for each view-model graph.
            return new TransactionRepository((ApiService) appComponentImpl.apiClientProvider.get());
          case 9:
            // Cases 9 and 10 both take the app-level QuotationRepository.
            return new in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicInputViewModel((QuotationRepository) appComponentImpl.dynamicProductRepositoryProvider.get());
          case 10:
            // Case 10 builds DynamicProductViewModel, which both key classes store under
            // DYNAMIC_QUOTES.
            return new in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicProductViewModel((QuotationRepository) appComponentImpl.dynamicProductRepositoryProvider.get());
          case 11:
            // HealthRepository comes from root case 7 and is shared across all view-model graphs.
            return new in.drarovia.quickinsure.v2.viewmodels.health.HealthProductViewModel((HealthRepository) appComponentImpl.healthRepositoryProvider.get());
          case 12:
            // The arguments are in constructor order: UserProvider, UserRepository,
            // PromotionsRepository. All three come from the app component.
            return new in.drarovia.quickinsure.v2.viewmodels.utils.DashboardViewModel((UserProvider) appComponentImpl.userProviderProvider.get(),
                (UserRepository) appComponentImpl.userRepositoryProvider.get(), (PromotionsRepository) appComponentImpl.commonRepositoryProvider.get());
          case 13:
            // This is the same AbstractInspectionUploader field that ServiceGraphImpl gives to
            // InspectionOfflineSyncService.
            return new in.drarovia.quickinsure.v2.viewmodels.comprehensive.InspectionViewModel((AbstractInspectionUploader) appComponentImpl.inspectionStoreProvider.get());
          case 14:
            // Cases 14 to 19 all take the one app-level LifeQuotationRepository field.
            return new in.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel((LifeQuotationRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 15:
            return new in.drarovia.quickinsure.v2.viewmodels.life.LifeCustomerViewModel((LifeQuotationRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 16:
            return new in.drarovia.quickinsure.v2.viewmodels.life.LifeInsuranceDetailsViewModel((LifeQuotationRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 17:
            return new in.drarovia.quickinsure.v2.viewmodels.life.LifeProposalsViewModel((LifeQuotationRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 18:
            return new in.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel((LifeQuotationRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 19:
            // LifeSummaryViewModel is imported from the same life view model package as the classes of cases 14 to
            // 18.
            return new LifeSummaryViewModel((LifeQuotationRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 20:
            // Case 20 uses the same PromotionsRepository field as case 12.
            return new in.drarovia.quickinsure.v2.viewmodels.utils.PromotionViewModel((PromotionsRepository) appComponentImpl.commonRepositoryProvider.get());
          case 21:
            // RedeemViewModel takes RewardsRepository, then UserProvider. Cases 22, 24 and 31 read
            // the same rewards field, so all four view models share one RewardsRepository.
            return new in.drarovia.quickinsure.v2.viewmodels.rewards.RedeemViewModel((RewardsRepository) appComponentImpl.rewardsRepositoryProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 22:
            return new in.drarovia.quickinsure.v2.viewmodels.rewards.HistoryViewModel((RewardsRepository) appComponentImpl.rewardsRepositoryProvider.get());
          case 23:
            // LeadsRepository comes from AppComponentImpl and is built over QuickInsureApi, not
            // ApiClient.
            return new in.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel((LeadsRepository) appComponentImpl.leadsRepositoryProvider.get());
          case 24:
            // Stored under the key TRAVEL_REWARDS; it uses the same RewardsRepository as case 21.
            return new in.drarovia.quickinsure.v2.viewmodels.rewards.RewardsViewModel((RewardsRepository) appComponentImpl.rewardsRepositoryProvider.get());
          case 25:
            // Case 25 takes the graph-local RtoRepository (case 26).
            return new in.drarovia.quickinsure.v2.viewmodels.RtoViewModel((RtoRepository) viewModelComponentImpl.localRepositoryProvider.get());
          case 26:
            // RtoRepository is per view-model graph, but the RtoDao it wraps is the
            // app-level field.
            return new RtoRepository((RtoDao) appComponentImpl.localDataSourceProvider.get());
          case 27:
            // This class sits outside the in.drarovia package. Its key string in both key classes
            // is this same full name, so moving its package means updating both.
            return new shop.quotation.viewmodel.ShopQuotationsViewModel((ShopRepository) appComponentImpl.shopRepositoryProvider.get());
          case 28:
            return new in.drarovia.quickinsure.v2.viewmodels.index.SingleTodoViewModel((TodoRepository) appComponentImpl.todoRepositoryProvider.get());
          case 29:
            // Case 29 mixes scopes: the TicketApi is graph-local (case 30) and the
            // UserProvider is app-level.
            return new in.drarovia.quickinsure.v2.viewmodels.utils.SupportTicketViewModel((TicketApi) viewModelComponentImpl.preferenceStoreProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 30:
            // Case 29 uses this provideDataSource result as a TicketApi. With DoubleCheck around
            // it, each view-model graph calls the module method once.
            return NetworkModule.INSTANCE.provideDataSource(ContextResolver.resolveContext(appComponentImpl.module));
          case 31:
            // Same argument order as case 21: RewardsRepository first, then UserProvider.
            return new in.drarovia.quickinsure.v2.viewmodels.TermsOfUseViewModel((RewardsRepository) appComponentImpl.rewardsRepositoryProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 32:
            // Cases 32 and 33 take UserProvider, then UserRepository, both app-level, so the two
            // user view models see the same user objects.
            return new in.drarovia.quickinsure.v2.viewmodels.user.UserViewModel((UserProvider) appComponentImpl.userProviderProvider.get(),
                (UserRepository) appComponentImpl.userRepositoryProvider.get());
          case 33:
            return new in.drarovia.quickinsure.v2.viewmodels.user.UserScreensViewModel((UserProvider) appComponentImpl.userProviderProvider.get(),
                (UserRepository) appComponentImpl.userRepositoryProvider.get());
          case 34:
            // Id 34 is the last valid id; it shares QuotationRepository with cases 9 and 10.
            return new in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.QuotationViewModel((QuotationRepository) appComponentImpl.dynamicProductRepositoryProvider.get());
          default:
            // Reached only if initialize passed an id outside 0 to 34; the error carries that id.
            throw new AssertionError(id);
        }
      }
    }

    // View model class names used as map keys.
    private abstract static class ProviderKeys {
      /**
       * Each string is the full name of the class that the provider stored under it builds. Field
       * names do not follow class names: REWARDS holds RedeemViewModel and LIFE_PLANS holds
       * LifeQuotationViewModel. Match entries by string, not by field name.
       */
      static String LIFE_QUOTATIONS = "in.drarovia.quickinsure.v2.viewmodels.life.LifeProposalsViewModel";
      static String COMMON = "in.drarovia.quickinsure.v2.viewmodels.utils.PromotionViewModel";
      static String REWARDS = "in.drarovia.quickinsure.v2.viewmodels.rewards.RedeemViewModel";
      static String USER_PROFILE = "in.drarovia.quickinsure.v2.viewmodels.user.UserScreensViewModel";
      static String LOCAL = "in.drarovia.quickinsure.v2.viewmodels.RtoViewModel";
      static String LIFE_CUSTOMER = "in.drarovia.quickinsure.v2.viewmodels.life.LifeCustomerViewModel";
      static String LIFE_SUMMARY = "in.drarovia.quickinsure.v2.viewmodels.life.LifeSummaryViewModel";
      static String CATTLE_QUOTES = "in.drarovia.quickinsure.v2.viewmodels.cattle.CattleQuotesViewModel";
      static String LOOKUP = "in.drarovia.quickinsure.v2.viewmodels.utils.TransactionsViewModel";
      static String LIFE_QUOTE = "in.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel";
      static String USER = "in.drarovia.quickinsure.v2.viewmodels.user.UserViewModel";
      static String HEALTH = "in.drarovia.quickinsure.v2.viewmodels.health.HealthProductViewModel";
      static String INSPECTION = "in.drarovia.quickinsure.v2.viewmodels.comprehensive.InspectionViewModel";
      static String REDEMPTION = "in.drarovia.quickinsure.v2.viewmodels.rewards.HistoryViewModel";
      static String TODO = "in.drarovia.quickinsure.v2.viewmodels.index.SingleTodoViewModel";
      /**
       * The only key outside the in.drarovia package.
       */
      static String SHOP = "shop.quotation.viewmodel.ShopQuotationsViewModel";
      static String BONUS_LEADS_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.nortadex.PellaRelViewModel";
      static String LIFE_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.life.LifeInsuranceDetailsViewModel";
      static String LIFE_PLANS = "in.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel";
      static String BONUS_LEADS = "in.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel";
      static String REWARD_POINTS = "in.drarovia.quickinsure.v2.viewmodels.TermsOfUseViewModel";
      static String PREFERENCES = "in.drarovia.quickinsure.v2.viewmodels.utils.SupportTicketViewModel";
      static String SELSAVIO = "in.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioLeadViewModel";
      static String DYNAMIC_QUOTES = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicProductViewModel";
      static String DYNAMIC_PRODUCT = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.QuotationViewModel";
      static String ACCOUNT = "in.drarovia.quickinsure.v2.viewmodels.utils.DashboardViewModel";
      static String REFER_GAME = "in.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel";
      static String CATTLE_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel";
      static String DYNAMIC_INPUT = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicInputViewModel";
      static String TRAVEL_REWARDS = "in.drarovia.quickinsure.v2.viewmodels.rewards.RewardsViewModel";
    }
  }

  /**
   * Injects three service types. Every value comes from an app-level DoubleCheck field, so a
   * service gets the same UserProvider, UserRepository or AbstractInspectionUploader as the rest
   * of the app.
   */
  private static final class ServiceGraphImpl extends ServiceGraph {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ServiceGraphImpl serviceComponentImpl = this;

    private ServiceGraphImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Sets UserProvider first, then UserRepository. On a fresh root, the first call builds
     * UserProvider through root case 2 and UserRepository through case 0, which in turn builds
     * ApiClient through case 1.
     */
    private FeedbackService injectFeedbackService2(FeedbackService instance) {
      // Both values are cached root objects, so repeated injections into new service instances
      // share them.
      FeedbackServiceInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      FeedbackServiceInjector.injectUserRepository(instance, (UserRepository) appComponentImpl.userRepositoryProvider.get());
      return instance;
    }

    private InspectionOfflineSyncService injectInspectionOfflineSyncService2(
        InspectionOfflineSyncService instance) {
      // This is the same app-level AbstractInspectionUploader that view-model case 13 uses.
      InspectionOfflineSyncServiceInjector.injectInspectionStore(instance, (AbstractInspectionUploader) appComponentImpl.inspectionStoreProvider.get());
      return instance;
    }

    /**
     * Sets only the UserProvider.
     */
    private MyGcmListenerService injectMyGcmListenerService2(MyGcmListenerService instance) {
      MyGcmListenerServiceInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * The public inject methods delegate to the private helpers and ignore their return value; the
     * helpers return the instance only for chaining.
     */
    @Override
    public void injectMyGcmListenerService(MyGcmListenerService myGcmListenerService) {
      injectMyGcmListenerService2(myGcmListenerService);
    }

    @Override
    public void injectFeedbackService(FeedbackService feedbackService) {
      injectFeedbackService2(feedbackService);
    }

    @Override
    public void injectInspectionOfflineSyncService(
        InspectionOfflineSyncService inspectionOfflineSyncService) {
      injectInspectionOfflineSyncService2(inspectionOfflineSyncService);
    }
  }

  /**
   * The root graph. It has sixteen DoubleCheck fields, ids 0 to 15, so each app-level object is
   * built once per AppComponentImpl and shared by every child graph that holds this reference. It
   * also hands out builders for service and retained graphs and injects GlobalData.
   */
  private static final class AppComponentImpl extends AppComponent {
    /**
     * Cases 1, 2, 5, 9 and 13 read it through ContextResolver.resolveContext when they first run.
     */
    private final ContextHolder module;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl = this;

    /**
     * Holds id 1, the provideManager result, which every reader casts to ApiClient.
     */
    private Provider apiServiceProvider;

    private Provider userRepositoryProvider;

    /**
     * Holds id 2, the provideGlobalData result, cast to UserProvider. Every activity and fragment
     * injection in this file reads it, as do the feedback and listener service injections.
     */
    private Provider userProviderProvider;

    private Provider nortaDexRepositoryProvider;

    private Provider cattleRepositoryProvider;

    private Provider apiClientProvider;

    private Provider dynamicProductRepositoryProvider;

    private Provider healthRepositoryProvider;

    /**
     * Holds id 8, a PromotionsRepository, read by view-model cases 12 and 20.
     */
    private Provider commonRepositoryProvider;

    /**
     * Holds id 9, the provideRepository result, which its readers cast to
     * AbstractInspectionUploader.
     */
    private Provider inspectionStoreProvider;

    private Provider lifeRepositoryProvider;

    private Provider rewardsRepositoryProvider;

    private Provider leadsRepositoryProvider;

    /**
     * Holds id 13, the RtoDao from provideDao; each view-model graph wraps it in its own
     * RtoRepository.
     */
    private Provider localDataSourceProvider;

    private Provider shopRepositoryProvider;

    private Provider todoRepositoryProvider;

    private AppComponentImpl(ContextHolder moduleParam) {
      // module must be assigned before any case calls
      // ContextResolver.resolveContext(appComponentImpl.module). Setting it before initialize
      // keeps that true. initialize itself makes no get() call, so the context is first read when
      // an app-level provider is first asked.
      this.module = moduleParam;
      initialize(moduleParam);
    }

    private void initialize(final ContextHolder module) {
      // All sixteen app entries, ids 0 to 15, go through Memoized.wrap. As in the view-model
      // graph, ids do not follow field order. UserRepository is id 0 but its field is assigned
      // second, after ApiClient (id 1), which it needs. Cases read sibling fields through
      // appComponentImpl at get() time, so the only requirement is that initialize finishes before
      // any get().
      this.apiServiceProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 1));
      this.userRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 0));
      this.userProviderProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 2));
      this.nortaDexRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 3));
      this.cattleRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 4));
      this.apiClientProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 5));
      this.dynamicProductRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 6));
      this.healthRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 7));
      this.commonRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 8));
      this.inspectionStoreProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 9));
      this.lifeRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 10));
      this.rewardsRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 11));
      this.leadsRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 12));
      this.localDataSourceProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 13));
      this.shopRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 14));
      this.todoRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 15));
    }

    /**
     * Only UserRepository is set. On a fresh root this runs case 0, which in turn runs case 1 for
     * ApiClient.
     */
    private GlobalData injectGlobalData(GlobalData instance) {
      GlobalDataInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
      return instance;
    }

    /**
     * Returns a new builder on each call, already bound to this root.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new DaggerAppComponent.ServiceGraphBuilder(appComponentImpl);
    }

    @Override
    public void injectData(GlobalData globalData) {
      injectGlobalData(globalData);
    }

    /**
     * Always an empty set.
     */
    @Override
    public Set getFlags() {
      return ImmutableSet.of();
    }

    /**
     * Returns a new retained-graph builder on each call; every retained graph it builds shares
     * this root.
     */
    @Override
    public RetainedActivityCreator activityRetainedComponentBuilder() {
      return new DaggerAppComponent.ActivityRetainedGraphBuilder(appComponentImpl);
    }

    // Creates the app-wide dependency that belongs to the given id.
    private static final class AppSwitchingProvider implements Provider {
      /**
       * The root graph; cases read sibling fields through it when get() runs.
       */
      private final DaggerAppComponent.AppComponentImpl appComponentImpl;

      /**
       * Picks the case in get(); valid values are 0 to 15.
       */
      private final int id;

      AppSwitchingProvider(DaggerAppComponent.AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Ids 0 to 15 are valid, and any other id throws AssertionError. Cases 1, 2, 5, 9 and 13
        // build from the module's context. The rest are repositories over ApiClient (id 1) or
        // QuickInsureApi (id 5), and some of them also take UserProvider (id 2). All of these are read
        // back through the wrapped fields.
        switch (id) {
          case 0:
            // UserRepository reaches ApiClient through the wrapped field shared with every other
            // ApiClient user in this switch.
            return new UserRepository((ApiClient) appComponentImpl.apiServiceProvider.get());
          case 1:
            // Calls provideManager with the resolved module. Cases 0, 3, 4, 7, 8, 10, 11 and 14
            // cast this result to ApiClient.
            return AppModule.INSTANCE.provideManager(ContextResolver.resolveContext(appComponentImpl.module));
          case 2:
            // Once DoubleCheck caches it, the provideGlobalData result is the app's single
            // UserProvider.
            return AppModule.INSTANCE.provideGlobalData(ContextResolver.resolveContext(appComponentImpl.module));
          case 3:
            // NortaDex, Cattle, Rewards and Shop repositories take both ApiClient and
            // UserProvider, in that order.
            return new NortaDexRepository((ApiClient) appComponentImpl.apiServiceProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 4:
            return new CattleRepository((ApiClient) appComponentImpl.apiServiceProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 5:
            // Cases 6, 12 and 15, plus view-model case 8, cast the provideCore result to
            // ApiService.
            return AppModule.INSTANCE.provideCore(ContextResolver.resolveContext(appComponentImpl.module));
          case 6:
            // One QuotationRepository serves view-model cases 9, 10 and 34 in every view-model
            // graph.
            return new QuotationRepository((ApiService) appComponentImpl.apiClientProvider.get());
          case 7:
            return new HealthRepository((ApiClient) appComponentImpl.apiServiceProvider.get());
          case 8:
            return new PromotionsRepository((ApiClient) appComponentImpl.apiServiceProvider.get());
          case 9:
            // View-model case 13 and the offline sync service both read this back as an
            // AbstractInspectionUploader.
            return AppModule.INSTANCE.provideRepository(ContextResolver.resolveContext(appComponentImpl.module));
          case 10:
            // One LifeQuotationRepository serves view-model cases 14 to 19.
            return new LifeQuotationRepository((ApiClient) appComponentImpl.apiServiceProvider.get());
          case 11:
            // Serves view-model cases 21, 22, 24 and 31.
            return new RewardsRepository((ApiClient) appComponentImpl.apiServiceProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 12:
            // LeadsRepository takes the ApiService from id 5; view-model case 23 reads it.
            return new LeadsRepository((ApiService) appComponentImpl.apiClientProvider.get());
          case 13:
            // View-model case 26 casts the provideDao result to RtoDao.
            return AppModule.INSTANCE.provideDao(ContextResolver.resolveContext(appComponentImpl.module));
          case 14:
            // Same argument order as cases 3, 4 and 11: ApiClient, then UserProvider.
            return new ShopRepository((ApiClient) appComponentImpl.apiServiceProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 15:
            // Read by view-model case 28.
            return new TodoRepository((ApiService) appComponentImpl.apiClientProvider.get());
          default:
            // Any id outside 0 to 15 set in initialize ends here, and the error carries that id.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the root and the activity graphs and owns one retained lifecycle, built lazily.
   * Activity graphs made from it share this instance as their retained parent.
   */
  private static final class ActivityRetainedGraphImpl extends ActivityRetainedGraph {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl = this;

    /**
     * DoubleCheck-wrapped, so the lifecycle object is created once per retained graph.
     */
    private Provider retainedLifecycleProvider;

    private ActivityRetainedGraphImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        ComponentScopeHolder applicationModuleParam) {
      this.appComponentImpl = appComponentImpl;
      // The ComponentScopeHolder goes only to initialize.
      initialize(applicationModuleParam);
    }

    private void initialize(final ComponentScopeHolder applicationModule) {
      // Id 0 is the only id RetainedSwitchingProvider accepts.
      this.retainedLifecycleProvider = DoubleCheck.provider(new RetainedSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * The first call creates the lifecycle through RetainedSwitchingProvider; later calls return
     * that same object.
     */
    @Override
    public ActivityRetainedLifecycle getRetainedLifecycle() {
      return (ActivityRetainedLifecycle) retainedLifecycleProvider.get();
    }

    /**
     * Returns a new builder on each call, bound to this retained graph and the root.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new DaggerAppComponent.ActivityGraphBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * A provider with a single valid id.
     */
    private static final class RetainedSwitchingProvider implements Provider {
      private final DaggerAppComponent.AppComponentImpl appComponentImpl;

      private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

      private final int id;

      RetainedSwitchingProvider(DaggerAppComponent.AppComponentImpl appComponentImpl,
          DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Only id 0 is valid; any other id throws AssertionError carrying it.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Runs at most once per retained graph, because the field that calls it is
        // DoubleCheck-wrapped.
        return ActivityRetainedComponentProvider.createActivityRetainedComponent();
      }
    }
  }

  /**
   * One per activity. Each inject method either does nothing or sets a UserProvider from the root.
   * The graph also supplies the activity's view-model factory and fragment-graph builder.
   */
  private static final class ActivityGraphImpl extends ActivityGraph {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

    private final DaggerAppComponent.ActivityGraphImpl activityComponentImpl = this;

    private ActivityGraphImpl(
        DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl,
        Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Delegates to a private helper that sets the app-level UserProvider.
     */
    @Override
    public void injectAddCattleToQuotationActivity(
        AddCattleToQuotationActivity addCattleToQuotationActivity) {
      injectAddCattleToQuotationActivity2(addCattleToQuotationActivity);
    }

    /**
     * Empty body, so this activity gets nothing from this graph. The other empty inject methods
     * below behave the same way.
     */
    @Override
    public void injectAgreementProcessActivity(AgreementProcessActivity agreementProcessActivity) {
    }

    @Override
    public void injectAlertsListActivity(AlertsListActivity alertsListActivity) {
    }

    @Override
    public void injectAppLinkHandler(AppLinkHandler appLinkHandler) {
      injectAppLinkHandler2(appLinkHandler);
    }

    @Override
    public void injectSelsavioCreateLeadActivity(
        SelsavioCreateLeadActivity selsavioCreateLeadActivity) {
    }

    @Override
    public void injectSelsavioLeadListingActivity(
        SelsavioLeadListingActivity selsavioLeadListingActivity) {
    }

    @Override
    public void injectNortaDexActivity(NortaDexActivity nortaDexActivity) {
    }

    @Override
    public void injectNortaDexDetailsActivity(NortaDexDetailsActivity nortaDexDetailsActivity) {
      injectNortaDexDetailsActivity2(nortaDexDetailsActivity);
    }

    @Override
    public void injectCattleCallDetailsActivity(CattleCallDetailsActivity cattleCallDetailsActivity) {
      injectCattleCallDetailsActivity2(cattleCallDetailsActivity);
    }

    @Override
    public void injectCattlePremiumDetails(CattlePremiumDetails cattlePremiumDetails) {
    }

    @Override
    public void injectCattleQuotationDetailsActivity(
        CattleQuotationDetailsActivity cattleQuotationDetailsActivity) {
    }

    @Override
    public void injectCattleQuotesActivity(CattleQuotesActivity cattleQuotesActivity) {
    }

    @Override
    public void injectCentralSupportActivity(CentralSupportActivity centralSupportActivity) {
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
    }

    @Override
    public void injectCheckPolicyPaymentStatus(CheckPolicyPaymentStatus checkPolicyPaymentStatus) {
    }

    @Override
    public void injectCityListActivity(CityListActivity cityListActivity) {
    }

    @Override
    public void injectClaimSupportActivity(ClaimSupportActivity claimSupportActivity) {
    }

    @Override
    public void injectCommissionActivity(CommissionActivity commissionActivity) {
    }

    @Override
    public void injectCouponActivity(CouponActivity couponActivity) {
    }

    @Override
    public void injectCreateQuotationActivity(CreateQuotationActivity createQuotationActivity) {
    }

    @Override
    public void injectCreateTicketActivity(CreateTicketActivity createTicketActivity) {
    }

    @Override
    public void injectDrcListActivity(DrcListActivity drcListActivity) {
    }

    @Override
    public void injectDynamicInputActivity(DynamicInputActivity dynamicInputActivity) {
    }

    @Override
    public void injectDynamicPremiumDetails(DynamicPremiumDetails dynamicPremiumDetails) {
    }

    @Override
    public void injectDynamicQuotesActivity(DynamicQuotesActivity dynamicQuotesActivity) {
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    }

    @Override
    public void injectFirstActivity(FirstActivity firstActivity) {
      injectFirstActivity2(firstActivity);
    }

    @Override
    public void injectGenerateLeadActivity(GenerateLeadActivity generateLeadActivity) {
    }

    @Override
    public void injectGenericRTOCityStateListActivity(
        GenericRTOCityStateListActivity genericRTOCityStateListActivity) {
    }

    @Override
    public void injectHealthNewQuoteActivity(HealthNewQuoteActivity healthNewQuoteActivity) {
    }

    @Override
    public void injectHomeScreenActivity(HomeScreenActivity homeScreenActivity) {
      injectHomeScreenActivity2(homeScreenActivity);
    }

    @Override
    public void injectInspectionCameraActivityV2(
        InspectionCameraActivityV2 inspectionCameraActivityV2) {
    }

    @Override
    public void injectInspectionCoverFlowSummaryActivity(
        InspectionCoverFlowSummaryActivity inspectionCoverFlowSummaryActivity) {
    }

    @Override
    public void injectInspectionDocumentsUploadActivity(
        InspectionDocumentsUploadActivity inspectionDocumentsUploadActivity) {
    }

    @Override
    public void injectInspectionPreviewActivity(
        InspectionPreviewActivity inspectionPreviewActivity) {
    }

    @Override
    public void injectInspectionQuestionActivity(
        InspectionQuestionActivity inspectionQuestionActivity) {
    }

    @Override
    public void injectInspectionVideoCaptureActivity(
        InspectionVideoCaptureActivity inspectionVideoCaptureActivity) {
    }

    @Override
    public void injectInspectionVideoPreviewActivity(
        InspectionVideoPreviewActivity inspectionVideoPreviewActivity) {
    }

    @Override
    public void injectInstantRedemptionActivity(InstantRedemptionActivity instantRedemptionActivity) {
    }

    @Override
    public void injectLifeCustomerDetailsActivity(
        LifeCustomerDetailsActivity lifeCustomerDetailsActivity) {
    }

    @Override
    public void injectLifeInsuranceDetailsActivity(
        LifeInsuranceDetailsActivity lifeInsuranceDetailsActivity) {
    }

    @Override
    public void injectLifeInsuranceSummaryActivity(
        LifeInsuranceSummaryActivity lifeInsuranceSummaryActivity) {
    }

    @Override
    public void injectLifeQuotationCreateActivity(
        LifeQuotationCreateActivity lifeQuotationCreateActivity) {
    }

    @Override
    public void injectLifeShowQuotationsOnlineActivity(
        LifeShowQuotationsOnlineActivity lifeShowQuotationsOnlineActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectMainActivityV2(MainActivityV2 mainActivityV2) {
    }

    @Override
    public void injectOtpVerificationScreen(OtpVerificationScreen otpVerificationScreen) {
      injectOtpVerificationScreen2(otpVerificationScreen);
    }

    @Override
    public void injectPaymentTicketsActivity(PaymentTicketsActivity paymentTicketsActivity) {
    }

    @Override
    public void injectPieChartActivity(PieChartActivity pieChartActivity) {
    }

    @Override
    public void injectProfileActivity(ProfileActivity profileActivity) {
      injectProfileActivity2(profileActivity);
    }

    @Override
    public void injectProfileMainActivity(ProfileMainActivity profileMainActivity) {
      injectProfileMainActivity2(profileMainActivity);
    }

    @Override
    public void injectPromotionDetailActivity(PromotionDetailActivity promotionDetailActivity) {
    }

    @Override
    public void injectPromotionListActivity(PromotionListActivity promotionListActivity) {
    }

    @Override
    public void injectPromotionsMainActivity(PromotionsMainActivity promotionsMainActivity) {
    }

    @Override
    public void injectRedeemOptionsActivity(RedeemOptionsActivity redeemOptionsActivity) {
    }

    @Override
    public void injectRedemptionHistoryActivity(RedemptionHistoryActivity redemptionHistoryActivity) {
    }

    @Override
    public void injectReferAndEarnWithLeadsActivity(
        ReferAndEarnWithLeadsActivity referAndEarnWithLeadsActivity) {
      injectReferAndEarnWithLeadsActivity2(referAndEarnWithLeadsActivity);
    }

    @Override
    public void injectReferTerritoryManagerActivity(
        ReferTerritoryManagerActivity referTerritoryManagerActivity) {
    }

    @Override
    public void injectReferrerLeadershipProgramActivity(
        ReferrerLeadershipProgramActivity referrerLeadershipProgramActivity) {
    }

    @Override
    public void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity) {
    }

    @Override
    public void injectResetPasswordVerificationScreen(
        ResetPasswordVerificationScreen resetPasswordVerificationScreen) {
      injectResetPasswordVerificationScreen2(resetPasswordVerificationScreen);
    }

    @Override
    public void injectRewardCouponActivityV2(RewardCouponActivityV2 rewardCouponActivityV2) {
    }

    @Override
    public void injectRewardHistoryActivity(RewardHistoryActivity rewardHistoryActivity) {
    }

    @Override
    public void injectRewardProgramActivity(RewardProgramActivity rewardProgramActivity) {
    }

    @Override
    public void injectRewardsHomeActivity(RewardsHomeActivity rewardsHomeActivity) {
    }

    @Override
    public void injectSecuredLeadsActivity(SecuredLeadsActivity securedLeadsActivity) {
    }

    @Override
    public void injectShowHealthQuotationOnlineActivity(
        ShowHealthQuotationOnlineActivity showHealthQuotationOnlineActivity) {
    }

    @Override
    public void injectSignUpActivity(SignUpActivity signUpActivity) {
      injectSignUpActivity2(signUpActivity);
    }

    @Override
    public void injectSignatureActivity(SignatureActivity signatureActivity) {
    }

    @Override
    public void injectSingleTodoActivity(SingleTodoActivity singleTodoActivity) {
    }

    @Override
    public void injectSmartEntrepreneurActivity(
        SmartEntrepreneurActivity smartEntrepreneurActivity) {
    }

    @Override
    public void injectSpinGameListActivity(SpinGameListActivity spinGameListActivity) {
    }

    @Override
    public void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity) {
    }

    @Override
    public void injectTrainingDocActivity(TrainingDocActivity trainingDocActivity) {
      injectTrainingDocActivity2(trainingDocActivity);
    }

    @Override
    public void injectTravelQuotationStudentDetailsActivity(
        TravelQuotationStudentDetailsActivity travelQuotationStudentDetailsActivity) {
    }

    @Override
    public void injectTravelRewardHistoryActivity(
        TravelRewardHistoryActivity travelRewardHistoryActivity) {
    }

    @Override
    public void injectTravelRewardPlansActivity(
        TravelRewardPlansActivity travelRewardPlansActivity) {
    }

    @Override
    public void injectWebviewActivity(WebviewActivity webviewActivity) {
      injectWebviewActivity2(webviewActivity);
    }

    /**
     * Builds a fresh key map and a fresh ViewModelGraphBuilder on each call. The builder is bound
     * to this activity's retained graph and the root, and the factory supplies the
     * SavedStateHandle and lifecycle later. Fragment graphs call this same method.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new DaggerAppComponent.ViewModelGraphBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * Returns a new builder on each call, carrying this activity graph, so fragment graphs reach
     * this activity's view-model factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new DaggerAppComponent.FragmentGraphBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * These are the same 30 keys as ViewModelGraphImpl.getHiltViewModelMap, taken from
     * FactoryKeys. Each value is a fresh KeyModule.provide() call made on every invocation, and
     * nothing is cached between calls.
     */
    public Map getViewModelKeys() {
      // Builds a new map on every call, so every provide() runs again each time. The entries
      // follow the same order as getHiltViewModelMap, which makes the two lists easy to compare
      // when adding a view model. The duplicate-key rule of ImmutableMap's builder applies here
      // too.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(30)
          .put(FactoryKeys.SELSAVIO, in.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioKeyModule.provide())
          .put(FactoryKeys.BONUS_LEADS, in.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexKeyModule.provide())
          .put(FactoryKeys.BONUS_LEADS_DETAILS, in.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexDetailsKeyModule.provide())
          .put(FactoryKeys.CATTLE_QUOTES, in.drarovia.quickinsure.v2.viewmodels.cattle.CattleQuotesKeyModule.provide())
          .put(FactoryKeys.CATTLE_DETAILS, in.drarovia.quickinsure.v2.viewmodels.cattle.CattleDetailsKeyModule.provide())
          .put(FactoryKeys.LOOKUP, in.drarovia.quickinsure.v2.viewmodels.utils.LookupKeyModule.provide())
          .put(FactoryKeys.DYNAMIC_INPUT, in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicInputKeyModule.provide())
          .put(FactoryKeys.DYNAMIC_QUOTES, in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicQuotesKeyModule.provide())
          .put(FactoryKeys.DYNAMIC_PRODUCT, true)
          .put(FactoryKeys.HEALTH, in.drarovia.quickinsure.v2.viewmodels.health.HealthKeyModule.provide())
          .put(FactoryKeys.ACCOUNT, in.drarovia.quickinsure.v2.viewmodels.utils.AccountKeyModule.provide())
          .put(FactoryKeys.INSPECTION, in.drarovia.quickinsure.v2.viewmodels.comprehensive.InspectionKeyModule.provide())
          .put(FactoryKeys.LIFE_QUOTE, in.drarovia.quickinsure.v2.viewmodels.life.PeldeVikKeyModule.provide())
          .put(FactoryKeys.LIFE_CUSTOMER, in.drarovia.quickinsure.v2.viewmodels.life.LifeCustomerKeyModule.provide())
          .put(FactoryKeys.LIFE_DETAILS, in.drarovia.quickinsure.v2.viewmodels.life.LifeDetailsKeyModule.provide())
          .put(FactoryKeys.LIFE_QUOTATIONS, in.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationsKeyModule.provide())
          .put(FactoryKeys.LIFE_PLANS, in.drarovia.quickinsure.v2.viewmodels.life.LifePlansKeyModule.provide())
          .put(FactoryKeys.LIFE_SUMMARY, in.drarovia.quickinsure.v2.viewmodels.life.LifeSummaryKeyModule.provide())
          .put(FactoryKeys.COMMON, in.drarovia.quickinsure.v2.viewmodels.utils.CommonKeyModule.provide())
          .put(FactoryKeys.REWARDS, in.drarovia.quickinsure.v2.viewmodels.rewards.RewardsKeyModule.provide())
          .put(FactoryKeys.REDEMPTION, in.drarovia.quickinsure.v2.viewmodels.rewards.RedemptionKeyModule.provide())
          .put(FactoryKeys.REFER_GAME, in.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameKeyModule.provide())
          .put(FactoryKeys.TRAVEL_REWARDS, in.drarovia.quickinsure.v2.viewmodels.rewards.TravelRewardsKeyModule.provide())
          .put(FactoryKeys.LOCAL, in.drarovia.quickinsure.v2.viewmodels.LocalKeyModule.provide())
          .put(FactoryKeys.SHOP, shop.quotation.viewmodel.ShopKeyModule.provide())
          .put(FactoryKeys.TODO, in.drarovia.quickinsure.v2.viewmodels.index.TodoKeyModule.provide())
          .put(FactoryKeys.PREFERENCES, in.drarovia.quickinsure.v2.viewmodels.utils.PreferencesKeyModule.provide())
          .put(FactoryKeys.REWARD_POINTS, in.drarovia.quickinsure.v2.viewmodels.RewardPointsKeyModule.provide())
          .put(FactoryKeys.USER, in.drarovia.quickinsure.v2.viewmodels.user.UserKeyModule.provide())
          .put(FactoryKeys.USER_PROFILE, in.drarovia.quickinsure.v2.viewmodels.user.UserProfileKeyModule.provide())
          .build());
    }

    /**
     * Each private helper below sets the app-level UserProvider through the type's own injector
     * and returns the instance. On a fresh root, the first such call builds the UserProvider
     * through root case 2.
     */
    private AddCattleToQuotationActivity injectAddCattleToQuotationActivity2(
        AddCattleToQuotationActivity instance) {
      AddCattleToQuotationActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private AppLinkHandler injectAppLinkHandler2(AppLinkHandler instance) {
      AppLinkHandler_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private NortaDexDetailsActivity injectNortaDexDetailsActivity2(
        NortaDexDetailsActivity instance) {
      NortaDexDetailsActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private CattleCallDetailsActivity injectCattleCallDetailsActivity2(
        CattleCallDetailsActivity instance) {
      CattleCallDetailsActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private FirstActivity injectFirstActivity2(FirstActivity instance) {
      FirstActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private HomeScreenActivity injectHomeScreenActivity2(HomeScreenActivity instance) {
      HomeScreenActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private OtpVerificationScreen injectOtpVerificationScreen2(OtpVerificationScreen instance) {
      OtpVerificationScreen_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
      ProfileActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private ProfileMainActivity injectProfileMainActivity2(ProfileMainActivity instance) {
      ProfileMainActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private ReferAndEarnWithLeadsActivity injectReferAndEarnWithLeadsActivity2(
        ReferAndEarnWithLeadsActivity instance) {
      ReferAndEarnWithLeadsActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * Uses the OtpVerificationScreen injector rather than one named for this screen; the value set
     * is the same app-level UserProvider.
     */
    private ResetPasswordVerificationScreen injectResetPasswordVerificationScreen2(
        ResetPasswordVerificationScreen instance) {
      OtpVerificationScreen_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private SignUpActivity injectSignUpActivity2(SignUpActivity instance) {
      SignUpActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private TrainingDocActivity injectTrainingDocActivity2(TrainingDocActivity instance) {
      TrainingDocActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private WebviewActivity injectWebviewActivity2(WebviewActivity instance) {
      WebviewActivity_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    // View model class names used as map keys.
    private abstract static class FactoryKeys {
      /**
       * Holds the same 30 strings as ProviderKeys in a different field order. Matching is by
       * string value, so the order of these fields does not matter.
       */
      static String DYNAMIC_INPUT = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicInputViewModel";
      static String LOCAL = "in.drarovia.quickinsure.v2.viewmodels.RtoViewModel";
      static String REWARDS = "in.drarovia.quickinsure.v2.viewmodels.rewards.RedeemViewModel";
      static String USER_PROFILE = "in.drarovia.quickinsure.v2.viewmodels.user.UserScreensViewModel";
      static String LIFE_PLANS = "in.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel";
      static String TRAVEL_REWARDS = "in.drarovia.quickinsure.v2.viewmodels.rewards.RewardsViewModel";
      static String USER = "in.drarovia.quickinsure.v2.viewmodels.user.UserViewModel";
      static String CATTLE_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel";
      static String PREFERENCES = "in.drarovia.quickinsure.v2.viewmodels.utils.SupportTicketViewModel";
      static String LOOKUP = "in.drarovia.quickinsure.v2.viewmodels.utils.TransactionsViewModel";
      static String SHOP = "shop.quotation.viewmodel.ShopQuotationsViewModel";
      static String HEALTH = "in.drarovia.quickinsure.v2.viewmodels.health.HealthProductViewModel";
      static String INSPECTION = "in.drarovia.quickinsure.v2.viewmodels.comprehensive.InspectionViewModel";
      static String LIFE_QUOTE = "in.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel";
      static String LIFE_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.life.LifeInsuranceDetailsViewModel";
      static String LIFE_QUOTATIONS = "in.drarovia.quickinsure.v2.viewmodels.life.LifeProposalsViewModel";
      static String COMMON = "in.drarovia.quickinsure.v2.viewmodels.utils.PromotionViewModel";
      static String DYNAMIC_QUOTES = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicProductViewModel";
      static String DYNAMIC_PRODUCT = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.QuotationViewModel";
      static String REWARD_POINTS = "in.drarovia.quickinsure.v2.viewmodels.TermsOfUseViewModel";
      static String LIFE_CUSTOMER = "in.drarovia.quickinsure.v2.viewmodels.life.LifeCustomerViewModel";
      static String LIFE_SUMMARY = "in.drarovia.quickinsure.v2.viewmodels.life.LifeSummaryViewModel";
      static String REFER_GAME = "in.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel";
      static String BONUS_LEADS_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.nortadex.PellaRelViewModel";
      static String CATTLE_QUOTES = "in.drarovia.quickinsure.v2.viewmodels.cattle.CattleQuotesViewModel";
      static String TODO = "in.drarovia.quickinsure.v2.viewmodels.index.SingleTodoViewModel";
      static String SELSAVIO = "in.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioLeadViewModel";
      static String BONUS_LEADS = "in.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel";
      static String REDEMPTION = "in.drarovia.quickinsure.v2.viewmodels.rewards.HistoryViewModel";
      static String ACCOUNT = "in.drarovia.quickinsure.v2.viewmodels.utils.DashboardViewModel";
    }
  }

  /**
   * One per fragment. Like the activity graph, each inject method either does nothing or sets the
   * app-level UserProvider, and the graph reuses its activity graph for the view-model factory.
   */
  private static final class FragmentGraphImpl extends FragmentGraph {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

    private final DaggerAppComponent.ActivityGraphImpl activityComponentImpl;

    private final DaggerAppComponent.FragmentGraphImpl fragmentComponentImpl = this;

    private FragmentGraphImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl,
        DaggerAppComponent.ActivityGraphImpl activityComponentImpl,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public void injectLifeQuotationsFragment(LifeQuotationsFragment lifeQuotationsFragment) {
      injectLifeQuotationsFragment2(lifeQuotationsFragment);
    }

    /**
     * Empty body; the other empty overrides in this graph, whatever their names, set nothing
     * either.
     */
    @Override
    public void inject(DynamicProductFragment dynamicProductFragment) {
    }

    @Override
    public void injectContactFragment(ContactFragment contactFragment) {
    }

    @Override
    public void injectCancelDrcDialog(CancelDrcDialog cancelDrcDialog) {
    }

    @Override
    public void onSelected(MobileNumberDialog mobileNumberDialog) {
    }

    @Override
    public void injectHealthOfflineRequestBottomSheet(HealthOfflineRequestBottomSheet healthOfflineRequestBottomSheet) {
    }

    @Override
    public void injectPromotionDetailsSheet(PromotionDetailsSheet promotionDetailsSheet) {
      injectPromotionDetailsSheet2(promotionDetailsSheet);
    }

    @Override
    public void injectShopFragment(ShopFragment shopFragment) {
    }

    @Override
    public void injectCityPickerDialog(CityPickerDialog cityPickerDialog) {
    }

    /**
     * Forwards to the parent activity graph, so a fragment's view models come from a
     * ViewModelGraphBuilder bound to the activity's retained graph.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Delegates to a helper that sets the UserProvider through ComponentFieldSetter.
     */
    @Override
    public void inject(ConfirmationDialog confirmationDialog) {
      injectConfirmationDialog2(confirmationDialog);
    }

    @Override
    public void onChange(ReferGameFragment referGameFragment) {
    }

    @Override
    public void injectCattleInsuranceFragment(CattleInsuranceFragment cattleInsuranceFragment) {
    }

    @Override
    public void injectFollowUpFragment(FollowUpFragment followUpFragment) {
    }

    @Override
    public void injectCattleTodoFragment(CattleTodoFragment cattleTodoFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void setListener(CoinsHistoryBottomSheet coinsHistoryBottomSheet) {
    }

    @Override
    public void injectCreateDrcFragment(CreateDrcFragment createDrcFragment) {
    }

    @Override
    public void injectGameListFragment(GameListFragment gameListFragment) {
    }

    @Override
    public void injectReferralOptionsFragment(ReferralOptionsFragment referralOptionsFragment) {
      injectReferralOptionsFragment2(referralOptionsFragment);
    }

    @Override
    public void injectTicketsFragment(TicketsFragment ticketsFragment) {
    }

    @Override
    public void injectCattleFormSheet(CattleFormSheet cattleFormSheet) {
      injectCattleFormSheet2(cattleFormSheet);
    }

    @Override
    public void injectCattleEligibilityDialog(CattleEligibilityDialog cattleEligibilityDialog) {
    }

    @Override
    public void injectTermsDialog(TermsDialog termsDialog) {
    }

    @Override
    public void injectBankDetailsFragment(BankDetailsFragment bankDetailsFragment) {
      injectBankDetailsFragment2(bankDetailsFragment);
    }

    @Override
    public void injectTrpConversionFragment(TrpConversionFragment trpConversionFragment) {
      injectTrpConversionFragment2(trpConversionFragment);
    }

    @Override
    public void injectLocationPickerDialog(LocationPickerDialog locationPickerDialog) {
    }

    @Override
    public void injectGaragePickerDialog(GaragePickerDialog garagePickerDialog) {
    }

    @Override
    public void injectRemoveTrpFragment(RemoveTrpFragment removeTrpFragment) {
    }

    @Override
    public void injectFragment(SpinWheelFragment spinWheelFragment) {
    }

    @Override
    public void injectFragment(ChangePasswordFragment changePasswordFragment) {
    }

    @Override
    public void injectLeadStatusDialog(LeadStatusDialog leadStatusDialog) {
    }

    @Override
    public void onResult(ReferralMilestonesSheet referralMilestonesSheet) {
    }

    @Override
    public void observe(LeadsFragment leadsFragment) {
    }

    @Override
    public void injectLifeProposalsFragment(LifeProposalsFragment lifeProposalsFragment) {
    }

    /**
     * TrpConversionFragment receives the UserProvider through DrcDetailsFragmentInjector.
     */
    private TrpConversionFragment injectTrpConversionFragment2(TrpConversionFragment instance) {
      DrcDetailsFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * ComponentFieldSetter.setComponent receives the app-level UserProvider.
     */
    private ConfirmationDialog injectConfirmationDialog2(ConfirmationDialog instance) {
      ComponentFieldSetter.setComponent(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * ProfileFragment gets its UserProvider through QuoteFormFragmentInjector.
     */
    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      QuoteFormFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * BankDetailsFragment gets its UserProvider through QuoteReviewFragmentInjector.
     */
    private BankDetailsFragment injectBankDetailsFragment2(BankDetailsFragment instance) {
      QuoteReviewFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * PromotionDetailsSheet gets its UserProvider through PolicySheetFragmentInjector.
     */
    private PromotionDetailsSheet injectPromotionDetailsSheet2(PromotionDetailsSheet instance) {
      PolicySheetFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * CattleFormSheet uses its own injector; the value is the shared app-level UserProvider.
     */
    private CattleFormSheet injectCattleFormSheet2(CattleFormSheet instance) {
      CattleFormSheet_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * LifeQuotationsFragment gets the same cached UserProvider as every other injected screen.
     */
    private LifeQuotationsFragment injectLifeQuotationsFragment2(
        LifeQuotationsFragment instance) {
      LifeQuotationsFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * ReferralOptionsFragment gets the same cached UserProvider through its own injector.
     */
    private ReferralOptionsFragment injectReferralOptionsFragment2(
        ReferralOptionsFragment instance) {
      ReferralOptionsFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }
  }
}

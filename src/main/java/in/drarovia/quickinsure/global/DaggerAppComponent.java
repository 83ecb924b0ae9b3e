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
import in.drarovia.quickinsure.v2.repositories.CommonRepository;
import in.drarovia.quickinsure.v2.repositories.DynamicProductRepository;
import in.drarovia.quickinsure.v2.repositories.HealthRepository;
import in.drarovia.quickinsure.v2.repositories.LifeRepository;
import in.drarovia.quickinsure.v2.repositories.LocalRepository;
import in.drarovia.quickinsure.v2.repositories.LookupRepository;
import in.drarovia.quickinsure.v2.repositories.RewardsRepository;
import in.drarovia.quickinsure.v2.repositories.ShopRepository;
import in.drarovia.quickinsure.v2.repositories.TodoRepository;
import in.drarovia.quickinsure.v2.repositories.UserRepository;
import in.drarovia.quickinsure.v2.repositories.nortadex.NortaDexRepository;
import in.drarovia.quickinsure.v2.repositories.leads.LeadsRepository;
import in.drarovia.quickinsure.v2.viewmodels.life.m_2;

import java.util.Map;
import java.util.Set;

import jb.ContextHolder;
import appcontext.ContextProvider;

import builders.ActivityCreator;
import builders.FragmentCreator;
import builders.RetainedActivityCreator;
import builders.ServiceCreator;
import builders.ViewModelCreator;

import inject.Checks;
import inject.ClassKeyMap;
import inject.InstanceSource;
import inject.Memoized;

import componentmanager.ComponentScopeHolder;
import retained.RetainedLifecycleFactory;

import scope.RetainedActivityLifecycle;
import scope.ViewModelScopeLifecycle;

import viewmodelfactory.InternalFactoryCreator;
import viewmodelfactory.ViewModelFactories;

import providers.ApiClientProvider;
import providers.ApiServiceProvider;
import providers.AutomovillApiProvider;
import providers.InspectionStoreProvider;
import providers.LocalDataSourceProvider;
import providers.PreferenceStoreProvider;
import providers.UserProviderFactory;

import network.ApiClient;
import api.ApiService;
import network.AutomovillApi;

import session.UserProvider;

import storage.InspectionStore;

import local.LocalDataSource;

import prefs.PreferenceStore;

import feedback.FeedbackServiceInjector;

import messaging.InspectionOfflineSyncServiceInjector;
import messaging.MyGcmListenerServiceInjector;

import app.rewards.drc.CancelDrcDialog;
import drc.DrcDetailsFragment;
import drc.DrcDetailsFragmentInjector;
import drc.DrcListFragment;
import drc.DrcStatusFragment;

import app.dialogs.ComponentFieldSetter;
import app.dialogs.MobileNumberDialog;
import dialogs.UserDetailsDialog;

import forms.QuoteFormFragment;
import forms.QuoteFormFragmentInjector;
import forms.QuoteReviewFragment;
import forms.QuoteReviewFragmentInjector;

import sheets.PolicySheetFragment;
import sheets.PolicySheetFragmentInjector;

import app.cattle.form.CattleFormSheet;
import cattle.CattleFormSheet_MembersInjector;
import cattle.CattleListFragment;
import cattle.CattlePhotoFragment;

import life.LifeBenefitsFragment;
import zensazo.LifeQuotationsFragment;
import life.LifeQuotationsFragmentInjector;

import referral.ReferralOptionsFragmentInjector;

import app.base.hilt.DynamicProductFragment;

import app.contact.ContactFragment;
import contacts.ContactListFragment;

import screens.HistoryFragment;
import screens.NotificationsFragment;
import screens.OverviewFragment;
import screens.SearchFragment;
import screens.SettingsFragment;
import screens.SummaryFragment;

import app.dialogs.ConfirmationDialog;
import popups.InfoDialog;
import popups.MobileNumberEntryDialog;
import popups.OptionsDialog;

import tabs.DetailsTabFragment;
import tabs.IntroFragment;
import tabs.ReviewTabFragment;

import support.SupportFragment;

import panels.PanelFragment;

public abstract class DaggerAppComponent {

  /**
   * This is the entry point. setModule must come before build. build runs Checks.requireSet on the
   * module and only then constructs AppComponentImpl, so no component is created without a module.
   */
  public static DaggerAppComponent.AppComponentBuilder builder() {
    return new DaggerAppComponent.AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    private ContextHolder module;

    private AppComponentBuilder() {
    }

    public DaggerAppComponent.AppComponentBuilder setModule(ContextHolder module) {
      // Every call runs Checks.notNull, and the value replaces any earlier module, so the last
      // call wins.
      this.module = (ContextHolder) Checks.notNull(module);
      return this;
    }

    public AppComponent build() {
      // Only the presence of the module is checked here. Its context is not read until an
      // app-level provider first runs get().
      Checks.requireSet(module, ContextHolder.class);
      return new DaggerAppComponent.AppComponentImpl(module);
    }
  }

  private static final class ActivityGraphBuilder implements ActivityCreator {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityGraphBuilder(
        DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public DaggerAppComponent.ActivityGraphBuilder setActivity(Activity activity) {
      // Last call wins. Only the activity passed before build reaches the graph.
      this.activity = (Activity) Checks.notNull(activity);
      return this;
    }

    @Override
    public ActivityGraph build() {
      Checks.requireSet(activity, Activity.class);
      // The new graph keeps the app and retained graphs this builder was created with. A fragment
      // builder taken from it will pass on the same three graphs.
      return new DaggerAppComponent.ActivityGraphImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  private static final class FragmentGraphBuilder implements FragmentCreator {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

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
    public DaggerAppComponent.FragmentGraphBuilder setFragment(Fragment fragment) {
      // Last call wins. The fragment is checked again in build before the graph is made.
      this.fragment = (Fragment) Checks.notNull(fragment);
      return this;
    }

    @Override
    public FragmentGraph build() {
      Checks.requireSet(fragment, Fragment.class);
      // The fragment graph holds the app, retained and activity graphs given to this builder.
      // Those three references are all its injection methods use.
      return new DaggerAppComponent.FragmentGraphImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  private static final class ViewModelGraphBuilder implements ViewModelCreator {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelScopeLifecycle viewModelLifecycle;

    private ViewModelGraphBuilder(
        DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public DaggerAppComponent.ViewModelGraphBuilder setSavedStateHandle(
        SavedStateHandle savedStateHandle) {
      this.savedStateHandle = (SavedStateHandle) Checks.notNull(savedStateHandle);
      return this;
    }

    @Override
    public DaggerAppComponent.ViewModelGraphBuilder setViewModelLifecycle(
        ViewModelScopeLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = (ViewModelScopeLifecycle) Checks.notNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelGraph build() {
      // Both inputs are required. savedStateHandle is checked first, so when both are missing the
      // check on it is the one that stops build.
      Checks.requireSet(savedStateHandle, SavedStateHandle.class);
      Checks.requireSet(viewModelLifecycle, ViewModelScopeLifecycle.class);
      // Every build makes a new ViewModelGraphImpl, and with it new graph-local API, lookup, local
      // and preference entries.
      return new DaggerAppComponent.ViewModelGraphImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ActivityRetainedGraphBuilder implements RetainedActivityCreator {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private ComponentScopeHolder applicationModule;

    private ActivityRetainedGraphBuilder(DaggerAppComponent.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DaggerAppComponent.ActivityRetainedGraphBuilder setApplicationModule(
        ComponentScopeHolder activityRetainedComponentModule) {
      // The parameter name differs from the setter name, but it sets the same field that build
      // checks.
      this.applicationModule = (ComponentScopeHolder) Checks.notNull(activityRetainedComponentModule);
      return this;
    }

    @Override
    public ActivityRetainedGraph build() {
      Checks.requireSet(applicationModule, ComponentScopeHolder.class);
      // The retained graph shares this builder's AppComponentImpl. Each build gives a separate
      // retained lifecycle entry.
      return new DaggerAppComponent.ActivityRetainedGraphImpl(appComponentImpl, applicationModule);
    }
  }

  private static final class ServiceGraphBuilder implements ServiceCreator {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private Service service;

    private ServiceGraphBuilder(DaggerAppComponent.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DaggerAppComponent.ServiceGraphBuilder setService(Service service) {
      // Last call wins. build refuses to proceed while no service has been set.
      this.service = (Service) Checks.notNull(service);
      return this;
    }

    @Override
    public ServiceGraph build() {
      Checks.requireSet(service, Service.class);
      // Service graphs draw every injected value from the app component.
      return new DaggerAppComponent.ServiceGraphImpl(appComponentImpl, service);
    }
  }

  private static final class ViewModelGraphImpl extends ViewModelGraph {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

    /**
     * This is set to this by a field initializer, which runs before the constructor body, so
     * initialize passes a non-null back reference. The switching provider is a static nested class
     * and reaches the other provider fields only through this reference.
     */
    private final DaggerAppComponent.ViewModelGraphImpl viewModelComponentImpl = this;

    /**
     * This field, together with lookupRepositoryProvider, localRepositoryProvider and
     * preferenceStoreProvider, belongs to this view-model graph and not to AppComponentImpl. Each
     * ViewModelGraphBuilder.build makes a new ViewModelGraphImpl with its own set of these four,
     * so two graphs never share them. Repositories read through appComponentImpl are the same
     * app-component fields for every graph.
     */
    private InstanceSource selsavioApiProvider;

    private InstanceSource selsavioRepositoryProvider;

    private InstanceSource selsavioViewModelProvider;

    private InstanceSource nortaDexViewModelProvider;

    private InstanceSource nortaDexDetailsViewModelProvider;

    private InstanceSource cattleQuotesViewModelProvider;

    private InstanceSource cattleDetailsViewModelProvider;

    private InstanceSource lookupRepositoryProvider;

    private InstanceSource lookupViewModelProvider;

    private InstanceSource dynamicInputViewModelProvider;

    private InstanceSource dynamicQuotesViewModelProvider;

    private InstanceSource healthViewModelProvider;

    private InstanceSource accountViewModelProvider;

    private InstanceSource inspectionViewModelProvider;

    private InstanceSource peldeVikViewModelProvider;

    private InstanceSource lifeCustomerViewModelProvider;

    private InstanceSource lifeDetailsViewModelProvider;

    private InstanceSource lifeQuotationsViewModelProvider;

    private InstanceSource lifePlansViewModelProvider;

    private InstanceSource lifeSummaryViewModelProvider;

    private InstanceSource commonViewModelProvider;

    private InstanceSource rewardsViewModelProvider;

    private InstanceSource redemptionViewModelProvider;

    private InstanceSource referGameViewModelProvider;

    private InstanceSource travelRewardsViewModelProvider;

    private InstanceSource localRepositoryProvider;

    private InstanceSource localViewModelProvider;

    private InstanceSource shopViewModelProvider;

    private InstanceSource todoViewModelProvider;

    private InstanceSource preferenceStoreProvider;

    private InstanceSource preferencesViewModelProvider;

    private InstanceSource rewardPointsViewModelProvider;

    private InstanceSource userViewModelProvider;

    private InstanceSource userProfileViewModelProvider;

    private ViewModelGraphImpl(
        DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelScopeLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    private void initialize(final SavedStateHandle savedStateHandle,
        final ViewModelScopeLifecycle viewModelLifecycle) {
      // Ids do not follow field order. The Selsavio API is assigned first but has id 2, its
      // repository has id 1, and the view model has id 0. Each case reads its sibling fields
      // through viewModelComponentImpl only when get() runs, so the order of these assignments
      // does not matter. What matters is that every field is set before the first get(), and
      // nothing here calls get().
      this.selsavioApiProvider = Memoized.wrap(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2));
      this.selsavioRepositoryProvider = Memoized.wrap(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1));
      // View model entries are not wrapped in Memoized.wrap. Every get() on one of them runs the
      // switch again and constructs a new view model. Only the dependency entries, ids 1, 2, 8, 26
      // and 30, go through the wrapper.
      this.selsavioViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.nortaDexViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.nortaDexDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.cattleQuotesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.cattleDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.lookupRepositoryProvider = Memoized.wrap(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8));
      this.lookupViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.dynamicInputViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.dynamicQuotesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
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
      this.localRepositoryProvider = Memoized.wrap(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26));
      this.localViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      this.shopViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      this.todoViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
      this.preferenceStoreProvider = Memoized.wrap(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30));
      this.preferencesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
      this.rewardPointsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
      this.userViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
      this.userProfileViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
    }

    @Override
    public Map getViewModelProviders() {
      // There are 29 entries. Ids 0 to 33 give 34 cases, minus the five dependency ids 1, 2, 8, 26
      // and 30, which are not view models. The expected size is only a sizing hint. Guava's
      // ImmutableMap builder throws IllegalArgumentException from build() when two puts use equal
      // keys, so two ProviderKeys constants holding the same string fail here on the first call.
      // Every key put here is the same string as the key under the same name in
      // ActivityGraphImpl.getViewModelKeys. A new view model needs an entry in both maps and in
      // both key classes.
      return ClassKeyMap.of(ImmutableMap.builderWithExpectedSize(29)
          .put(ProviderKeys.SELSAVIO, selsavioViewModelProvider)
          .put(ProviderKeys.BONUS_LEADS, nortaDexViewModelProvider)
          .put(ProviderKeys.BONUS_LEADS_DETAILS, nortaDexDetailsViewModelProvider)
          .put(ProviderKeys.CATTLE_QUOTES, cattleQuotesViewModelProvider)
          .put(ProviderKeys.CATTLE_DETAILS, cattleDetailsViewModelProvider)
          .put(ProviderKeys.LOOKUP, lookupViewModelProvider)
          .put(ProviderKeys.DYNAMIC_INPUT, dynamicInputViewModelProvider)
          .put(ProviderKeys.DYNAMIC_QUOTES, dynamicQuotesViewModelProvider)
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
     * No view model here takes assisted arguments, so an empty immutable map is returned on every
     * call.
     */
    @Override
    public Map getAssistedViewModelMap() {
      return ImmutableMap.of();
    }

    // Creates the view model or dependency that belongs to the given id.
    private static final class ViewModelSwitchingProvider implements InstanceSource {
      private final DaggerAppComponent.AppComponentImpl appComponentImpl;

      private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl;

      private final DaggerAppComponent.ViewModelGraphImpl viewModelComponentImpl;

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
        // The id alone picks what get() builds. Ids 0 to 33 are in use, and any other id falls to
        // the default and throws AssertionError carrying the id. A number passed in initialize
        // must match the case that builds the type its field is cast to at the call sites. If they
        // differ, the caller's cast fails with ClassCastException on the first get().
        switch (id) {
          case 0:
            // The first get() here walks three cases. Case 0 asks for the repository (case 1),
            // which asks for the API (case 2). Cases 1 and 2 are reached through their wrapped
            // fields, never directly.
            return new in.drarovia.quickinsure.v2.viewmodels.selsavio.a_2((SelsavioRepository) viewModelComponentImpl.selsavioRepositoryProvider.get());
          case 1:
            return new SelsavioRepository((AutomovillApi) viewModelComponentImpl.selsavioApiProvider.get());
          case 2:
            // The context comes from the app component's module and is read when this case runs,
            // not during initialize.
            return AutomovillApiProvider.provide(ContextProvider.provideContext(appComponentImpl.module));
          case 3:
            // Cases 3 and 4 read the same app-level field, so both bonus-leads view models receive
            // whatever that one field returns.
            return new in.drarovia.quickinsure.v2.viewmodels.nortadex.a_2((NortaDexRepository) appComponentImpl.nortaDexRepositoryProvider.get());
          case 4:
            return new in.drarovia.quickinsure.v2.viewmodels.nortadex.c_2((NortaDexRepository) appComponentImpl.nortaDexRepositoryProvider.get());
          case 5:
            // Cases 5 and 6 share the app-level CattleRepository field in the same way.
            return new in.drarovia.quickinsure.v2.viewmodels.cattle.a_2((CattleRepository) appComponentImpl.cattleRepositoryProvider.get());
          case 6:
            return new in.drarovia.quickinsure.v2.viewmodels.cattle.c_2((CattleRepository) appComponentImpl.cattleRepositoryProvider.get());
          case 7:
            // Case 7 takes the graph-local LookupRepository (case 8), not an app-level one.
            return new in.drarovia.quickinsure.v2.viewmodels.utils.a_2((LookupRepository) viewModelComponentImpl.lookupRepositoryProvider.get());
          case 8:
            return new LookupRepository((ApiClient) appComponentImpl.apiClientProvider.get());
          case 9:
            // Cases 9 and 10 both take the app-level DynamicProductRepository.
            return new in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.a_2((DynamicProductRepository) appComponentImpl.dynamicProductRepositoryProvider.get());
          case 10:
            return new in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.c_2((DynamicProductRepository) appComponentImpl.dynamicProductRepositoryProvider.get());
          case 11:
            return new in.drarovia.quickinsure.v2.viewmodels.health.d_2((HealthRepository) appComponentImpl.healthRepositoryProvider.get());
          case 12:
            // The arguments are in constructor order: UserProvider, UserRepository,
            // CommonRepository. All three come from the app component.
            return new in.drarovia.quickinsure.v2.viewmodels.utils.c_2((UserProvider) appComponentImpl.userProviderProvider.get(),
                (UserRepository) appComponentImpl.userRepositoryProvider.get(), (CommonRepository) appComponentImpl.commonRepositoryProvider.get());
          case 13:
            // This is the same InspectionStore field that ServiceGraphImpl gives to
            // InspectionOfflineSyncService.
            return new in.drarovia.quickinsure.v2.viewmodels.comprehensive.f_2((InspectionStore) appComponentImpl.inspectionStoreProvider.get());
          case 14:
            // Cases 14 to 19 all take the one app-level LifeRepository field.
            return new in.drarovia.quickinsure.v2.viewmodels.life.a_2((LifeRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 15:
            return new in.drarovia.quickinsure.v2.viewmodels.life.d_2((LifeRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 16:
            return new in.drarovia.quickinsure.v2.viewmodels.life.f_2((LifeRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 17:
            return new in.drarovia.quickinsure.v2.viewmodels.life.i_2((LifeRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 18:
            return new in.drarovia.quickinsure.v2.viewmodels.life.k_2((LifeRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 19:
            // m_2 is imported from the same life view model package as the classes of cases 14 to
            // 18.
            return new m_2((LifeRepository) appComponentImpl.lifeRepositoryProvider.get());
          case 20:
            // Case 20 uses the same CommonRepository field as case 12.
            return new in.drarovia.quickinsure.v2.viewmodels.utils.g_2((CommonRepository) appComponentImpl.commonRepositoryProvider.get());
          case 21:
            // The arguments are in constructor order: RewardsRepository, then UserProvider.
            return new in.drarovia.quickinsure.v2.viewmodels.rewards.a_2((RewardsRepository) appComponentImpl.rewardsRepositoryProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 22:
            // Cases 21, 22, 24 and 31 all take the app-level RewardsRepository field.
            return new in.drarovia.quickinsure.v2.viewmodels.rewards.c_2((RewardsRepository) appComponentImpl.rewardsRepositoryProvider.get());
          case 23:
            // LeadsRepository comes from AppComponentImpl and is built over ApiClient, not
            // ApiService.
            return new in.drarovia.quickinsure.v2.viewmodels.referGame.a_2((LeadsRepository) appComponentImpl.leadsRepositoryProvider.get());
          case 24:
            return new in.drarovia.quickinsure.v2.viewmodels.rewards.e_2((RewardsRepository) appComponentImpl.rewardsRepositoryProvider.get());
          case 25:
            // Case 25 takes the graph-local LocalRepository (case 26).
            return new in.drarovia.quickinsure.v2.viewmodels.e_2((LocalRepository) viewModelComponentImpl.localRepositoryProvider.get());
          case 26:
            // LocalRepository is per view-model graph, but the LocalDataSource it wraps is the
            // app-level field.
            return new LocalRepository((LocalDataSource) appComponentImpl.localDataSourceProvider.get());
          case 27:
            return new Bd.a_2((ShopRepository) appComponentImpl.shopRepositoryProvider.get());
          case 28:
            return new in.drarovia.quickinsure.v2.viewmodels.index.a_2((TodoRepository) appComponentImpl.todoRepositoryProvider.get());
          case 29:
            // Case 29 mixes scopes: the PreferenceStore is graph-local (case 30) and the
            // UserProvider is app-level.
            return new in.drarovia.quickinsure.v2.viewmodels.utils.i_2((PreferenceStore) viewModelComponentImpl.preferenceStoreProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 30:
            // Like case 2, this reads the module's context when it first runs.
            return PreferenceStoreProvider.provide(ContextProvider.provideContext(appComponentImpl.module));
          case 31:
            return new in.drarovia.quickinsure.v2.viewmodels.g_2((RewardsRepository) appComponentImpl.rewardsRepositoryProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 32:
            // Cases 32 and 33 take the same two app-level fields in the same order: UserProvider,
            // then UserRepository.
            return new in.drarovia.quickinsure.v2.viewmodels.user.a_2((UserProvider) appComponentImpl.userProviderProvider.get(),
                (UserRepository) appComponentImpl.userRepositoryProvider.get());
          case 33:
            return new in.drarovia.quickinsure.v2.viewmodels.user.d_2((UserProvider) appComponentImpl.userProviderProvider.get(),
                (UserRepository) appComponentImpl.userRepositoryProvider.get());
          default:
            throw new AssertionError(id);
        }
      }
    }

    // View model class names used as map keys.
    private abstract static class ProviderKeys {
      /**
       * Each string here equals the constant of the same name in ActivityGraphImpl.FactoryKeys.
       * Declaration order has no effect. Only the values count, and they must be pairwise distinct
       * for the map build to succeed.
       */
      static String LIFE_QUOTATIONS = "in.drarovia.quickinsure.v2.viewmodels.life.i";
      static String COMMON = "in.drarovia.quickinsure.v2.viewmodels.utils.g";
      static String REWARDS = "in.drarovia.quickinsure.v2.viewmodels.rewards.a";
      static String USER_PROFILE = "in.drarovia.quickinsure.v2.viewmodels.user.d";
      static String LOCAL = "in.drarovia.quickinsure.v2.viewmodels.e";
      static String LIFE_CUSTOMER = "in.drarovia.quickinsure.v2.viewmodels.life.d";
      static String LIFE_SUMMARY = "in.drarovia.quickinsure.v2.viewmodels.life.m";
      static String CATTLE_QUOTES = "in.drarovia.quickinsure.v2.viewmodels.cattle.a";
      static String LOOKUP = "in.drarovia.quickinsure.v2.viewmodels.utils.a";
      static String LIFE_QUOTE = "in.drarovia.quickinsure.v2.viewmodels.life.a";
      static String USER = "in.drarovia.quickinsure.v2.viewmodels.user.a";
      static String HEALTH = "in.drarovia.quickinsure.v2.viewmodels.health.d";
      static String INSPECTION = "in.drarovia.quickinsure.v2.viewmodels.comprehensive.f";
      static String REDEMPTION = "in.drarovia.quickinsure.v2.viewmodels.rewards.c";
      static String TODO = "in.drarovia.quickinsure.v2.viewmodels.index.a";
      static String SHOP = "Bd.a";
      static String BONUS_LEADS_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.nortadex.c";
      static String LIFE_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.life.f";
      static String LIFE_PLANS = "in.drarovia.quickinsure.v2.viewmodels.life.k";
      static String BONUS_LEADS = "in.drarovia.quickinsure.v2.viewmodels.nortadex.a";
      static String REWARD_POINTS = "in.drarovia.quickinsure.v2.viewmodels.g";
      static String PREFERENCES = "in.drarovia.quickinsure.v2.viewmodels.utils.i";
      static String SELSAVIO = "in.drarovia.quickinsure.v2.viewmodels.selsavio.a";
      static String DYNAMIC_QUOTES = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.c";
      static String ACCOUNT = "in.drarovia.quickinsure.v2.viewmodels.utils.c";
      static String REFER_GAME = "in.drarovia.quickinsure.v2.viewmodels.referGame.a";
      static String CATTLE_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.cattle.c";
      static String DYNAMIC_INPUT = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.a";
      static String TRAVEL_REWARDS = "in.drarovia.quickinsure.v2.viewmodels.rewards.e";
    }
  }

  private static final class ServiceGraphImpl extends ServiceGraph {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ServiceGraphImpl serviceComponentImpl = this;

    private ServiceGraphImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Both values come from the app component: UserProvider first, then UserRepository.
     */
    private FeedbackService injectFeedbackService2(FeedbackService instance) {
      FeedbackServiceInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      FeedbackServiceInjector.injectUserRepository(instance, (UserRepository) appComponentImpl.userRepositoryProvider.get());
      return instance;
    }

    private InspectionOfflineSyncService injectInspectionOfflineSyncService2(
        InspectionOfflineSyncService instance) {
      // This is the same app-level InspectionStore that view-model case 13 uses.
      InspectionOfflineSyncServiceInjector.injectInspectionStore(instance, (InspectionStore) appComponentImpl.inspectionStoreProvider.get());
      return instance;
    }

    private MyGcmListenerService injectMyGcmListenerService2(MyGcmListenerService instance) {
      MyGcmListenerServiceInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    /**
     * The public inject methods call the private helpers and discard the instance those helpers
     * return.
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

  private static final class AppComponentImpl extends AppComponent {
    private final ContextHolder module;

    /**
     * This is a field initializer, so it is already set when initialize hands it to each
     * AppSwitchingProvider, and also when the builder factory methods below pass it on to child
     * graphs.
     */
    private final DaggerAppComponent.AppComponentImpl appComponentImpl = this;

    private InstanceSource apiServiceProvider;

    private InstanceSource userRepositoryProvider;

    private InstanceSource userProviderProvider;

    private InstanceSource nortaDexRepositoryProvider;

    private InstanceSource cattleRepositoryProvider;

    private InstanceSource apiClientProvider;

    private InstanceSource dynamicProductRepositoryProvider;

    private InstanceSource healthRepositoryProvider;

    private InstanceSource commonRepositoryProvider;

    private InstanceSource inspectionStoreProvider;

    private InstanceSource lifeRepositoryProvider;

    private InstanceSource rewardsRepositoryProvider;

    private InstanceSource leadsRepositoryProvider;

    private InstanceSource localDataSourceProvider;

    private InstanceSource shopRepositoryProvider;

    private InstanceSource todoRepositoryProvider;

    private AppComponentImpl(ContextHolder moduleParam) {
      // module must be assigned before any case calls
      // ContextProvider.provideContext(appComponentImpl.module). Setting it before initialize
      // keeps that true. initialize itself makes no get() call, so the context is first read when
      // an app-level provider is first asked.
      this.module = moduleParam;
      initialize(moduleParam);
    }

    private void initialize(final ContextHolder module) {
      // All sixteen app entries, ids 0 to 15, go through Memoized.wrap. As in the view-model
      // graph, ids do not follow field order. UserRepository is id 0 but its field is assigned
      // second, after ApiService (id 1), which it needs. Cases read sibling fields through
      // appComponentImpl at get() time, so the only requirement is that initialize finishes before
      // any get().
      this.apiServiceProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 1));
      this.userRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 0));
      this.userProviderProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 2));
      this.nortaDexRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 3));
      this.cattleRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 4));
      this.apiClientProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 5));
      this.dynamicProductRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 6));
      this.healthRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 7));
      this.commonRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 8));
      this.inspectionStoreProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 9));
      this.lifeRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 10));
      this.rewardsRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 11));
      this.leadsRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 12));
      this.localDataSourceProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 13));
      this.shopRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 14));
      this.todoRepositoryProvider = Memoized.wrap(new AppSwitchingProvider(appComponentImpl, 15));
    }

    /**
     * GlobalData receives only the UserRepository, taken from the wrapped app field.
     */
    private GlobalData injectGlobalData(GlobalData instance) {
      GlobalDataInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
      return instance;
    }

    /**
     * Each call returns a new builder. Every service graph built from it shares this
     * AppComponentImpl.
     */
    @Override
    public ServiceCreator serviceComponentBuilder() {
      return new DaggerAppComponent.ServiceGraphBuilder(appComponentImpl);
    }

    @Override
    public void injectData(GlobalData globalData) {
      injectGlobalData(globalData);
    }

    /**
     * No keys are contributed at this level, so an empty immutable set is returned every time.
     */
    @Override
    public Set getKeys() {
      return ImmutableSet.of();
    }

    @Override
    public RetainedActivityCreator activityRetainedComponentBuilder() {
      // Each call returns a new builder. Every retained graph made from it gets its own lifecycle
      // entry but shares this AppComponentImpl.
      return new DaggerAppComponent.ActivityRetainedGraphBuilder(appComponentImpl);
    }

    // Creates the app-wide dependency that belongs to the given id.
    private static final class AppSwitchingProvider implements InstanceSource {
      private final DaggerAppComponent.AppComponentImpl appComponentImpl;

      private final int id;

      AppSwitchingProvider(DaggerAppComponent.AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Ids 0 to 15 are valid, and any other id throws AssertionError. Cases 1, 2, 5, 9 and 13
        // build from the module's context. The rest are repositories over ApiService (id 1) or
        // ApiClient (id 5), and some of them also take UserProvider (id 2). All of these are read
        // back through the wrapped fields.
        switch (id) {
          case 0:
            // UserRepository reaches ApiService through the wrapped field shared with every other
            // ApiService user in this switch.
            return new UserRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 1:
            return ApiServiceProvider.provide(ContextProvider.provideContext(appComponentImpl.module));
          case 2:
            // UserProvider is the most widely read entry. View models, activities, fragments,
            // services and repositories all take it from this field.
            return UserProviderFactory.provide(ContextProvider.provideContext(appComponentImpl.module));
          case 3:
            // NortaDex, Cattle, Rewards and Shop repositories take both ApiService and
            // UserProvider, in that order.
            return new NortaDexRepository((ApiService) appComponentImpl.apiServiceProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 4:
            return new CattleRepository((ApiService) appComponentImpl.apiServiceProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 5:
            return ApiClientProvider.provide(ContextProvider.provideContext(appComponentImpl.module));
          case 6:
            return new DynamicProductRepository((ApiClient) appComponentImpl.apiClientProvider.get());
          case 7:
            return new HealthRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 8:
            return new CommonRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 9:
            // This is the same store that view-model case 13 and InspectionOfflineSyncService
            // receive.
            return InspectionStoreProvider.provide(ContextProvider.provideContext(appComponentImpl.module));
          case 10:
            return new LifeRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 11:
            return new RewardsRepository((ApiService) appComponentImpl.apiServiceProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 12:
            return new LeadsRepository((ApiClient) appComponentImpl.apiClientProvider.get());
          case 13:
            return LocalDataSourceProvider.provide(ContextProvider.provideContext(appComponentImpl.module));
          case 14:
            return new ShopRepository((ApiService) appComponentImpl.apiServiceProvider.get(),
                (UserProvider) appComponentImpl.userProviderProvider.get());
          case 15:
            return new TodoRepository((ApiClient) appComponentImpl.apiClientProvider.get());
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedGraphImpl extends ActivityRetainedGraph {
    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.ActivityRetainedGraphImpl activityRetainedComponentImpl = this;

    private InstanceSource retainedLifecycleProvider;

    private ActivityRetainedGraphImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        ComponentScopeHolder applicationModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(applicationModuleParam);
    }

    private void initialize(final ComponentScopeHolder applicationModule) {
      // There is only one entry in this graph, under id 0, and it goes through Memoized.wrap.
      this.retainedLifecycleProvider = Memoized.wrap(new RetainedSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public RetainedActivityLifecycle getRetainedLifecycle() {
      // Calls on one retained graph go through the same wrapped field. A different
      // ActivityRetainedGraphImpl has its own.
      return (RetainedActivityLifecycle) retainedLifecycleProvider.get();
    }

    @Override
    public ActivityCreator activityComponentBuilder() {
      // The activity builder carries this retained graph, and any fragment and view-model builders
      // made later pass it on.
      return new DaggerAppComponent.ActivityGraphBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    private static final class RetainedSwitchingProvider implements InstanceSource {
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
        // Only id 0 is valid here. Any other id throws AssertionError carrying the id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return RetainedLifecycleFactory.provideLifecycle();
      }
    }
  }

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

    @Override
    public void injectAddCattleToQuotationActivity(
        AddCattleToQuotationActivity addCattleToQuotationActivity) {
      injectAddCattleToQuotationActivity2(addCattleToQuotationActivity);
    }

    /**
     * An empty body means this graph sets no fields on that type. Giving such a type a dependency
     * needs a helper like the ones at the end of this class.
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

    @Override
    public ViewModelFactories.InternalFactory getViewModelFactory() {
      // Each call creates a new key map and a new ViewModelGraphBuilder. The builder starts
      // without a SavedStateHandle and a lifecycle. Both must be set before build, because build
      // checks each of them.
      return InternalFactoryCreator.create(getViewModelKeys(), new DaggerAppComponent.ViewModelGraphBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public FragmentCreator fragmentComponentBuilder() {
      return new DaggerAppComponent.FragmentGraphBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * These are the same 29 keys as ViewModelGraphImpl.getViewModelProviders, taken from
     * FactoryKeys. Each value is a fresh KeyModule.provide() call made on every invocation, and
     * nothing is cached between calls.
     */
    public Map getViewModelKeys() {
      return ClassKeyMap.of(ImmutableMap.builderWithExpectedSize(29)
          .put(FactoryKeys.SELSAVIO, in.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioKeyModule.provide())
          .put(FactoryKeys.BONUS_LEADS, in.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexKeyModule.provide())
          .put(FactoryKeys.BONUS_LEADS_DETAILS, in.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexDetailsKeyModule.provide())
          .put(FactoryKeys.CATTLE_QUOTES, in.drarovia.quickinsure.v2.viewmodels.cattle.CattleQuotesKeyModule.provide())
          .put(FactoryKeys.CATTLE_DETAILS, in.drarovia.quickinsure.v2.viewmodels.cattle.CattleDetailsKeyModule.provide())
          .put(FactoryKeys.LOOKUP, in.drarovia.quickinsure.v2.viewmodels.utils.LookupKeyModule.provide())
          .put(FactoryKeys.DYNAMIC_INPUT, in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicInputKeyModule.provide())
          .put(FactoryKeys.DYNAMIC_QUOTES, in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicQuotesKeyModule.provide())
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
          .put(FactoryKeys.SHOP, Bd.ShopKeyModule.provide())
          .put(FactoryKeys.TODO, in.drarovia.quickinsure.v2.viewmodels.index.TodoKeyModule.provide())
          .put(FactoryKeys.PREFERENCES, in.drarovia.quickinsure.v2.viewmodels.utils.PreferencesKeyModule.provide())
          .put(FactoryKeys.REWARD_POINTS, in.drarovia.quickinsure.v2.viewmodels.RewardPointsKeyModule.provide())
          .put(FactoryKeys.USER, in.drarovia.quickinsure.v2.viewmodels.user.UserKeyModule.provide())
          .put(FactoryKeys.USER_PROFILE, in.drarovia.quickinsure.v2.viewmodels.user.UserProfileKeyModule.provide())
          .build());
    }

    /**
     * Every helper in this group sets only UserProvider, from the app component's wrapped field.
     * Activities therefore read the same field as view models, services and repositories.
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
       * These must stay string-for-string equal to ViewModelGraphImpl.ProviderKeys, and pairwise
       * distinct, for the same ImmutableMap reason as there.
       */
      static String DYNAMIC_INPUT = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.a";
      static String LOCAL = "in.drarovia.quickinsure.v2.viewmodels.e";
      static String REWARDS = "in.drarovia.quickinsure.v2.viewmodels.rewards.a";
      static String USER_PROFILE = "in.drarovia.quickinsure.v2.viewmodels.user.d";
      static String LIFE_PLANS = "in.drarovia.quickinsure.v2.viewmodels.life.k";
      static String TRAVEL_REWARDS = "in.drarovia.quickinsure.v2.viewmodels.rewards.e";
      static String USER = "in.drarovia.quickinsure.v2.viewmodels.user.a";
      static String CATTLE_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.cattle.c";
      static String PREFERENCES = "in.drarovia.quickinsure.v2.viewmodels.utils.i";
      static String LOOKUP = "in.drarovia.quickinsure.v2.viewmodels.utils.a";
      static String SHOP = "Bd.a";
      static String HEALTH = "in.drarovia.quickinsure.v2.viewmodels.health.d";
      static String INSPECTION = "in.drarovia.quickinsure.v2.viewmodels.comprehensive.f";
      static String LIFE_QUOTE = "in.drarovia.quickinsure.v2.viewmodels.life.a";
      static String LIFE_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.life.f";
      static String LIFE_QUOTATIONS = "in.drarovia.quickinsure.v2.viewmodels.life.i";
      static String COMMON = "in.drarovia.quickinsure.v2.viewmodels.utils.g";
      static String DYNAMIC_QUOTES = "in.drarovia.quickinsure.v2.viewmodels.dynamicProduct.c";
      static String REWARD_POINTS = "in.drarovia.quickinsure.v2.viewmodels.g";
      static String LIFE_CUSTOMER = "in.drarovia.quickinsure.v2.viewmodels.life.d";
      static String LIFE_SUMMARY = "in.drarovia.quickinsure.v2.viewmodels.life.m";
      static String REFER_GAME = "in.drarovia.quickinsure.v2.viewmodels.referGame.a";
      static String BONUS_LEADS_DETAILS = "in.drarovia.quickinsure.v2.viewmodels.nortadex.c";
      static String CATTLE_QUOTES = "in.drarovia.quickinsure.v2.viewmodels.cattle.a";
      static String TODO = "in.drarovia.quickinsure.v2.viewmodels.index.a";
      static String SELSAVIO = "in.drarovia.quickinsure.v2.viewmodels.selsavio.a";
      static String BONUS_LEADS = "in.drarovia.quickinsure.v2.viewmodels.nortadex.a";
      static String REDEMPTION = "in.drarovia.quickinsure.v2.viewmodels.rewards.c";
      static String ACCOUNT = "in.drarovia.quickinsure.v2.viewmodels.utils.c";
    }
  }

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
     * An empty body means this fragment graph sets nothing on that type.
     */
    @Override
    public void injectDynamicProductFragment(DynamicProductFragment dynamicProductFragment) {
    }

    @Override
    public void injectContactFragment(ContactFragment contactFragment) {
    }

    @Override
    public void injectCancelDrcDialog(CancelDrcDialog cancelDrcDialog) {
    }

    @Override
    public void injectMobileNumberDialog(MobileNumberDialog mobileNumberDialog) {
    }

    @Override
    public void injectMobileNumberEntryDialog(MobileNumberEntryDialog mobileNumberEntryDialog) {
    }

    @Override
    public void injectPolicySheetFragment(PolicySheetFragment policySheetFragment) {
      injectPolicySheetFragment2(policySheetFragment);
    }

    @Override
    public void injectOverviewFragment(OverviewFragment overviewFragment) {
    }

    @Override
    public void injectConfirmationDialog(ConfirmationDialog confirmationDialog) {
    }

    @Override
    public ViewModelFactories.InternalFactory getViewModelFactory() {
      // A fragment resolves view models through its host activity graph, so both use the same key
      // map. Each call still creates a new factory and a new view-model graph builder.
      return activityComponentImpl.getViewModelFactory();
    }

    @Override
    public void injectUserDetailsDialog(UserDetailsDialog userDetailsDialog) {
      injectUserDetailsDialog2(userDetailsDialog);
    }

    @Override
    public void injectIntroFragment(IntroFragment introFragment) {
    }

    @Override
    public void injectCattleListFragment(CattleListFragment cattleListFragment) {
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
    }

    @Override
    public void injectCattlePhotoFragment(CattlePhotoFragment cattlePhotoFragment) {
    }

    @Override
    public void injectQuoteFormFragment(QuoteFormFragment quoteFormFragment) {
      injectQuoteFormFragment2(quoteFormFragment);
    }

    @Override
    public void injectHistoryFragment(HistoryFragment historyFragment) {
    }

    @Override
    public void injectDrcListFragment(DrcListFragment drcListFragment) {
    }

    @Override
    public void injectDetailsTabFragment(DetailsTabFragment detailsTabFragment) {
    }

    @Override
    public void injectReferralOptionsFragment(ReferralOptionsFragment referralOptionsFragment) {
      injectReferralOptionsFragment2(referralOptionsFragment);
    }

    @Override
    public void injectContactListFragment(ContactListFragment contactListFragment) {
    }

    @Override
    public void injectCattleFormSheet(CattleFormSheet cattleFormSheet) {
      injectCattleFormSheet2(cattleFormSheet);
    }

    @Override
    public void injectInfoDialog(InfoDialog infoDialog) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectQuoteReviewFragment(QuoteReviewFragment quoteReviewFragment) {
      injectQuoteReviewFragment2(quoteReviewFragment);
    }

    @Override
    public void injectDrcDetailsFragment(DrcDetailsFragment drcDetailsFragment) {
      injectDrcDetailsFragment2(drcDetailsFragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public void injectSupportFragment(SupportFragment supportFragment) {
    }

    @Override
    public void injectDrcStatusFragment(DrcStatusFragment drcStatusFragment) {
    }

    @Override
    public void injectPanelFragment(PanelFragment panelFragment) {
    }

    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
    }

    @Override
    public void injectOptionsDialog(OptionsDialog optionsDialog) {
    }

    @Override
    public void injectSummaryFragment(SummaryFragment summaryFragment) {
    }

    @Override
    public void injectReviewTabFragment(ReviewTabFragment reviewTabFragment) {
    }

    @Override
    public void injectLifeBenefitsFragment(LifeBenefitsFragment lifeBenefitsFragment) {
    }

    /**
     * Like the activity helpers, every fragment helper sets only UserProvider from the app
     * component, whichever injector class performs the set.
     */
    private DrcDetailsFragment injectDrcDetailsFragment2(DrcDetailsFragment instance) {
      DrcDetailsFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private UserDetailsDialog injectUserDetailsDialog2(UserDetailsDialog instance) {
      // This dialog gets its UserProvider through ComponentFieldSetter.setComponent, not through a
      // per-type injector. The value is the same app-level field the other fragment helpers use.
      ComponentFieldSetter.setComponent(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private QuoteFormFragment injectQuoteFormFragment2(QuoteFormFragment instance) {
      QuoteFormFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private QuoteReviewFragment injectQuoteReviewFragment2(QuoteReviewFragment instance) {
      QuoteReviewFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private PolicySheetFragment injectPolicySheetFragment2(PolicySheetFragment instance) {
      PolicySheetFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private CattleFormSheet injectCattleFormSheet2(CattleFormSheet instance) {
      CattleFormSheet_MembersInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private LifeQuotationsFragment injectLifeQuotationsFragment2(
        LifeQuotationsFragment instance) {
      LifeQuotationsFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }

    private ReferralOptionsFragment injectReferralOptionsFragment2(
        ReferralOptionsFragment instance) {
      ReferralOptionsFragmentInjector.injectUserProvider(instance, (UserProvider) appComponentImpl.userProviderProvider.get());
      return instance;
    }
  }
}

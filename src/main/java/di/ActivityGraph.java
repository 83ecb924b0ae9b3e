/*
 * Declares the activity-level Hilt component as an abstract class whose supertypes are the
 * injector interfaces of the activities plus the entry points that Hilt's own classes ask for.
 * Dagger implements every inject method these declare. An activity's members can only be injected
 * when its interface, or a method like the one below, is part of this class. An activity casts the
 * component from its component manager to its own injector interface and passes itself in.
 * ActivityEntryPoint serves the default view-model factories, and FragmentEntryPoint is what
 * fragments under this activity read to build their component.
 */
package di;

import componentmanager.FragmentComponentManager;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import in.drarovia.quickinsure.activity.AgreementProcessActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.AlertsListActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.AppLinkHandler_GeneratedInjector;
import in.drarovia.quickinsure.activity.ChangePasswordActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.CheckPolicyPaymentStatus_GeneratedInjector;
import in.drarovia.quickinsure.activity.CityListActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.ClaimSupportActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.CommissionActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.CouponActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.CreateQuotationActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.FeedbackActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.FirstActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.HomeScreenActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.LoginActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.MainActivityV2_GeneratedInjector;
import in.drarovia.quickinsure.activity.OtpVerificationScreen_GeneratedInjector;
import in.drarovia.quickinsure.activity.PaymentTicketsActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.PieChartActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.ProfileActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.ProfileMainActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.RedeemOptionsActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.RedemptionHistoryActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.ReferTerritoryManagerActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.ReferrerLeadershipProgramActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.ResetPasswordActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.ResetPasswordVerificationScreen_GeneratedInjector;
import in.drarovia.quickinsure.activity.RewardHistoryActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.RewardProgramActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.SignUpActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.SignatureActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.SmartEntrepreneurActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.TermsOfUseActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.TrainingDocActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.WebviewActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.cattle.AddCattleToQuotationActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.cattle.CattleCallDetailsActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.cattle.CattlePremiumDetails_GeneratedInjector;
import in.drarovia.quickinsure.activity.cattle.CattleQuotationDetailsActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.cattle.CattleQuotesActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.contacts.NortaDexActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.contacts.NortaDexDetailsActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.contacts.SecuredLeadsActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.dynamicProduct.DynamicInputActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.dynamicProduct.DynamicPremiumDetails_GeneratedInjector;
import in.drarovia.quickinsure.activity.dynamicProduct.DynamicQuotesActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.health.HealthNewQuoteActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.health.ShowHealthQuotationOnlineActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.index.SingleTodoActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.inspection.InspectionCameraActivityV2_GeneratedInjector;
import in.drarovia.quickinsure.activity.inspection.InspectionCoverFlowSummaryActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.inspection.InspectionDocumentsUploadActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.inspection.InspectionPreviewActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.inspection.InspectionQuestionActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.inspection.InspectionVideoCaptureActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.inspection.InspectionVideoPreviewActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.leads.ReferAndEarnWithLeadsActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.life.LifeCustomerDetailsActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.life.LifeInsuranceDetailsActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.life.LifeInsuranceSummaryActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.life.LifeQuotationCreateActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.life.LifeShowQuotationsOnlineActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.promotions.PromotionDetailActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.promotions.PromotionListActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.promotions.PromotionsMainActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.referGame.GenerateLeadActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.referGame.SpinGameListActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.rewards.DrcListActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.rewards.InstantRedemptionActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.rewards.RewardsHomeActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.rewards.TravelRewardHistoryActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.rewards.TravelRewardPlansActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.selsavio.SelsavioCreateLeadActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.selsavio.SelsavioLeadListingActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.support.CentralSupportActivity_GeneratedInjector;
import in.drarovia.quickinsure.activity.support.CreateTicketActivity;
import in.drarovia.quickinsure.activity.travel.TravelQuotationStudentDetailsActivity_GeneratedInjector;
import in.drarovia.quickinsure.v2.GenericRTOCityStateListInjector;
import in.drarovia.quickinsure.v2.activities.RewardCouponActivityV2_GeneratedInjector;

/**
 * The activity component: the entry points that the Hilt activities, their view-model factory and
 * their fragments' component manager cast it to.
 */
public abstract class ActivityGraph implements ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentEntryPoint,
    AddCattleToQuotationActivity_GeneratedInjector,
    AgreementProcessActivity_GeneratedInjector,
    AlertsListActivity_GeneratedInjector,
    AppLinkHandler_GeneratedInjector,
    CattleCallDetailsActivity_GeneratedInjector,
    CattlePremiumDetails_GeneratedInjector,
    CattleQuotationDetailsActivity_GeneratedInjector,
    CattleQuotesActivity_GeneratedInjector,
    CentralSupportActivity_GeneratedInjector,
    ChangePasswordActivity_GeneratedInjector,
    CheckPolicyPaymentStatus_GeneratedInjector,
    CityListActivity_GeneratedInjector,
    ClaimSupportActivity_GeneratedInjector,
    CommissionActivity_GeneratedInjector,
    CouponActivity_GeneratedInjector,
    CreateQuotationActivity_GeneratedInjector,
    DrcListActivity_GeneratedInjector,
    DynamicInputActivity_GeneratedInjector,
    DynamicPremiumDetails_GeneratedInjector,
    DynamicQuotesActivity_GeneratedInjector,
    FeedbackActivity_GeneratedInjector,
    FirstActivity_GeneratedInjector,
    GenerateLeadActivity_GeneratedInjector,
    GenericRTOCityStateListInjector,
    HealthNewQuoteActivity_GeneratedInjector,
    HomeScreenActivity_GeneratedInjector,
    InspectionCameraActivityV2_GeneratedInjector,
    InspectionCoverFlowSummaryActivity_GeneratedInjector,
    InspectionDocumentsUploadActivity_GeneratedInjector,
    InspectionPreviewActivity_GeneratedInjector,
    InspectionQuestionActivity_GeneratedInjector,
    InspectionVideoCaptureActivity_GeneratedInjector,
    InspectionVideoPreviewActivity_GeneratedInjector,
    InstantRedemptionActivity_GeneratedInjector,
    LifeCustomerDetailsActivity_GeneratedInjector,
    LifeInsuranceDetailsActivity_GeneratedInjector,
    LifeInsuranceSummaryActivity_GeneratedInjector,
    LifeQuotationCreateActivity_GeneratedInjector,
    LifeShowQuotationsOnlineActivity_GeneratedInjector,
    LoginActivity_GeneratedInjector,
    MainActivityV2_GeneratedInjector,
    NortaDexActivity_GeneratedInjector,
    NortaDexDetailsActivity_GeneratedInjector,
    OtpVerificationScreen_GeneratedInjector,
    PaymentTicketsActivity_GeneratedInjector,
    PieChartActivity_GeneratedInjector,
    ProfileActivity_GeneratedInjector,
    ProfileMainActivity_GeneratedInjector,
    PromotionDetailActivity_GeneratedInjector,
    PromotionListActivity_GeneratedInjector,
    PromotionsMainActivity_GeneratedInjector,
    RedeemOptionsActivity_GeneratedInjector,
    RedemptionHistoryActivity_GeneratedInjector,
    ReferAndEarnWithLeadsActivity_GeneratedInjector,
    ReferTerritoryManagerActivity_GeneratedInjector,
    ReferrerLeadershipProgramActivity_GeneratedInjector,
    ResetPasswordActivity_GeneratedInjector,
    ResetPasswordVerificationScreen_GeneratedInjector,
    RewardCouponActivityV2_GeneratedInjector,
    RewardHistoryActivity_GeneratedInjector,
    RewardProgramActivity_GeneratedInjector,
    RewardsHomeActivity_GeneratedInjector,
    SecuredLeadsActivity_GeneratedInjector,
    SelsavioCreateLeadActivity_GeneratedInjector,
    SelsavioLeadListingActivity_GeneratedInjector,
    ShowHealthQuotationOnlineActivity_GeneratedInjector,
    SignUpActivity_GeneratedInjector,
    SignatureActivity_GeneratedInjector,
    SingleTodoActivity_GeneratedInjector,
    SmartEntrepreneurActivity_GeneratedInjector,
    SpinGameListActivity_GeneratedInjector,
    TermsOfUseActivity_GeneratedInjector,
    TrainingDocActivity_GeneratedInjector,
    TravelQuotationStudentDetailsActivity_GeneratedInjector,
    TravelRewardHistoryActivity_GeneratedInjector,
    TravelRewardPlansActivity_GeneratedInjector,
    WebviewActivity_GeneratedInjector {
  // CreateTicketActivity is not reached through an injector interface in the list above; this
  // abstract method is its entry instead. Code that injects it must therefore hold the component
  // as an ActivityGraph rather than cast it to an interface. Dagger supplies the body, which sets
  // the members that CreateTicketActivity marks for injection.
  public abstract void injectCreateTicketActivity(CreateTicketActivity createTicketActivity);
}

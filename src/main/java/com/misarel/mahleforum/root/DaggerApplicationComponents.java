/*
 * Wires an API service into the app's activities, fragments, dialogs, adapters and one service. At
 * construction it builds one MembersInjector per target type, and each one is fed by a provider
 * from ApiModuleService_ProvideApiServiceFactory. Six of them also take a provider from
 * ApiModuleService_ProvideApiServiceSolrFactory. Callers get the component through
 * builder().build() or create(), then pass an object to the matching inject overload, which
 * forwards it to the stored injector so that injector can set the object's members. Seven
 * overloads have no stored injector and use a no-op injector instead, so those objects receive
 * nothing. The injectors are built once, in initialize and then initialize2, and after that they
 * are only read.
 */
package com.misarel.mahleforum.root;

import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.ApiModuleService_ProvideApiServiceFactory;
import com.misarel.mahleforum.network.ApiModuleService_ProvideApiServiceSolrFactory;
import com.misarel.mahleforum.services.UploadChatFileService;
import com.misarel.mahleforum.services.UploadChatFileService_MembersInjector;
import com.misarel.mahleforum.view.activity.CbaActivity;
import com.misarel.mahleforum.view.activity.CbaActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.EscalationDetailActivity;
import com.misarel.mahleforum.view.activity.EscalationFormActivity;
import com.misarel.mahleforum.view.activity.FilterActivity;
import com.misarel.mahleforum.view.activity.FilterActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.FrameSelectActivity;
import com.misarel.mahleforum.view.activity.FrameSelectActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.GtsAccessActivity;
import com.misarel.mahleforum.view.activity.GtsAccessActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.GtsActivity;
import com.misarel.mahleforum.view.activity.GtsActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.KADetailActivity;
import com.misarel.mahleforum.view.activity.KADetailActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.MainActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.MyThreadsActivity;
import com.misarel.mahleforum.view.activity.MyThreadsActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.NewThreadActivity;
import com.misarel.mahleforum.view.activity.NewThreadActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.NewThreadStep1Activity;
import com.misarel.mahleforum.view.activity.NewThreadStep1Activity_MembersInjector;
import com.misarel.mahleforum.view.activity.NewThreadStep2Activity;
import com.misarel.mahleforum.view.activity.NewThreadStep3Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity_MembersInjector;
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity_MembersInjector;
import com.misarel.mahleforum.view.activity.New_Thread_Step3_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step3_Activity_MembersInjector;
import com.misarel.mahleforum.view.activity.OcrCaptureActivity;
import com.misarel.mahleforum.view.activity.OcrCaptureActivity2;
import com.misarel.mahleforum.view.activity.OcrCaptureActivity2_MembersInjector;
import com.misarel.mahleforum.view.activity.OcrCaptureActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.ReplyPostActivity;
import com.misarel.mahleforum.view.activity.ReplyPostActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.ResetPasswordActivity;
import com.misarel.mahleforum.view.activity.ResetPasswordActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.ScanFrameNoActivity;
import com.misarel.mahleforum.view.activity.ScanFrameNoActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.SibActivity;
import com.misarel.mahleforum.view.activity.SibActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.SplashActivity;
import com.misarel.mahleforum.view.activity.SplashActivity_MembersInjector;
import com.misarel.mahleforum.view.activity.TechDataDetailsZoomPage;
import com.misarel.mahleforum.view.activity.TechDataDetailsZoomPage_MembersInjector;
import com.misarel.mahleforum.view.adapter.ThreadAdapterKot;
import com.misarel.mahleforum.view.adapter.ThreadAdapterKot_MembersInjector;
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter;
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter_MembersInjector;
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter;
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter2;
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter2_MembersInjector;
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter_MembersInjector;
import com.misarel.mahleforum.view.adapter2.GtsAdapter;
import com.misarel.mahleforum.view.adapter2.GtsAdapter_MembersInjector;
import com.misarel.mahleforum.view.adapter2.SettingsWsListAdapter;
import com.misarel.mahleforum.view.adapter2.SettingsWsListAdapter_MembersInjector;
import com.misarel.mahleforum.view.adapter2.SettingsWsNotificationAdapter;
import com.misarel.mahleforum.view.adapter2.SettingsWsNotificationAdapter_MembersInjector;
import com.misarel.mahleforum.view.adapter2.WorkstreamGridAdapter;
import com.misarel.mahleforum.view.adapter2.WorkstreamGridAdapter_MembersInjector;
import com.misarel.mahleforum.view.dialog.DialogApiFragment;
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew;
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew_MembersInjector;
import com.misarel.mahleforum.view.dialog.DialogApiFragment_MembersInjector;
import com.misarel.mahleforum.view.dialog.DialogChatMuteFragment;
import com.misarel.mahleforum.view.dialog.DialogChatMuteFragment_MembersInjector;
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment;
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment_MembersInjector;
import com.misarel.mahleforum.view.dialog.DialogProfileListFragment;
import com.misarel.mahleforum.view.dialog.DialogProfileListFragment_MembersInjector;
import com.misarel.mahleforum.view.dialog.DialogProfileShortcut;
import com.misarel.mahleforum.view.dialog.DialogProfileShortcut_MembersInjector;
import com.misarel.mahleforum.view.dialog.DialogSoundFragment;
import com.misarel.mahleforum.view.dialog.DialogSoundFragment_MembersInjector;
import com.misarel.mahleforum.view.dialog.TechnicianListFragment;
import com.misarel.mahleforum.view.dialog.TechnicianListFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.AccountVerifiedFragment;
import com.misarel.mahleforum.view.fragment.AccountVerifiedFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.AnnouncementDashboardFragment;
import com.misarel.mahleforum.view.fragment.AnnouncementDashboardFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.BusinessEmailFragment;
import com.misarel.mahleforum.view.fragment.BusinessEmailFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.BusinessLoginFragment;
import com.misarel.mahleforum.view.fragment.BusinessLoginFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.ChangePasswordFragment;
import com.misarel.mahleforum.view.fragment.ChangePasswordFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.DashBoardFragment;
import com.misarel.mahleforum.view.fragment.DashBoardFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.Filter2Fragment;
import com.misarel.mahleforum.view.fragment.Filter2Fragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.FilterFragment;
import com.misarel.mahleforum.view.fragment.FilterFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.ForgotFragment;
import com.misarel.mahleforum.view.fragment.ForgotFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.HistoryFragment;
import com.misarel.mahleforum.view.fragment.HistoryFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.HomeFragment;
import com.misarel.mahleforum.view.fragment.HomeFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.LoginDealerSSO;
import com.misarel.mahleforum.view.fragment.LoginDealerSSO_MembersInjector;
import com.misarel.mahleforum.view.fragment.LoginFragment;
import com.misarel.mahleforum.view.fragment.LoginFragmentNew;
import com.misarel.mahleforum.view.fragment.LoginFragmentNew_MembersInjector;
import com.misarel.mahleforum.view.fragment.LoginUserTypeFragment;
import com.misarel.mahleforum.view.fragment.LoginUserTypeFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.MenuFragment;
import com.misarel.mahleforum.view.fragment.MenuFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.NewFeatureFragment;
import com.misarel.mahleforum.view.fragment.NewFeatureFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.misarel.mahleforum.view.fragment.NotificationFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.Privacy_Fragment;
import com.misarel.mahleforum.view.fragment.Privacy_Fragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.ProfileFragment;
import com.misarel.mahleforum.view.fragment.ProfileFragmentKot;
import com.misarel.mahleforum.view.fragment.ProfileFragmentKot_MembersInjector;
import com.misarel.mahleforum.view.fragment.ProfileFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.RegistrationStepOneFragment;
import com.misarel.mahleforum.view.fragment.RegistrationStepOneFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.ResetPasswordFragment;
import com.misarel.mahleforum.view.fragment.ResetPasswordFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.SettingsFragment;
import com.misarel.mahleforum.view.fragment.SettingsFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.SpeakerDetailFragment;
import com.misarel.mahleforum.view.fragment.SpeakerDetailFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment;
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.TechDataFragment;
import com.misarel.mahleforum.view.fragment.TechDataFragmentKot;
import com.misarel.mahleforum.view.fragment.TechDataFragmentKot_MembersInjector;
import com.misarel.mahleforum.view.fragment.TechDataFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.TechDataSearchFragment;
import com.misarel.mahleforum.view.fragment.TechDataSearchFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.TermPolicies_Fragment;
import com.misarel.mahleforum.view.fragment.TermsAndCondition_Fragment;
import com.misarel.mahleforum.view.fragment.TermsAndCondition_Fragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.ThreadContentFragment;
import com.misarel.mahleforum.view.fragment.ThreadContentFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.ThreadDashboardFragment;
import com.misarel.mahleforum.view.fragment.ThreadDashboardFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2_MembersInjector;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot_MembersInjector;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.ThreadFragment;
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot;
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot_MembersInjector;
import com.misarel.mahleforum.view.fragment.ThreadFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.ThreadSearchFragment;
import com.misarel.mahleforum.view.fragment.ThreadSearchFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment.WelcomeFragment;
import com.misarel.mahleforum.view.fragment2.DirectMessageFragment;
import com.misarel.mahleforum.view.fragment2.DirectMessageFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.EnhancedSearchFragment;
import com.misarel.mahleforum.view.fragment2.EnhancedSearchFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.EscalationFragment;
import com.misarel.mahleforum.view.fragment2.EscalationFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.Gts1Fragment;
import com.misarel.mahleforum.view.fragment2.Gts1Fragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.Gts2Fragment;
import com.misarel.mahleforum.view.fragment2.Gts2Fragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.GtsAllHistoryFragment;
import com.misarel.mahleforum.view.fragment2.GtsAllHistoryFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.GtsDetailFragment;
import com.misarel.mahleforum.view.fragment2.GtsDetailFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.GtsFragment;
import com.misarel.mahleforum.view.fragment2.GtsFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.GtsStartFragment;
import com.misarel.mahleforum.view.fragment2.GtsStartFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.GtsTypeFragment;
import com.misarel.mahleforum.view.fragment2.GtsTypeFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.KnowledgeArticleFragment;
import com.misarel.mahleforum.view.fragment2.KnowledgeArticleFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.ModelFilterFragment;
import com.misarel.mahleforum.view.fragment2.ModelFilterFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.MyStuffFragment;
import com.misarel.mahleforum.view.fragment2.MyStuffFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.MyThreadsFragment;
import com.misarel.mahleforum.view.fragment2.MyThreadsFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.NewAnnouncementFragment;
import com.misarel.mahleforum.view.fragment2.NewAnnouncementFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.PartsDetailFragment;
import com.misarel.mahleforum.view.fragment2.PartsDetailFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.PartsFragment;
import com.misarel.mahleforum.view.fragment2.PartsFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions1Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions1Fragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions2Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions2Fragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions3Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions3Fragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions4Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions4Fragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.ProductFilterFragment;
import com.misarel.mahleforum.view.fragment2.ProductFilterFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.ProfileListFragment;
import com.misarel.mahleforum.view.fragment2.ProfileListFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.RecommendationFragment;
import com.misarel.mahleforum.view.fragment2.RecommendationFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.SettingsNotifyFragment;
import com.misarel.mahleforum.view.fragment2.SettingsNotifyFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.SibDetailFragment;
import com.misarel.mahleforum.view.fragment2.SibDetailFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.SibFragment;
import com.misarel.mahleforum.view.fragment2.SibFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.SoftwareTrackerFragment;
import com.misarel.mahleforum.view.fragment2.SoftwareTrackerFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.TechSubmitFragment;
import com.misarel.mahleforum.view.fragment2.TechSubmitFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.WorkstreamFragment;
import com.misarel.mahleforum.view.fragment2.WorkstreamFragment_MembersInjector;
import com.misarel.mahleforum.view.fragment2.WorkstreamGridFragment;
import com.misarel.mahleforum.view.fragment2.WorkstreamGridFragment_MembersInjector;
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment;
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Implements ApplicationComponents with one inject overload per target type. Java chooses the
 * overload at compile time from the argument's declared type. So a caller holding an
 * OcrCaptureActivity2 reference reaches ocrCaptureActivity2MembersInjector and never
 * ocrCaptureActivityMembersInjector, even though the names differ by one character.
 */
public final class DaggerApplicationComponents implements ApplicationComponents {
    /**
     * Each field holds the injector for exactly one target type and is named after that type.
     * Fields are private and assigned only from initialize or initialize2, which run only from the
     * constructor. Once construction ends they are never written again, and the inject overloads
     * only read them.
     */
    private MembersInjector<AccountVerifiedFragment> accountVerifiedFragmentMembersInjector;

    private MembersInjector<AnnouncementDashboardFragment> announcementDashboardFragmentMembersInjector;

    private MembersInjector<BusinessEmailFragment> businessEmailFragmentMembersInjector;

    private MembersInjector<BusinessLoginFragment> businessLoginFragmentMembersInjector;

    private MembersInjector<CbaActivity> cbaActivityMembersInjector;

    private MembersInjector<ChangePasswordFragment> changePasswordFragmentMembersInjector;

    private MembersInjector<DashBoardFragment> dashBoardFragmentMembersInjector;

    private MembersInjector<DialogApiFragment> dialogApiFragmentMembersInjector;

    private MembersInjector<DialogApiFragmentNew> dialogApiFragmentNewMembersInjector;

    private MembersInjector<DialogChatMuteFragment> dialogChatMuteFragmentMembersInjector;

    private MembersInjector<DialogLanguageFragment> dialogLanguageFragmentMembersInjector;

    private MembersInjector<DialogProfileListFragment> dialogProfileListFragmentMembersInjector;

    private MembersInjector<DialogProfileShortcut> dialogProfileShortcutMembersInjector;

    private MembersInjector<DialogSoundFragment> dialogSoundFragmentMembersInjector;

    private MembersInjector<DirectMessageFragment> directMessageFragmentMembersInjector;

    private MembersInjector<EnhancedSearchFragment> enhancedSearchFragmentMembersInjector;

    private MembersInjector<EscalationFragment> escalationFragmentMembersInjector;

    private MembersInjector<Filter2Fragment> filter2FragmentMembersInjector;

    private MembersInjector<FilterActivity> filterActivityMembersInjector;

    private MembersInjector<FilterFragment> filterFragmentMembersInjector;

    private MembersInjector<ForgotFragment> forgotFragmentMembersInjector;

    private MembersInjector<FrameSelectActivity> frameSelectActivityMembersInjector;

    private MembersInjector<Gts1Fragment> gts1FragmentMembersInjector;

    private MembersInjector<Gts2Fragment> gts2FragmentMembersInjector;

    private MembersInjector<GtsAccessActivity> gtsAccessActivityMembersInjector;

    private MembersInjector<GtsActivity> gtsActivityMembersInjector;

    /**
     * Adapters are injected the same way as fragments and activities, so whoever creates a
     * GtsAdapter must call inject on it before it uses the injected API member.
     */
    private MembersInjector<GtsAdapter> gtsAdapterMembersInjector;

    private MembersInjector<GtsAllHistoryFragment> gtsAllHistoryFragmentMembersInjector;

    private MembersInjector<GtsDetailFragment> gtsDetailFragmentMembersInjector;

    private MembersInjector<GtsFragment> gtsFragmentMembersInjector;

    private MembersInjector<GtsStartFragment> gtsStartFragmentMembersInjector;

    private MembersInjector<GtsTypeFragment> gtsTypeFragmentMembersInjector;

    private MembersInjector<HistoryFragment> historyFragmentMembersInjector;

    private MembersInjector<HomeFragment> homeFragmentMembersInjector;

    /**
     * The field name starts with a lowercase k followed by ADetail because it is derived from the
     * type name KADetailActivity; keep it in step with the name used in initialize2 and in the
     * inject overload.
     */
    private MembersInjector<KADetailActivity> kADetailActivityMembersInjector;

    private MembersInjector<KnowledgeArticleFragment> knowledgeArticleFragmentMembersInjector;

    private MembersInjector<LoginDealerSSO> loginDealerSSOMembersInjector;

    private MembersInjector<LoginFragmentNew> loginFragmentNewMembersInjector;

    private MembersInjector<LoginUserTypeFragment> loginUserTypeFragmentMembersInjector;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<MenuFragment> menuFragmentMembersInjector;

    private MembersInjector<ModelFilterFragment> modelFilterFragmentMembersInjector;

    private MembersInjector<MyStuffFragment> myStuffFragmentMembersInjector;

    private MembersInjector<MyThreadsActivity> myThreadsActivityMembersInjector;

    private MembersInjector<MyThreadsFragment> myThreadsFragmentMembersInjector;

    private MembersInjector<NewAnnouncementFragment> newAnnouncementFragmentMembersInjector;

    private MembersInjector<NewFeatureFragment> newFeatureFragmentMembersInjector;

    private MembersInjector<NewThreadActivity> newThreadActivityMembersInjector;

    /**
     * NewThreadStep1Activity and New_Thread_Step1_Activity below are distinct types, each with its
     * own injector field. Mixing them up changes which injector a caller reaches.
     */
    private MembersInjector<NewThreadStep1Activity> newThreadStep1ActivityMembersInjector;

    /**
     * The underscore-named step activities have injectors for steps one to three. Of the
     * camel-case steps, only NewThreadStep1Activity has one; steps two and three fall back to the
     * no-op injector.
     */
    private MembersInjector<New_Thread_Step1_Activity> new_Thread_Step1_ActivityMembersInjector;

    private MembersInjector<New_Thread_Step2_Activity> new_Thread_Step2_ActivityMembersInjector;

    private MembersInjector<New_Thread_Step3_Activity> new_Thread_Step3_ActivityMembersInjector;

    private MembersInjector<NotificationFragment> notificationFragmentMembersInjector;

    /**
     * OcrCaptureActivity2 is set up in initialize2, while OcrCaptureActivity is set up in
     * initialize. Both use only the general API provider.
     */
    private MembersInjector<OcrCaptureActivity2> ocrCaptureActivity2MembersInjector;

    private MembersInjector<OcrCaptureActivity> ocrCaptureActivityMembersInjector;

    private MembersInjector<PartsDetailFragment> partsDetailFragmentMembersInjector;

    private MembersInjector<PartsFragment> partsFragmentMembersInjector;

    private MembersInjector<Privacy_Fragment> privacy_FragmentMembersInjector;

    private MembersInjector<ProbingQuestions1Fragment> probingQuestions1FragmentMembersInjector;

    private MembersInjector<ProbingQuestions2Fragment> probingQuestions2FragmentMembersInjector;

    private MembersInjector<ProbingQuestions3Fragment> probingQuestions3FragmentMembersInjector;

    private MembersInjector<ProbingQuestions4Fragment> probingQuestions4FragmentMembersInjector;

    private MembersInjector<ProductFilterFragment> productFilterFragmentMembersInjector;

    /**
     * ProfileFragmentKot and ProfileFragment are separate targets; their injectors are created in
     * initialize2 and initialize respectively.
     */
    private MembersInjector<ProfileFragmentKot> profileFragmentKotMembersInjector;

    private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

    private MembersInjector<ProfileListFragment> profileListFragmentMembersInjector;

    private MembersInjector<RecommendationFragment> recommendationFragmentMembersInjector;

    private MembersInjector<RegistrationStepOneFragment> registrationStepOneFragmentMembersInjector;

    private MembersInjector<ReplyPostActivity> replyPostActivityMembersInjector;

    private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

    private MembersInjector<ResetPasswordFragment> resetPasswordFragmentMembersInjector;

    private MembersInjector<ScanFrameNoActivity> scanFrameNoActivityMembersInjector;

    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

    private MembersInjector<SettingsNotifyFragment> settingsNotifyFragmentMembersInjector;

    private MembersInjector<SettingsWsListAdapter> settingsWsListAdapterMembersInjector;

    private MembersInjector<SettingsWsNotificationAdapter> settingsWsNotificationAdapterMembersInjector;

    private MembersInjector<ShareChatFragment> shareChatFragmentMembersInjector;

    private MembersInjector<SibActivity> sibActivityMembersInjector;

    private MembersInjector<SibDetailFragment> sibDetailFragmentMembersInjector;

    private MembersInjector<SibFragment> sibFragmentMembersInjector;

    private MembersInjector<SoftwareTrackerFragment> softwareTrackerFragmentMembersInjector;

    private MembersInjector<SpeakerDetailFragment> speakerDetailFragmentMembersInjector;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private MembersInjector<TechDataDetailsFragment> techDataDetailsFragmentMembersInjector;

    private MembersInjector<TechDataDetailsZoomPage> techDataDetailsZoomPageMembersInjector;

    /**
     * TechDataFragmentKot receives both the general and the Solr-named provider, whereas
     * TechDataFragment below receives only the general one. Injecting the wrong variant would
     * leave the Solr member unset.
     */
    private MembersInjector<TechDataFragmentKot> techDataFragmentKotMembersInjector;

    private MembersInjector<TechDataFragment> techDataFragmentMembersInjector;

    private MembersInjector<TechDataSearchFragment> techDataSearchFragmentMembersInjector;

    private MembersInjector<TechSubmitFragment> techSubmitFragmentMembersInjector;

    private MembersInjector<TechnicianListFragment> technicianListFragmentMembersInjector;

    private MembersInjector<TermsAndCondition_Fragment> termsAndCondition_FragmentMembersInjector;

    private MembersInjector<ThreadAdapterKot> threadAdapterKotMembersInjector;

    private MembersInjector<ThreadContentAdapter> threadContentAdapterMembersInjector;

    private MembersInjector<ThreadContentFragment> threadContentFragmentMembersInjector;

    private MembersInjector<ThreadDashboardFragment> threadDashboardFragmentMembersInjector;

    private MembersInjector<ThreadDetailAdapter2> threadDetailAdapter2MembersInjector;

    private MembersInjector<ThreadDetailAdapter> threadDetailAdapterMembersInjector;

    /**
     * Three thread-detail fragment types each have their own injector. Only ThreadDetailsFragment2
     * gets the Solr-named provider in addition to the general one.
     */
    private MembersInjector<ThreadDetailsFragment2> threadDetailsFragment2MembersInjector;

    private MembersInjector<ThreadDetailsFragmentKot> threadDetailsFragmentKotMembersInjector;

    private MembersInjector<ThreadDetailsFragment> threadDetailsFragmentMembersInjector;

    private MembersInjector<ThreadDetailsImageZoomFragment> threadDetailsImageZoomFragmentMembersInjector;

    private MembersInjector<ThreadFragmentKot> threadFragmentKotMembersInjector;

    private MembersInjector<ThreadFragment> threadFragmentMembersInjector;

    private MembersInjector<ThreadSearchFragment> threadSearchFragmentMembersInjector;

    /**
     * UploadChatFileService is the one service target here. It is injected through the same path
     * as the screens, so the service must call inject before using its API member.
     */
    private MembersInjector<UploadChatFileService> uploadChatFileServiceMembersInjector;

    private MembersInjector<WorkStreamGroupChatFragment> workStreamGroupChatFragmentMembersInjector;

    private MembersInjector<WorkstreamFragment> workstreamFragmentMembersInjector;

    private MembersInjector<WorkstreamGridAdapter> workstreamGridAdapterMembersInjector;

    private MembersInjector<WorkstreamGridFragment> workstreamGridFragmentMembersInjector;

    /**
     * Private, so instances come only from Builder.build(). Both setup halves must run here,
     * before the instance is handed out, because every inject overload that uses a stored injector
     * dereferences its field without a null check.
     */
    private DaggerApplicationComponents(Builder builder) {
      // initialize fills most injector fields and initialize2 the rest. Neither reads the other's
      // fields, so their relative order does not matter. Dropping either call leaves its fields
      // null, and the matching inject calls would then throw NullPointerException.
      initialize(builder);
initialize2(builder);
}
  /**
   * Returns a new Builder each time. The Builder has no state that build() reads, so
   * builder().build() and create() give equivalent components.
   */
  public static Builder builder() {
        return new Builder();
}
  /**
   * Shortcut for builder().build(). Each call builds a new component with its own full set of
   * injectors rather than returning a shared one.
   */
  public static ApplicationComponents create() {
            return new Builder().build();
}
  /**
   * The builder parameter is not read here. Each line makes a separate create() call on the
   * provider factory and passes the result to the target's MembersInjector.create. No injector
   * takes its provider from a field of this component.
   */
  private void initialize(final Builder builder) {
        // Every single-provider line follows this shape. To add a target, declare a field, add one
        // such line here or in initialize2, and add an inject overload that forwards to the field.
        this.registrationStepOneFragmentMembersInjector = RegistrationStepOneFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.forgotFragmentMembersInjector = ForgotFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.notificationFragmentMembersInjector = NotificationFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.threadFragmentMembersInjector = ThreadFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.menuFragmentMembersInjector = MenuFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.historyFragmentMembersInjector = HistoryFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.profileFragmentMembersInjector = ProfileFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.dashBoardFragmentMembersInjector = DashBoardFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.techDataFragmentMembersInjector = TechDataFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.threadDetailsFragmentMembersInjector = ThreadDetailsFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.techDataDetailsFragmentMembersInjector = TechDataDetailsFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.changePasswordFragmentMembersInjector = ChangePasswordFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.threadSearchFragmentMembersInjector = ThreadSearchFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.techDataSearchFragmentMembersInjector = TechDataSearchFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.speakerDetailFragmentMembersInjector = SpeakerDetailFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.privacy_FragmentMembersInjector = Privacy_Fragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.termsAndCondition_FragmentMembersInjector = TermsAndCondition_Fragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.newThreadStep1ActivityMembersInjector = NewThreadStep1Activity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.threadDetailsImageZoomFragmentMembersInjector = ThreadDetailsImageZoomFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.replyPostActivityMembersInjector = ReplyPostActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.techDataDetailsZoomPageMembersInjector = TechDataDetailsZoomPage_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.new_Thread_Step1_ActivityMembersInjector = New_Thread_Step1_Activity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.new_Thread_Step2_ActivityMembersInjector = New_Thread_Step2_Activity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.new_Thread_Step3_ActivityMembersInjector = New_Thread_Step3_Activity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.resetPasswordActivityMembersInjector = ResetPasswordActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.workstreamFragmentMembersInjector = WorkstreamFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.workstreamGridFragmentMembersInjector = WorkstreamGridFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.workstreamGridAdapterMembersInjector = WorkstreamGridAdapter_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.myStuffFragmentMembersInjector = MyStuffFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.directMessageFragmentMembersInjector = DirectMessageFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.workStreamGroupChatFragmentMembersInjector = WorkStreamGroupChatFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.escalationFragmentMembersInjector = EscalationFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.newAnnouncementFragmentMembersInjector = NewAnnouncementFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.settingsNotifyFragmentMembersInjector = SettingsNotifyFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.settingsWsListAdapterMembersInjector = SettingsWsListAdapter_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.settingsWsNotificationAdapterMembersInjector = SettingsWsNotificationAdapter_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.filterActivityMembersInjector = FilterActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.modelFilterFragmentMembersInjector = ModelFilterFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.productFilterFragmentMembersInjector = ProductFilterFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gtsActivityMembersInjector = GtsActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gtsFragmentMembersInjector = GtsFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gtsTypeFragmentMembersInjector = GtsTypeFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.probingQuestions1FragmentMembersInjector = ProbingQuestions1Fragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.probingQuestions2FragmentMembersInjector = ProbingQuestions2Fragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.probingQuestions3FragmentMembersInjector = ProbingQuestions3Fragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.probingQuestions4FragmentMembersInjector = ProbingQuestions4Fragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gtsDetailFragmentMembersInjector = GtsDetailFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gts1FragmentMembersInjector = Gts1Fragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gts2FragmentMembersInjector = Gts2Fragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.knowledgeArticleFragmentMembersInjector = KnowledgeArticleFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gtsStartFragmentMembersInjector = GtsStartFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.businessEmailFragmentMembersInjector = BusinessEmailFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.businessLoginFragmentMembersInjector = BusinessLoginFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.loginFragmentNewMembersInjector = LoginFragmentNew_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.resetPasswordFragmentMembersInjector = ResetPasswordFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.accountVerifiedFragmentMembersInjector = AccountVerifiedFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gtsAllHistoryFragmentMembersInjector = GtsAllHistoryFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.frameSelectActivityMembersInjector = FrameSelectActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    // The service's injector is built in the same pass as the screens, so it is ready as soon as
    // the component exists.
    this.uploadChatFileServiceMembersInjector = UploadChatFileService_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.profileListFragmentMembersInjector = ProfileListFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.softwareTrackerFragmentMembersInjector = SoftwareTrackerFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.scanFrameNoActivityMembersInjector = ScanFrameNoActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    // EnhancedSearchFragment needs two providers: the general API provider first, then the
    // Solr-named one. Both are passed by position, so their order must match the parameter order
    // of EnhancedSearchFragment_MembersInjector.create.
    this.enhancedSearchFragmentMembersInjector = EnhancedSearchFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create(), ApiModuleService_ProvideApiServiceSolrFactory.create());
    this.myThreadsFragmentMembersInjector = MyThreadsFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.sibActivityMembersInjector = SibActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.ocrCaptureActivityMembersInjector = OcrCaptureActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.shareChatFragmentMembersInjector = ShareChatFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.newFeatureFragmentMembersInjector = NewFeatureFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.threadDashboardFragmentMembersInjector = ThreadDashboardFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.announcementDashboardFragmentMembersInjector = AnnouncementDashboardFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    // PartsFragment takes the same two providers in the same order as EnhancedSearchFragment.
    // PartsDetailFragment on the next line takes only the general one.
    this.partsFragmentMembersInjector = PartsFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create(), ApiModuleService_ProvideApiServiceSolrFactory.create());
    this.partsDetailFragmentMembersInjector = PartsDetailFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    // Two providers here, while TechDataFragment earlier in this method takes one; the Kot
    // variant's injector expects the extra Solr-named provider second.
    this.techDataFragmentKotMembersInjector = TechDataFragmentKot_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create(), ApiModuleService_ProvideApiServiceSolrFactory.create());
    // ThreadFragmentKot also takes the Solr-named provider as its second argument. The plain
    // ThreadFragment injector near the top of this method does not.
    this.threadFragmentKotMembersInjector = ThreadFragmentKot_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create(), ApiModuleService_ProvideApiServiceSolrFactory.create());
    this.threadAdapterKotMembersInjector = ThreadAdapterKot_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.techSubmitFragmentMembersInjector = TechSubmitFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.technicianListFragmentMembersInjector = TechnicianListFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.dialogApiFragmentMembersInjector = DialogApiFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.sibFragmentMembersInjector = SibFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.sibDetailFragmentMembersInjector = SibDetailFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.dialogLanguageFragmentMembersInjector = DialogLanguageFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.threadDetailsFragmentKotMembersInjector = ThreadDetailsFragmentKot_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    // Of the three thread-detail fragments, only this one is built with both providers. The Kot
    // variant on the line above and ThreadDetailsFragment earlier in this method each get one.
    this.threadDetailsFragment2MembersInjector = ThreadDetailsFragment2_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create(), ApiModuleService_ProvideApiServiceSolrFactory.create());
    this.threadDetailAdapterMembersInjector = ThreadDetailAdapter_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.threadDetailAdapter2MembersInjector = ThreadDetailAdapter2_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.recommendationFragmentMembersInjector = RecommendationFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.loginUserTypeFragmentMembersInjector = LoginUserTypeFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.loginDealerSSOMembersInjector = LoginDealerSSO_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.dialogApiFragmentNewMembersInjector = DialogApiFragmentNew_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.newThreadActivityMembersInjector = NewThreadActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.threadContentFragmentMembersInjector = ThreadContentFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.threadContentAdapterMembersInjector = ThreadContentAdapter_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.dialogChatMuteFragmentMembersInjector = DialogChatMuteFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gtsAccessActivityMembersInjector = GtsAccessActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.dialogSoundFragmentMembersInjector = DialogSoundFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.dialogProfileShortcutMembersInjector = DialogProfileShortcut_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
  }

  /**
   * Finishes the setup begun in initialize; the builder parameter is again unused. A new target
   * can go in either method, as long as the constructor still calls both.
   */
  private void initialize2(final Builder builder) {
        this.profileFragmentKotMembersInjector = ProfileFragmentKot_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.cbaActivityMembersInjector = CbaActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.ocrCaptureActivity2MembersInjector = OcrCaptureActivity2_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.myThreadsActivityMembersInjector = MyThreadsActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.filterFragmentMembersInjector = FilterFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    // Filter2Fragment is the only target in this method built with two providers. FilterFragment
    // on the line above gets only the general one.
    this.filter2FragmentMembersInjector = Filter2Fragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create(), ApiModuleService_ProvideApiServiceSolrFactory.create());
    this.kADetailActivityMembersInjector = KADetailActivity_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.gtsAdapterMembersInjector = GtsAdapter_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
    this.dialogProfileListFragmentMembersInjector = DialogProfileListFragment_MembersInjector.create(ApiModuleService_ProvideApiServiceFactory.create());
  }

  /**
   * LoginFragment has no stored injector. The no-op injector leaves the fragment unchanged, so
   * this call sets nothing on it.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    MembersInjectors.<LoginFragment>noOp().injectMembers(loginFragment);
  }

  @Override
  public void inject(WelcomeFragment welcomeFragment) {
    // Another no-op target: WelcomeFragment gets no field of its own, and calling this overload
    // has no effect on the fragment.
    MembersInjectors.<WelcomeFragment>noOp().injectMembers(welcomeFragment);
  }

  /**
   * The parameter has the same name as its type. Java keeps variable names and type names apart,
   * so inside the body the identifier refers to the parameter. Several overloads below follow the
   * same pattern.
   */
  @Override
  public void inject(RegistrationStepOneFragment RegistrationStepOneFragment) {
    registrationStepOneFragmentMembersInjector.injectMembers(RegistrationStepOneFragment);
  }

  @Override
  public void inject(ForgotFragment ForgotFragment) {
    forgotFragmentMembersInjector.injectMembers(ForgotFragment);
  }

  @Override
  public void inject(NotificationFragment NotificationFragment) {
    notificationFragmentMembersInjector.injectMembers(NotificationFragment);
  }

  /**
   * Reaches the injector for ThreadFragment only. A ThreadFragmentKot passed by its own type goes
   * to its separate overload, which also supplies the Solr-named provider.
   */
  @Override
  public void inject(ThreadFragment threadFragment) {
    threadFragmentMembersInjector.injectMembers(threadFragment);
  }

  @Override
  public void inject(MenuFragment MenuFragment) {
    menuFragmentMembersInjector.injectMembers(MenuFragment);
  }

  @Override
  public void inject(HistoryFragment HistoryFragment) {
    historyFragmentMembersInjector.injectMembers(HistoryFragment);
  }

  @Override
  public void inject(ProfileFragment ProfileFragment) {
    profileFragmentMembersInjector.injectMembers(ProfileFragment);
  }

  @Override
  public void inject(DashBoardFragment DashBoardFragment) {
    dashBoardFragmentMembersInjector.injectMembers(DashBoardFragment);
  }

  @Override
  public void inject(TechDataFragment TechDataFragment) {
    techDataFragmentMembersInjector.injectMembers(TechDataFragment);
  }

  /**
   * The parameter name says Detail while the type is ThreadDetailsFragment. What matters is the
   * type, which selects this overload rather than the 2 or Kot variant.
   */
  @Override
  public void inject(ThreadDetailsFragment threadDetailFragment) {
    threadDetailsFragmentMembersInjector.injectMembers(threadDetailFragment);
  }

  @Override
  public void inject(TechDataDetailsFragment TechDataDetailsFragment) {
    techDataDetailsFragmentMembersInjector.injectMembers(TechDataDetailsFragment);
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    changePasswordFragmentMembersInjector.injectMembers(changePasswordFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(ThreadSearchFragment ThreadSearchFragment) {
    threadSearchFragmentMembersInjector.injectMembers(ThreadSearchFragment);
  }

  @Override
  public void inject(TechDataSearchFragment TechDataSearchFragment) {
    techDataSearchFragmentMembersInjector.injectMembers(TechDataSearchFragment);
  }

  @Override
  public void inject(SpeakerDetailFragment SpeakerDetailFragment) {
    speakerDetailFragmentMembersInjector.injectMembers(SpeakerDetailFragment);
  }

  /**
   * TermPolicies_Fragment uses the no-op injector, unlike the similarly named Privacy_Fragment and
   * TermsAndCondition_Fragment below, which have real injectors.
   */
  @Override
  public void inject(TermPolicies_Fragment TermPolicies_Fragment) {
    MembersInjectors.<TermPolicies_Fragment>noOp().injectMembers(TermPolicies_Fragment);
  }

  @Override
  public void inject(Privacy_Fragment privacy_Fragment) {
    privacy_FragmentMembersInjector.injectMembers(privacy_Fragment);
  }

  @Override
  public void inject(TermsAndCondition_Fragment TermsAndCondition_Fragment) {
    termsAndCondition_FragmentMembersInjector.injectMembers(TermsAndCondition_Fragment);
  }

  /**
   * NewThreadStep1Activity has a real injector, while its step two and three counterparts below
   * use the no-op injector.
   */
  @Override
  public void inject(NewThreadStep1Activity newThreadStep1Activity) {
    newThreadStep1ActivityMembersInjector.injectMembers(newThreadStep1Activity);
  }

  @Override
  public void inject(ThreadDetailsImageZoomFragment threadDetailsImageZoomFragment) {
    threadDetailsImageZoomFragmentMembersInjector.injectMembers(threadDetailsImageZoomFragment);
  }

  /**
   * Injecting a NewThreadStep2Activity sets nothing. The similarly named New_Thread_Step2_Activity
   * has its own overload with a real injector.
   */
  @Override
  public void inject(NewThreadStep2Activity newThreadStep2Activity) {
    MembersInjectors.<NewThreadStep2Activity>noOp().injectMembers(newThreadStep2Activity);
  }

  /**
   * Same as step two: a no-op for NewThreadStep3Activity, separate from the real injector used for
   * New_Thread_Step3_Activity.
   */
  @Override
  public void inject(NewThreadStep3Activity newThreadStep3Activity) {
    MembersInjectors.<NewThreadStep3Activity>noOp().injectMembers(newThreadStep3Activity);
  }

  @Override
  public void inject(ReplyPostActivity replyPostActivity) {
    replyPostActivityMembersInjector.injectMembers(replyPostActivity);
  }

  @Override
  public void inject(TechDataDetailsZoomPage techDataDetailsZoomPage) {
    techDataDetailsZoomPageMembersInjector.injectMembers(techDataDetailsZoomPage);
  }

  @Override
  public void inject(MainActivity MainActivity) {
    mainActivityMembersInjector.injectMembers(MainActivity);
  }

  @Override
  public void inject(SplashActivity SplashActivity) {
    splashActivityMembersInjector.injectMembers(SplashActivity);
  }

  /**
   * The underscore-named step activities each forward to their own injector, so all three receive
   * the API member.
   */
  @Override
  public void inject(New_Thread_Step1_Activity New_Thread_Step1_Activity) {
    new_Thread_Step1_ActivityMembersInjector.injectMembers(New_Thread_Step1_Activity);
  }

  @Override
  public void inject(New_Thread_Step2_Activity New_Thread_Step2_Activity) {
    new_Thread_Step2_ActivityMembersInjector.injectMembers(New_Thread_Step2_Activity);
  }

  @Override
  public void inject(New_Thread_Step3_Activity New_Thread_Step3_Activity) {
    new_Thread_Step3_ActivityMembersInjector.injectMembers(New_Thread_Step3_Activity);
  }

  @Override
  public void inject(ResetPasswordActivity ResetPasswordActivity) {
    resetPasswordActivityMembersInjector.injectMembers(ResetPasswordActivity);
  }

  @Override
  public void inject(WorkstreamFragment WorkstreamFragment) {
    workstreamFragmentMembersInjector.injectMembers(WorkstreamFragment);
  }

  @Override
  public void inject(WorkstreamGridFragment workstreamGridFragment) {
    workstreamGridFragmentMembersInjector.injectMembers(workstreamGridFragment);
  }

  /**
   * The grid adapter is injected independently of WorkstreamGridFragment; injecting the fragment
   * does not inject an adapter it creates.
   */
  @Override
  public void inject(WorkstreamGridAdapter workstreamGridAdapter) {
    workstreamGridAdapterMembersInjector.injectMembers(workstreamGridAdapter);
  }

  @Override
  public void inject(MyStuffFragment myStuffFragment) {
    myStuffFragmentMembersInjector.injectMembers(myStuffFragment);
  }

  @Override
  public void inject(DirectMessageFragment directMessageFragment) {
    directMessageFragmentMembersInjector.injectMembers(directMessageFragment);
  }

  @Override
  public void inject(WorkStreamGroupChatFragment workStreamGroupChatFragment) {
    workStreamGroupChatFragmentMembersInjector.injectMembers(workStreamGroupChatFragment);
  }

  @Override
  public void inject(EscalationFragment escalationFragment) {
    escalationFragmentMembersInjector.injectMembers(escalationFragment);
  }

  /**
   * Both escalation activities use the no-op injector, while EscalationFragment above has a real
   * one. Calling inject on them sets nothing.
   */
  @Override
  public void inject(EscalationFormActivity escalationFormActivity) {
    MembersInjectors.<EscalationFormActivity>noOp().injectMembers(escalationFormActivity);
  }

  @Override
  public void inject(EscalationDetailActivity escalationDetailActivity) {
    MembersInjectors.<EscalationDetailActivity>noOp().injectMembers(escalationDetailActivity);
  }

  @Override
  public void inject(NewAnnouncementFragment newAnnouncementFragment) {
    newAnnouncementFragmentMembersInjector.injectMembers(newAnnouncementFragment);
  }

  @Override
  public void inject(SettingsNotifyFragment settingsNotifyFragment) {
    settingsNotifyFragmentMembersInjector.injectMembers(settingsNotifyFragment);
  }

  /**
   * The two settings adapters each have their own injector, separate from
   * SettingsNotifyFragment's, and each must be injected on its own.
   */
  @Override
  public void inject(SettingsWsListAdapter settingsWsListAdapter) {
    settingsWsListAdapterMembersInjector.injectMembers(settingsWsListAdapter);
  }

  @Override
  public void inject(SettingsWsNotificationAdapter settingsWsNotificationAdapter) {
    settingsWsNotificationAdapterMembersInjector.injectMembers(settingsWsNotificationAdapter);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    filterActivityMembersInjector.injectMembers(filterActivity);
  }

  @Override
  public void inject(ModelFilterFragment modelFilterFragment) {
    modelFilterFragmentMembersInjector.injectMembers(modelFilterFragment);
  }

  @Override
  public void inject(ProductFilterFragment productFilterFragment) {
    productFilterFragmentMembersInjector.injectMembers(productFilterFragment);
  }

  @Override
  public void inject(GtsActivity gtsActivity) {
    gtsActivityMembersInjector.injectMembers(gtsActivity);
  }

  @Override
  public void inject(GtsFragment gtsFragment) {
    gtsFragmentMembersInjector.injectMembers(gtsFragment);
  }

  @Override
  public void inject(GtsTypeFragment gtsTypeFragment) {
    gtsTypeFragmentMembersInjector.injectMembers(gtsTypeFragment);
  }

  @Override
  public void inject(ProbingQuestions1Fragment probingQuestions1Fragment) {
    probingQuestions1FragmentMembersInjector.injectMembers(probingQuestions1Fragment);
  }

  @Override
  public void inject(ProbingQuestions2Fragment probingQuestions2Fragment) {
    probingQuestions2FragmentMembersInjector.injectMembers(probingQuestions2Fragment);
  }

  @Override
  public void inject(ProbingQuestions3Fragment probingQuestions3Fragment) {
    probingQuestions3FragmentMembersInjector.injectMembers(probingQuestions3Fragment);
  }

  @Override
  public void inject(ProbingQuestions4Fragment probingQuestions4Fragment) {
    probingQuestions4FragmentMembersInjector.injectMembers(probingQuestions4Fragment);
  }

  @Override
  public void inject(GtsDetailFragment gtsDetailFragment) {
    gtsDetailFragmentMembersInjector.injectMembers(gtsDetailFragment);
  }

  @Override
  public void inject(Gts1Fragment gts1Fragment) {
    gts1FragmentMembersInjector.injectMembers(gts1Fragment);
  }

  @Override
  public void inject(Gts2Fragment gts2Fragment) {
    gts2FragmentMembersInjector.injectMembers(gts2Fragment);
  }

  @Override
  public void inject(KnowledgeArticleFragment knowledgeArticleFragment) {
    knowledgeArticleFragmentMembersInjector.injectMembers(knowledgeArticleFragment);
  }

  @Override
  public void inject(GtsStartFragment gtsStartFragment) {
    gtsStartFragmentMembersInjector.injectMembers(gtsStartFragment);
  }

  @Override
  public void inject(BusinessEmailFragment businessEmailFragment) {
    businessEmailFragmentMembersInjector.injectMembers(businessEmailFragment);
  }

  @Override
  public void inject(BusinessLoginFragment businessLoginFragment) {
    businessLoginFragmentMembersInjector.injectMembers(businessLoginFragment);
  }

  @Override
  public void inject(LoginFragmentNew loginFragmentNew) {
    loginFragmentNewMembersInjector.injectMembers(loginFragmentNew);
  }

  @Override
  public void inject(ResetPasswordFragment resetPasswordFragment) {
    resetPasswordFragmentMembersInjector.injectMembers(resetPasswordFragment);
  }

  @Override
  public void inject(AccountVerifiedFragment accountVerifiedFragment) {
    accountVerifiedFragmentMembersInjector.injectMembers(accountVerifiedFragment);
  }

  @Override
  public void inject(GtsAllHistoryFragment gtsAllHistoryFragment) {
    gtsAllHistoryFragmentMembersInjector.injectMembers(gtsAllHistoryFragment);
  }

  @Override
  public void inject(FrameSelectActivity frameSelectActivity) {
    frameSelectActivityMembersInjector.injectMembers(frameSelectActivity);
  }

  /**
   * The service passes itself in like the screens do, and its injector sets the API member on it.
   */
  @Override
  public void inject(UploadChatFileService uploadChatFileService) {
    uploadChatFileServiceMembersInjector.injectMembers(uploadChatFileService);
  }

  @Override
  public void inject(ProfileListFragment profileListFragment) {
    profileListFragmentMembersInjector.injectMembers(profileListFragment);
  }

  @Override
  public void inject(SoftwareTrackerFragment softwareTrackerFragment) {
    softwareTrackerFragmentMembersInjector.injectMembers(softwareTrackerFragment);
  }

  @Override
  public void inject(ScanFrameNoActivity scanFrameNoActivity) {
    scanFrameNoActivityMembersInjector.injectMembers(scanFrameNoActivity);
  }

  /**
   * Runs the two-provider injector, so after this call the fragment holds both the general and the
   * Solr-named member.
   */
  @Override
  public void inject(EnhancedSearchFragment enhancedSearchFragment) {
    enhancedSearchFragmentMembersInjector.injectMembers(enhancedSearchFragment);
  }

  @Override
  public void inject(MyThreadsFragment myThreadsFragment) {
    myThreadsFragmentMembersInjector.injectMembers(myThreadsFragment);
  }

  @Override
  public void inject(SibActivity sibActivity) {
    sibActivityMembersInjector.injectMembers(sibActivity);
  }

  /**
   * This overload covers OcrCaptureActivity only; OcrCaptureActivity2 is handled by its own
   * overload near the end of the class.
   */
  @Override
  public void inject(OcrCaptureActivity ocrCaptureActivity) {
    ocrCaptureActivityMembersInjector.injectMembers(ocrCaptureActivity);
  }

  @Override
  public void inject(ShareChatFragment shareChatFragment) {
    shareChatFragmentMembersInjector.injectMembers(shareChatFragment);
  }

  @Override
  public void inject(NewFeatureFragment newFeatureFragment) {
    newFeatureFragmentMembersInjector.injectMembers(newFeatureFragment);
  }

  @Override
  public void inject(ThreadDashboardFragment threadDashboardFragment) {
    threadDashboardFragmentMembersInjector.injectMembers(threadDashboardFragment);
  }

  @Override
  public void inject(AnnouncementDashboardFragment announcementDashboardFragment) {
    announcementDashboardFragmentMembersInjector.injectMembers(announcementDashboardFragment);
  }

  /**
   * Two-provider injector; PartsDetailFragment's overload below supplies only the general
   * provider.
   */
  @Override
  public void inject(PartsFragment partsFragment) {
    partsFragmentMembersInjector.injectMembers(partsFragment);
  }

  @Override
  public void inject(PartsDetailFragment partsDetailFragment) {
    partsDetailFragmentMembersInjector.injectMembers(partsDetailFragment);
  }

  /**
   * Supplies both providers, in contrast to the TechDataFragment overload earlier in the class,
   * which supplies one.
   */
  @Override
  public void inject(TechDataFragmentKot techDataFragmentKot) {
    techDataFragmentKotMembersInjector.injectMembers(techDataFragmentKot);
  }

  /**
   * Two-provider injector for the Kot thread list; the plain ThreadFragment overload supplies only
   * the general provider.
   */
  @Override
  public void inject(ThreadFragmentKot threadFragmentKot) {
    threadFragmentKotMembersInjector.injectMembers(threadFragmentKot);
  }

  /**
   * The Kot thread adapter has its own single-provider injector, separate from the fragment that
   * may display it.
   */
  @Override
  public void inject(ThreadAdapterKot threadAdapterKot) {
    threadAdapterKotMembersInjector.injectMembers(threadAdapterKot);
  }

  @Override
  public void inject(TechSubmitFragment techSubmitFragment) {
    techSubmitFragmentMembersInjector.injectMembers(techSubmitFragment);
  }

  @Override
  public void inject(TechnicianListFragment technicianListFragment) {
    technicianListFragmentMembersInjector.injectMembers(technicianListFragment);
  }

  @Override
  public void inject(DialogApiFragment dialogApiFragment) {
    dialogApiFragmentMembersInjector.injectMembers(dialogApiFragment);
  }

  @Override
  public void inject(SibFragment sibFragment) {
    sibFragmentMembersInjector.injectMembers(sibFragment);
  }

  @Override
  public void inject(SibDetailFragment sibDetailFragment) {
    sibDetailFragmentMembersInjector.injectMembers(sibDetailFragment);
  }

  @Override
  public void inject(DialogLanguageFragment dialogLanguageFragment) {
    dialogLanguageFragmentMembersInjector.injectMembers(dialogLanguageFragment);
  }

  /**
   * Single-provider injector for the Kot thread-detail fragment; only the ThreadDetailsFragment2
   * overload below also supplies the Solr-named provider.
   */
  @Override
  public void inject(ThreadDetailsFragmentKot threadDetailsFragmentKot) {
    threadDetailsFragmentKotMembersInjector.injectMembers(threadDetailsFragmentKot);
  }

  /**
   * Uses the injector built with both providers, the only thread-detail variant that gets the
   * Solr-named member.
   */
  @Override
  public void inject(ThreadDetailsFragment2 threadDetailsFragment2) {
    threadDetailsFragment2MembersInjector.injectMembers(threadDetailsFragment2);
  }

  /**
   * ThreadDetailAdapter and ThreadDetailAdapter2 are separate targets, each with its own injector
   * built from the general provider.
   */
  @Override
  public void inject(ThreadDetailAdapter threadDetailAdapter) {
    threadDetailAdapterMembersInjector.injectMembers(threadDetailAdapter);
  }

  @Override
  public void inject(ThreadDetailAdapter2 threadDetailAdapter2) {
    threadDetailAdapter2MembersInjector.injectMembers(threadDetailAdapter2);
  }

  @Override
  public void inject(RecommendationFragment recommendationFragment) {
    recommendationFragmentMembersInjector.injectMembers(recommendationFragment);
  }

  @Override
  public void inject(LoginUserTypeFragment loginUserTypeFragment) {
    loginUserTypeFragmentMembersInjector.injectMembers(loginUserTypeFragment);
  }

  @Override
  public void inject(LoginDealerSSO loginDealerSSO) {
    loginDealerSSOMembersInjector.injectMembers(loginDealerSSO);
  }

  @Override
  public void inject(DialogApiFragmentNew dialogApiFragmentNew) {
    dialogApiFragmentNewMembersInjector.injectMembers(dialogApiFragmentNew);
  }

  @Override
  public void inject(NewThreadActivity newThreadActivity) {
    newThreadActivityMembersInjector.injectMembers(newThreadActivity);
  }

  @Override
  public void inject(ThreadContentFragment threadContentFragment) {
    threadContentFragmentMembersInjector.injectMembers(threadContentFragment);
  }

  /**
   * The content adapter is injected separately from ThreadContentFragment above; each keeps its
   * own injector.
   */
  @Override
  public void inject(ThreadContentAdapter threadContentAdapter) {
    threadContentAdapterMembersInjector.injectMembers(threadContentAdapter);
  }

  @Override
  public void inject(DialogChatMuteFragment dialogChatMuteFragment) {
    dialogChatMuteFragmentMembersInjector.injectMembers(dialogChatMuteFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(GtsAccessActivity gtsAccessActivity) {
    gtsAccessActivityMembersInjector.injectMembers(gtsAccessActivity);
  }

  @Override
  public void inject(DialogSoundFragment dialogSoundFragment) {
    dialogSoundFragmentMembersInjector.injectMembers(dialogSoundFragment);
  }

  @Override
  public void inject(DialogProfileShortcut dialogProfileShortcut) {
    dialogProfileShortcutMembersInjector.injectMembers(dialogProfileShortcut);
  }

  /**
   * The injectors for this and the following overloads come from initialize2. If that call were
   * removed from the constructor, these would throw NullPointerException.
   */
  @Override
  public void inject(ProfileFragmentKot profileFragmentKot) {
    profileFragmentKotMembersInjector.injectMembers(profileFragmentKot);
  }

  @Override
  public void inject(CbaActivity cbaActivity) {
    cbaActivityMembersInjector.injectMembers(cbaActivity);
  }

  @Override
  public void inject(OcrCaptureActivity2 ocrCaptureActivity2) {
    ocrCaptureActivity2MembersInjector.injectMembers(ocrCaptureActivity2);
  }

  @Override
  public void inject(MyThreadsActivity myThreadsActivity) {
    myThreadsActivityMembersInjector.injectMembers(myThreadsActivity);
  }

  @Override
  public void inject(FilterFragment filterFragment) {
    filterFragmentMembersInjector.injectMembers(filterFragment);
  }

  /**
   * Supplies both providers, while FilterFragment's overload above supplies only the general one.
   */
  @Override
  public void inject(Filter2Fragment filter2Fragment) {
    filter2FragmentMembersInjector.injectMembers(filter2Fragment);
  }

  /**
   * Forwards to the injector for KADetailActivity, set up in initialize2 with the general provider
   * only.
   */
  @Override
  public void inject(KADetailActivity kADetailActivity) {
    kADetailActivityMembersInjector.injectMembers(kADetailActivity);
  }

  @Override
  public void inject(GtsAdapter gtsAdapter) {
    gtsAdapterMembersInjector.injectMembers(gtsAdapter);
  }

  /**
   * Last overload; it follows the same forward-to-field rule as the rest.
   */
  @Override
  public void inject(DialogProfileListFragment dialogProfileListFragment) {
    dialogProfileListFragmentMembersInjector.injectMembers(dialogProfileListFragment);
  }

  /**
   * Holds no state and can only be obtained through DaggerApplicationComponents.builder(). Each
   * build() call creates a separate component with its own injectors.
   */
  public static final class Builder {
    private Builder() {
      }

    public ApplicationComponents build() {
      // Passes itself to the constructor, which forwards it to initialize and initialize2. Neither
      // method reads it, so it only satisfies their signatures.
      return new DaggerApplicationComponents(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument still throws NullPointerException through Dagger's Preconditions, even
      // though the instance is not kept.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder apiModuleService(ApiModuleService apiModuleService) {
      // The injectors get their providers only from static create() calls on the factory classes.
      // A module instance passed here does not change what is injected, but null is still rejected
      // with NullPointerException.
      Preconditions.checkNotNull(apiModuleService);
      return this;
    }
  }
}

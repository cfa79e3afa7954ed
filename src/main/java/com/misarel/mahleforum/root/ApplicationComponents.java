/*
 * Declares the Dagger component that joins the bindings of ApplicationModule and ApiModuleService
 * and delivers them to the app's activities, fragments, dialogs, adapters and one service. Dagger
 * generates the implementing class, DaggerApplicationComponents, at compile time. Each inject
 * overload takes an object that already exists and fills its @Inject fields and methods from those
 * bindings. Because the component is @Singleton, singleton-scoped bindings are built once per
 * component instance and shared by every object injected through that instance. The overloads have
 * no call order among themselves; an object's own inject call only has to run before it reads any
 * injected member.
 */
package com.misarel.mahleforum.root;

import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.services.UploadChatFileService;
import com.misarel.mahleforum.view.activity.CbaActivity;
import com.misarel.mahleforum.view.activity.EscalationDetailActivity;
import com.misarel.mahleforum.view.activity.EscalationFormActivity;
import com.misarel.mahleforum.view.activity.FilterActivity;
import com.misarel.mahleforum.view.activity.FrameSelectActivity;
import com.misarel.mahleforum.view.activity.GtsAccessActivity;
import com.misarel.mahleforum.view.activity.GtsActivity;
import com.misarel.mahleforum.view.activity.KADetailActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.MyThreadsActivity;
import com.misarel.mahleforum.view.activity.NewThreadActivity;
import com.misarel.mahleforum.view.activity.NewThreadStep1Activity;
import com.misarel.mahleforum.view.activity.NewThreadStep2Activity;
import com.misarel.mahleforum.view.activity.NewThreadStep3Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step3_Activity;
import com.misarel.mahleforum.view.activity.OcrCaptureActivity;
import com.misarel.mahleforum.view.activity.OcrCaptureActivity2;
import com.misarel.mahleforum.view.activity.ReplyPostActivity;
import com.misarel.mahleforum.view.activity.ResetPasswordActivity;
import com.misarel.mahleforum.view.activity.ScanFrameNoActivity;
import com.misarel.mahleforum.view.activity.SibActivity;
import com.misarel.mahleforum.view.activity.SplashActivity;
import com.misarel.mahleforum.view.activity.TechDataDetailsZoomPage;
import com.misarel.mahleforum.view.adapter.ThreadAdapterKot;
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter;
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter;
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter2;
import com.misarel.mahleforum.view.adapter2.GtsAdapter;
import com.misarel.mahleforum.view.adapter2.SettingsWsListAdapter;
import com.misarel.mahleforum.view.adapter2.SettingsWsNotificationAdapter;
import com.misarel.mahleforum.view.adapter2.WorkstreamGridAdapter;
import com.misarel.mahleforum.view.dialog.DialogApiFragment;
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew;
import com.misarel.mahleforum.view.dialog.DialogChatMuteFragment;
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment;
import com.misarel.mahleforum.view.dialog.DialogProfileListFragment;
import com.misarel.mahleforum.view.dialog.DialogProfileShortcut;
import com.misarel.mahleforum.view.dialog.DialogSoundFragment;
import com.misarel.mahleforum.view.dialog.TechnicianListFragment;
import com.misarel.mahleforum.view.fragment.AccountVerifiedFragment;
import com.misarel.mahleforum.view.fragment.AnnouncementDashboardFragment;
import com.misarel.mahleforum.view.fragment.BusinessEmailFragment;
import com.misarel.mahleforum.view.fragment.BusinessLoginFragment;
import com.misarel.mahleforum.view.fragment.ChangePasswordFragment;
import com.misarel.mahleforum.view.fragment.DashBoardFragment;
import com.misarel.mahleforum.view.fragment.Filter2Fragment;
import com.misarel.mahleforum.view.fragment.FilterFragment;
import com.misarel.mahleforum.view.fragment.ForgotFragment;
import com.misarel.mahleforum.view.fragment.HistoryFragment;
import com.misarel.mahleforum.view.fragment.HomeFragment;
import com.misarel.mahleforum.view.fragment.LoginDealerSSO;
import com.misarel.mahleforum.view.fragment.LoginFragment;
import com.misarel.mahleforum.view.fragment.LoginFragmentNew;
import com.misarel.mahleforum.view.fragment.LoginUserTypeFragment;
import com.misarel.mahleforum.view.fragment.MenuFragment;
import com.misarel.mahleforum.view.fragment.NewFeatureFragment;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.misarel.mahleforum.view.fragment.Privacy_Fragment;
import com.misarel.mahleforum.view.fragment.ProfileFragment;
import com.misarel.mahleforum.view.fragment.ProfileFragmentKot;
import com.misarel.mahleforum.view.fragment.RegistrationStepOneFragment;
import com.misarel.mahleforum.view.fragment.ResetPasswordFragment;
import com.misarel.mahleforum.view.fragment.SettingsFragment;
import com.misarel.mahleforum.view.fragment.SpeakerDetailFragment;
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment;
import com.misarel.mahleforum.view.fragment.TechDataFragment;
import com.misarel.mahleforum.view.fragment.TechDataFragmentKot;
import com.misarel.mahleforum.view.fragment.TechDataSearchFragment;
import com.misarel.mahleforum.view.fragment.TermPolicies_Fragment;
import com.misarel.mahleforum.view.fragment.TermsAndCondition_Fragment;
import com.misarel.mahleforum.view.fragment.ThreadContentFragment;
import com.misarel.mahleforum.view.fragment.ThreadDashboardFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;
import com.misarel.mahleforum.view.fragment.ThreadFragment;
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot;
import com.misarel.mahleforum.view.fragment.ThreadSearchFragment;
import com.misarel.mahleforum.view.fragment.WelcomeFragment;
import com.misarel.mahleforum.view.fragment2.DirectMessageFragment;
import com.misarel.mahleforum.view.fragment2.EnhancedSearchFragment;
import com.misarel.mahleforum.view.fragment2.EscalationFragment;
import com.misarel.mahleforum.view.fragment2.Gts1Fragment;
import com.misarel.mahleforum.view.fragment2.Gts2Fragment;
import com.misarel.mahleforum.view.fragment2.GtsAllHistoryFragment;
import com.misarel.mahleforum.view.fragment2.GtsDetailFragment;
import com.misarel.mahleforum.view.fragment2.GtsFragment;
import com.misarel.mahleforum.view.fragment2.GtsStartFragment;
import com.misarel.mahleforum.view.fragment2.GtsTypeFragment;
import com.misarel.mahleforum.view.fragment2.KnowledgeArticleFragment;
import com.misarel.mahleforum.view.fragment2.ModelFilterFragment;
import com.misarel.mahleforum.view.fragment2.MyStuffFragment;
import com.misarel.mahleforum.view.fragment2.MyThreadsFragment;
import com.misarel.mahleforum.view.fragment2.NewAnnouncementFragment;
import com.misarel.mahleforum.view.fragment2.PartsDetailFragment;
import com.misarel.mahleforum.view.fragment2.PartsFragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions1Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions2Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions3Fragment;
import com.misarel.mahleforum.view.fragment2.ProbingQuestions4Fragment;
import com.misarel.mahleforum.view.fragment2.ProductFilterFragment;
import com.misarel.mahleforum.view.fragment2.ProfileListFragment;
import com.misarel.mahleforum.view.fragment2.RecommendationFragment;
import com.misarel.mahleforum.view.fragment2.SettingsNotifyFragment;
import com.misarel.mahleforum.view.fragment2.ShareChatFragment;
import com.misarel.mahleforum.view.fragment2.SibDetailFragment;
import com.misarel.mahleforum.view.fragment2.SibFragment;
import com.misarel.mahleforum.view.fragment2.SoftwareTrackerFragment;
import com.misarel.mahleforum.view.fragment2.TechSubmitFragment;
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment;
import com.misarel.mahleforum.view.fragment2.WorkstreamFragment;
import com.misarel.mahleforum.view.fragment2.WorkstreamGridFragment;
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, ApiModuleService.class})
public interface ApplicationComponents {
    // Dagger fills only the members of the instance passed in and never creates the service
    // itself, so the service must already exist when this runs, and its injected fields stay unset
    // until the call returns.
    void inject(UploadChatFileService uploadChatFileService);

    // Java chooses the overload by the argument's compile-time type, and Dagger injects the
    // @Inject members that type declares or inherits; a subclass passed here would not get members
    // added by the subclass itself.
    void inject(CbaActivity cbaActivity);

    void inject(EscalationDetailActivity escalationDetailActivity);

    void inject(EscalationFormActivity escalationFormActivity);

    // Every class listed needs its own overload. Calling inject with a type not declared here
    // fails to compile, unless a listed supertype matches, in which case only that supertype's
    // members are filled.
    void inject(FilterActivity filterActivity);

    void inject(FrameSelectActivity frameSelectActivity);

    void inject(GtsAccessActivity gtsAccessActivity);

    void inject(GtsActivity gtsActivity);

    void inject(KADetailActivity kaDetailActivity);

    // Parameter names play no part in how Dagger generates or matches these methods; only the
    // parameter type does.
    void inject(MainActivity mainActivity);

    void inject(MyThreadsActivity myThreadActivity);

    void inject(NewThreadActivity newThreadActivity);

    // NewThreadStep1Activity and New_Thread_Step1_Activity, like the matching Step2 and Step3
    // pairs below, are separate types, so each needs its own overload, and removing one breaks
    // injection for that class alone.
    void inject(NewThreadStep1Activity newThreadStep1Activity);

    void inject(NewThreadStep2Activity newThreadStep2activity);

    void inject(NewThreadStep3Activity newThreadStep3Activity);

    void inject(New_Thread_Step1_Activity newThreadStep1Activity);

    void inject(New_Thread_Step2_Activity newThreadStep2activity);

    void inject(New_Thread_Step3_Activity newThreadStep3Activity);

    // The order of the overloads has no effect: listing OcrCaptureActivity2 before
    // OcrCaptureActivity changes nothing in the generated code or at run time.
    void inject(OcrCaptureActivity2 ocrCaptureActivity);

    void inject(OcrCaptureActivity ocrCaptureActivity);

    void inject(ReplyPostActivity replyPostActivity);

    void inject(ResetPasswordActivity resetPasswordActivity);

    void inject(ScanFrameNoActivity scanFrameNoActivity);

    void inject(SibActivity sibActivity);

    // If an @Inject member of any class here needs a type that neither module nor an @Inject
    // constructor provides, the whole component fails to generate. Adding one field to one class
    // can therefore break the build for all of them.
    void inject(SplashActivity splashActivity);

    void inject(TechDataDetailsZoomPage techDataDetailsZoomPage);

    // Adapters are ordinary objects, and members injection works on any instance passed in,
    // whoever constructed it. Fields Dagger sets must not be private, or generation fails.
    void inject(ThreadAdapterKot threadAdapter);

    void inject(ThreadContentAdapter threadContentAdapter);

    void inject(ThreadDetailAdapter2 threadDetailAdapter);

    void inject(ThreadDetailAdapter threadDetailAdapter);

    // GtsAdapter and the settings and workstream adapters below receive the same singleton-scoped
    // objects as the screens, so any state held in those objects is shared with them.
    void inject(GtsAdapter gtsAdapter);

    void inject(SettingsWsListAdapter wsListAdapter);

    void inject(SettingsWsNotificationAdapter wsNotificationAdapter);

    void inject(WorkstreamGridAdapter workstreamGridAdapter);

    // Dialog fragments are injected like any other object. Re-creating a dialog yields a new
    // instance whose injected members are empty until inject runs on that instance.
    void inject(DialogApiFragment apiFragment);

    void inject(DialogApiFragmentNew languageFragment);

    void inject(DialogChatMuteFragment chatMuteFragment);

    void inject(DialogLanguageFragment languageFragment);

    void inject(DialogProfileListFragment profileListFragment);

    void inject(DialogProfileShortcut profileShortcut);

    void inject(DialogSoundFragment soundFragment);

    void inject(TechnicianListFragment technicianListFragment);

    // Calling inject twice on the same object is allowed. Dagger sets the fields again, with the
    // same instances for singleton-scoped bindings and possibly new ones for unscoped bindings.
    void inject(AccountVerifiedFragment accountVerifiedFragment);

    void inject(AnnouncementDashboardFragment announcementDashboardFragment);

    void inject(BusinessEmailFragment businessEmailFragment);

    void inject(BusinessLoginFragment businessLoginFragment);

    void inject(ChangePasswordFragment changePasswordFragment);

    void inject(DashBoardFragment dashBoardFragment);

    void inject(Filter2Fragment filter2Fragment);

    void inject(FilterFragment filterFragment);

    void inject(ForgotFragment forgotFragment);

    void inject(HistoryFragment historyFragment);

    void inject(HomeFragment homeFragment);

    void inject(LoginDealerSSO loginDealerSSO);

    void inject(LoginFragment loginFragment);

    void inject(LoginFragmentNew loginFragmentNew);

    // A class that declares no @Inject members at all can still be listed; its generated method
    // then sets nothing and returns.
    void inject(LoginUserTypeFragment loginUserTypeFragment);

    void inject(MenuFragment menuFragment);

    void inject(NewFeatureFragment newFeatureFragment);

    void inject(NotificationFragment notificationFragment);

    void inject(Privacy_Fragment privacyFragment);

    void inject(ProfileFragment profileFragment);

    void inject(ProfileFragmentKot profileFragment);

    void inject(RegistrationStepOneFragment registrationStepOneFragment);

    void inject(ResetPasswordFragment resetPasswordFragment);

    // Injection runs synchronously on the calling thread. Any binding requested for the first time
    // is constructed during that call, so the cost of building it falls on whichever object is
    // injected first.
    void inject(SettingsFragment settingsFragment);

    void inject(SpeakerDetailFragment speakerDetailFragment);

    void inject(TechDataDetailsFragment techDataDetailsFragment);

    void inject(TechDataFragment techDataFragment);

    void inject(TechDataFragmentKot techDataFragment);

    void inject(TechDataSearchFragment techDataSearchFragment);

    void inject(TermPolicies_Fragment termPoliciesFragment);

    void inject(TermsAndCondition_Fragment termsAndConditionFragment);

    void inject(ThreadContentFragment threadContentFragment);

    void inject(ThreadDashboardFragment threadDashboardFragment);

    // ThreadDetailsFragment2, ThreadDetailsFragment and ThreadDetailsFragmentKot each have their
    // own overload. Java picks the one matching the argument's declared type, so none of them is
    // handled by another's method.
    void inject(ThreadDetailsFragment2 threadDetailsFragment2);

    void inject(ThreadDetailsFragment threadDetailsFragment);

    void inject(ThreadDetailsFragmentKot threadDetailsFragment);

    void inject(ThreadFragment threadFragment);

    void inject(ThreadFragmentKot threadFragment);

    void inject(ThreadSearchFragment threadSearchFragment);

    void inject(WelcomeFragment welcomeFragment);

    void inject(DirectMessageFragment directMessageFragment);

    void inject(EnhancedSearchFragment enhancedSearchFragment);

    void inject(EscalationFragment escalationFragment);

    // Fragments that Android re-creates after a configuration change or process restart come back
    // as fresh instances, so their inject call must run again before injected fields are read.
    void inject(Gts1Fragment gts1Fragment);

    void inject(Gts2Fragment gts2Fragment);

    void inject(GtsAllHistoryFragment gtsAllHistoryFragment);

    void inject(GtsDetailFragment gtsDetailFragment);

    void inject(GtsFragment gtsFragment);

    void inject(GtsStartFragment gtsStartFragment);

    void inject(GtsTypeFragment gtsTypeFragment);

    void inject(KnowledgeArticleFragment knowledgeArticleFragment);

    void inject(ModelFilterFragment modelFilterFragment);

    void inject(MyStuffFragment myStuffFragment);

    // MyThreadsFragment and MyThreadsActivity are injected separately. An activity that injects
    // itself does not inject the fragments it hosts; each fragment must call inject on its own
    // instance.
    void inject(MyThreadsFragment myThreadsFragment);

    void inject(NewAnnouncementFragment newAnnouncementFragment);

    void inject(PartsDetailFragment partsDetailFragment);

    void inject(PartsFragment partsFragment);

    // The four probing-question fragments each have a distinct overload. A fifth one added without
    // a line here would have no way to receive members from this component.
    void inject(ProbingQuestions1Fragment probingQuestions1Fragment);

    void inject(ProbingQuestions2Fragment probingQuestions2Fragment);

    void inject(ProbingQuestions3Fragment probingQuestions3Fragment);

    void inject(ProbingQuestions4Fragment probingQuestions4Fragment);

    void inject(ProductFilterFragment productFilterFragment);

    void inject(ProfileListFragment profileListFragment);

    void inject(RecommendationFragment recommendationFragment);

    void inject(SettingsNotifyFragment settingsNotifyFragment);

    void inject(ShareChatFragment shareChatFragment);

    void inject(SibDetailFragment sibDetailFragment);

    void inject(SibFragment sibFragment);

    void inject(SoftwareTrackerFragment softwareTrackerFragment);

    void inject(TechSubmitFragment techSubmitFragment);

    void inject(WorkStreamGroupChatFragment workStreamGroupChatFragment);

    void inject(WorkstreamFragment workstreamFragment);

    void inject(WorkstreamGridFragment workstreamGridFragment);

    // ThreadDetailsImageZoomFragment sits outside the fragment packages yet uses the same graph.
    // Any object type can be injected, provided it has an overload here and non-private @Inject
    // members.
    void inject(ThreadDetailsImageZoomFragment fragment);
}

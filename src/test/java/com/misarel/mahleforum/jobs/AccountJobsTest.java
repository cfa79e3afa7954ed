package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.dialog.DialogApiFragment;
import com.misarel.mahleforum.view.fragment.AccountVerifiedFragment;
import com.misarel.mahleforum.view.fragment.BusinessEmailFragment;
import com.misarel.mahleforum.view.fragment.BusinessFragment;
import com.misarel.mahleforum.view.fragment.BusinessLoginFragment;
import com.misarel.mahleforum.view.fragment.ChangePasswordFragment;
import com.misarel.mahleforum.view.fragment.ForgotFragment;
import com.misarel.mahleforum.view.fragment.HomeFragment;
import com.misarel.mahleforum.view.fragment.LoginDealerSSO;
import com.misarel.mahleforum.view.fragment.LoginFragmentNew;
import com.misarel.mahleforum.view.fragment.LoginUserTypeFragment;
import com.misarel.mahleforum.view.fragment.NotificationFragment;
import com.misarel.mahleforum.view.fragment.Privacy_Fragment;
import com.misarel.mahleforum.view.fragment.RegistrationStepOneFragment;
import com.misarel.mahleforum.view.fragment.ResetPasswordFragment;
import com.misarel.mahleforum.view.fragment.TermPolicies_Fragment;
import com.misarel.mahleforum.view.fragment.TermsAndCondition_Fragment;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** P01: the start's links, login, sign-up, passwords, email verification, log out, terms and privacy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class AccountJobsTest {

    private static View view(Fragment screen, int id) {
        return screen.requireView().findViewById(id);
    }

    private static void type(Fragment screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    private static String pref(String key) {
        return (String) UniversalPreferences.getInstance().get(key, "");
    }

    private static JsonObject user(String userId) throws Exception {
        return AppStart.backend().find("users", "userId", userId);
    }

    /** The MainActivity the app starts next (after a sign-up, log out or verification link). */
    private static MainActivity next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        AppStart.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().visible().get();
    }

    private static Dialog menu(MainActivity main) {
        main.bottombar.findViewById(R.id.menu).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog on screen once it shows the view with this id. */
    private static Dialog dialogWith(int id) throws InterruptedException {
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    @Test
    public void logInFromTheStartOpensHomeAndReportsTheUserOnline() throws Exception {
        user("101").addProperty("featurePopupUpdate", 1); // has seen what's new
        MainActivity main = AppStart.launch();
        view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_login).performClick();
        BusinessLoginFragment company = AppStart.screen(main, BusinessLoginFragment.class);
        type(company, R.id.frag_business_login_et_url, "nosuchgarage");
        view(company, R.id.frag_business_login_tv_next).performClick();
        assertTrue(AppStart.waitFor(() -> "There is no business named nosuchgarage.".equals(ShadowToast.getTextOfLatestToast())));

        view(company, R.id.frag_business_login_tv_tap_url).performClick();
        BusinessEmailFragment byEmail = AppStart.screen(main, BusinessEmailFragment.class);
        type(byEmail, R.id.frag_business_email_et_email, "ada@northgarage.test");
        view(byEmail, R.id.frag_business_email_tv_send).performClick();
        // the address has accounts in two businesses: the user picks North Garage
        pick(dialogWith(R.id.landmark_optionlist).findViewById(R.id.landmark_optionlist), 0);

        LoginFragmentNew login = AppStart.screen(main, LoginFragmentNew.class);
        assertEquals("ada@northgarage.test", ((EditText) view(login, R.id.input_email)).getText().toString());
        type(login, R.id.input_password, "wrench41");
        view(login, R.id.btn_login).performClick();
        assertTrue(AppStart.waitFor(() -> "The password is incorrect.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", pref("_SharedUserId"));

        type(login, R.id.input_password, "wrench42");
        view(login, R.id.btn_login).performClick();
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        assertEquals("101", pref("_SharedUserId"));
        assertEquals("1", pref("_SharedPref_domainId"));
        assertTrue(AppStart.waitFor(() -> {
            try {
                JsonObject online = AppStart.backend().find("onlineStatus", "userId", "101");
                return online != null && online.get("online").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void aCbaLinkLogsTheUserInAutomatically() throws Exception {
        user("102").addProperty("featurePopupUpdate", 1); // has seen what's new
        MainActivity main = AppStart.launch(Uri.parse("https://tacapi.portal.example/autologin?username=ben%40northgarage.test&password=socket7"));
        assertNotNull(AppStart.screen(main, NotificationFragment.class)); // where a signed-in start of a version 1 domain lands
        assertEquals("102", pref("_SharedUserId"));
        assertEquals("1", pref("_SharedPref_domainId"));
    }

    /** Picks a row of the open DialogApiFragment (the dealer login's lists) once it has loaded. */
    private static void pickInDialog(MainActivity main, int position) throws InterruptedException {
        RecyclerView[] rows = new RecyclerView[1];
        AppStart.waitFor(() -> {
            rows[0] = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogApiFragment && f.getView() != null) rows[0] = f.requireView().findViewById(R.id.dialog_api_rv);
            }
            return rows[0] != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > position;
        });
        rows[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows[0].layout(0, 0, 1080, 1920);
        rows[0].findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_common_rl).performClick();
        AppStart.waitFor(() -> true);
    }

    @Test
    public void aDealerEmployeeLogsInThroughTheDealersLogin() throws Exception {
        JsonObject employee = new JsonObject(); // Farah Khan of dealer D100 has logged in before
        String userId = String.valueOf(AppStart.backend().nextId("users", "userId"));
        for (String[] field : new String[][]{{"userId", userId}, {"domainId", "52"}, {"username", "Farah Khan"}, {"emailAddress", ""},
                {"password", ""}, {"firstName", "Farah"}, {"lastName", "Khan"}, {"roleId", "31"}, {"profileImage", ""},
                {"employeeId", "E1"}, {"dealerCode", "D100"}, {"featurePopupUpdate", "1"}}) {
            employee.addProperty(field[0], field[1]);
        }
        AppStart.backend().table("users").add(employee);
        MainActivity main = AppStart.launch();
        view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_login).performClick();
        BusinessLoginFragment company = AppStart.screen(main, BusinessLoginFragment.class);
        type(company, R.id.frag_business_login_et_url, "dealernet");
        view(company, R.id.frag_business_login_tv_next).performClick();
        view(AppStart.screen(main, LoginUserTypeFragment.class), R.id.frag_login_tv_user_type).performClick();
        pick(dialogWith(R.id.dialog_listview_lv).findViewById(R.id.dialog_listview_lv), 2); // Dealer employee

        LoginDealerSSO dealer = AppStart.screen(main, LoginDealerSSO.class);
        type(dealer, R.id.frag_dealer_et_code, "D100");
        view(dealer, R.id.frag_dealer_iv_code_done).performClick();
        AppStart.waitFor(() -> view(dealer, R.id.frag_dealer_et_userid).isEnabled());
        view(dealer, R.id.frag_dealer_tv_role).performClick();
        pickInDialog(main, 0);
        view(dealer, R.id.frag_dealer_tv_branch).performClick();
        pickInDialog(main, 0);
        view(dealer, R.id.frag_dealer_tv_language).performClick();
        pickInDialog(main, 0);
        type(dealer, R.id.frag_dealer_et_userid, "d100admin");
        type(dealer, R.id.frag_dealer_et_password, "bay4lift");
        view(dealer, R.id.frag_dealer_btn_login).performClick();

        AppStart.waitFor(() -> view(dealer, R.id.frag_dealer_ll_employee).getVisibility() == View.VISIBLE);
        view(dealer, R.id.frag_dealer_tv_designation).performClick();
        pickInDialog(main, 0); // Senior technician
        view(dealer, R.id.frag_dealer_tv_username).performClick();
        pickInDialog(main, 0); // Farah Khan
        assertEquals("Farah Khan", ((TextView) view(dealer, R.id.frag_dealer_tv_username)).getText().toString());
        view(dealer, R.id.frag_dealer_btn_login).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast(), AppStart.waitFor(() -> userId.equals(pref("_SharedUserId"))));
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        assertEquals("52", pref("_SharedPref_domainId"));
    }

    @Test
    public void signUpThroughTheCompanyUrlCreatesTheAccount() throws Exception {
        MainActivity main = AppStart.launch();
        view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_new_account).performClick();
        BusinessLoginFragment company = AppStart.screen(main, BusinessLoginFragment.class);
        type(company, R.id.frag_business_login_et_url, "northgarage");
        view(company, R.id.frag_business_login_tv_next).performClick();

        LoginFragmentNew form = AppStart.screen(main, LoginFragmentNew.class);
        type(form, R.id.input_email, "dina@northgarage.test");
        type(form, R.id.input_password, "piston-ring-5");
        view(form, R.id.cb_terms_condition).performClick();
        view(form, R.id.btn_login).performClick();

        RegistrationStepOneFragment details = AppStart.screen(main, RegistrationStepOneFragment.class);
        type(details, R.id.input_first_name, "Dina");
        type(details, R.id.input_last_name, "Reyes");
        type(details, R.id.frag_reg_et_designation, "Technician");
        view(details, R.id.frag_reg_tv_country_code).performClick();
        AppStart.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER") != null);
        DialogFragment countries = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        pick(find(countries.requireDialog().getWindow().getDecorView(), ListView.class), 0);
        view(details, R.id.btn_login).performClick();

        MainActivity signedIn = next(main);
        JsonObject created = AppStart.backend().find("users", "emailAddress", "dina@northgarage.test");
        assertNotNull(created);
        assertEquals("piston-ring-5", created.get("password").getAsString());
        assertEquals("Dina", created.get("firstName").getAsString());
        assertEquals(created.get("userId").getAsString(), pref("_SharedUserId"));
        assertNotNull(signedIn);
    }

    @Test
    public void forgotPasswordMailsALinkThatSetsANewPassword() throws Exception {
        MainActivity main = AppStart.launch();
        view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_login).performClick();
        BusinessLoginFragment company = AppStart.screen(main, BusinessLoginFragment.class);
        type(company, R.id.frag_business_login_et_url, "northgarage");
        view(company, R.id.frag_business_login_tv_next).performClick();
        view(AppStart.screen(main, LoginFragmentNew.class), R.id.forgot_password).performClick();
        ForgotFragment forgot = AppStart.screen(main, ForgotFragment.class);
        type(forgot, R.id.input_email_forgotpasswrod, "eli@northgarage.test");
        view(forgot, R.id.btn_reset_password).performClick();
        assertEquals("We sent a link to reset your password to eli@northgarage.test.",
                ((TextView) dialogWith(R.id.dialog_login_tv_url).findViewById(R.id.dialog_login_tv_url)).getText().toString());

        // the mailed link opens the app on the reset screen
        JsonObject reset = AppStart.backend().find("passwordResets", "userId", "103");
        MainActivity fromLink = AppStart.launch(Uri.parse(AppStart.backend().url() + "Desktop/reset-password?userid="
                + reset.get("token").getAsString() + "&email=eli@northgarage.test"));
        ResetPasswordFragment resetScreen = AppStart.screen(fromLink, ResetPasswordFragment.class);
        type(resetScreen, R.id.frag_reset_edit_Text_New_PassWord, "brake-pad-9");
        type(resetScreen, R.id.frag_reset_edit_Text_Confirm_Password, "brake-pad-9");
        view(resetScreen, R.id.frag_reset_buttonSaveClick).performClick();
        TextView result = (TextView) view(resetScreen, R.id.frag_reset_textViewChangePasswordResult);
        assertTrue(AppStart.waitFor(() -> "Success! Your password has been reset.".equals(result.getText().toString())));
        assertEquals("brake-pad-9", user("103").get("password").getAsString());
    }

    @Test
    public void aThreadLinkOpensTheThreadForTheSignedInUser() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        MainActivity main = AppStart.launch(Uri.parse(AppStart.backend().url() + "threads/view/4/0/1"));
        assertNotNull(AppStart.screen(main, ThreadDetailsFragmentKot.class));
    }

    @Test
    public void theVerificationLinkVerifiesTheAddressAndShowsTheAccountWaitingForApproval() throws Exception {
        AppStart.signIn("eli@northgarage.test");
        user("103").addProperty("verificationCode", "c0de1234");
        MainActivity main = AppStart.launch(Uri.parse(AppStart.backend().url() + "emailverification?userid=c0de1234"));
        AccountVerifiedFragment verified = AppStart.screen(next(main), AccountVerifiedFragment.class);
        assertNotNull(verified);
        assertEquals(1, user("103").get("emailVerified").getAsInt());
        assertEquals("Your account is waiting for approval. You can use it as soon as it is approved.",
                ((TextView) view(verified, R.id.frag_account_verified_tv_message)).getText().toString());
    }

    @Test
    public void theSsoDomainsSessionIsRenewedAtTheStart() throws Exception {
        AppStart.signIn("dev@partnerhub.test");
        UniversalPreferences.getInstance().put("SharedPref_business_Name", "");
        AppStart.launch();
        assertEquals("Partner Hub", pref("SharedPref_business_Name"));
        assertEquals("dev.partner", pref("_SharedPref_username"));
    }

    @Test
    public void changePasswordFromTheMenuReplacesThePasswordAndSignsOut() throws Exception {
        AppStart.signIn("cara@dealernet.test");
        MainActivity main = AppStart.launch();
        menu(main).findViewById(R.id.linearLayoutChangePassword).performClick();
        ChangePasswordFragment change = AppStart.screen(main, ChangePasswordFragment.class);
        type(change, R.id.editTextOldPassword, "spanner88");
        type(change, R.id.edit_Text_New_PassWord, "Spanner-Set-8");
        type(change, R.id.edit_Text_Confirm_Password, "Spanner-Set-9");
        view(change, R.id.buttonSaveClick).performClick();
        assertEquals(main.getString(R.string.validata_new_password), String.valueOf(((EditText) view(change, R.id.edit_Text_Confirm_Password)).getError()));

        type(change, R.id.edit_Text_Confirm_Password, "Spanner-Set-8");
        AppStart.waitFor(() -> true); // the button takes the next tap once the first one's frame has passed
        view(change, R.id.buttonSaveClick).performClick();
        Dialog done = dialogWith(R.id.dialog_login_tv_url);
        assertEquals("Spanner-Set-8", user("5201").get("password").getAsString());
        assertEquals("Success! Your password has been reset.", ((TextView) done.findViewById(R.id.dialog_login_tv_url)).getText().toString());
        done.findViewById(R.id.dialog_login_tv_ok).performClick();
        assertNotNull(AppStart.screen(next(main), BusinessFragment.class));
    }

    @Test
    public void logOutFromTheMenuGoesOfflineAndBackToTheLoginEntry() throws Exception {
        AppStart.signIn("cara@dealernet.test");
        MainActivity main = AppStart.launch();
        menu(main).findViewById(R.id.linearLayoutLogout).performClick();
        MainActivity after = next(main);
        assertNotNull(AppStart.screen(after, BusinessFragment.class));
        assertEquals("", pref("_SharedUserId"));
        assertEquals(0, AppStart.backend().find("onlineStatus", "userId", "5201").get("online").getAsInt());
    }

    @Test
    public void termsAndPrivacyFromTheMenuShowTheServersPages() throws Exception {
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        menu(main).findViewById(R.id.linearLayout_Terms_policies).performClick();
        view(AppStart.screen(main, TermPolicies_Fragment.class), R.id.relativeLayoutPrivacyPolicy).performClick();
        Privacy_Fragment privacy = AppStart.screen(main, Privacy_Fragment.class);
        TextView privacyText = (TextView) view(privacy, R.id.textViewPrivacyPolicy);
        assertTrue(AppStart.waitFor(() -> privacyText.getText().toString().contains("Your name, email and posts are kept")));

        main.onBackPressed();
        view(AppStart.screen(main, TermPolicies_Fragment.class), R.id.relativeLayoutTermsandConditions).performClick();
        TermsAndCondition_Fragment terms = AppStart.screen(main, TermsAndCondition_Fragment.class);
        TextView termsText = (TextView) view(terms, R.id.textViewTermsAndConditions);
        assertTrue(AppStart.waitFor(() -> termsText.getText().toString().contains("Share only what you may share")));
    }
}

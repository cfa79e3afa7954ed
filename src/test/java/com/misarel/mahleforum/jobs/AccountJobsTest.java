/*
 * Runs the app's account flows end to end in Robolectric under StartApplication. AppStart launches
 * MainActivity, optionally from a link, signs users in, taps views and polls conditions.
 * AppStart.backend() exposes the server's tables, so tests can seed rows, make an endpoint throw
 * with on, and check what the app stored. The helpers here reach the shown fragment's views, fill
 * text fields, read string preferences, follow the app to the next MainActivity it starts, open
 * the bottom bar's menu, and pick rows from list dialogs. Most tests drive the screens in the
 * order a user would, then assert on a toast, a dialog's text, stored preferences or backend rows.
 */
package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.misarel.mahleforum.root.MahleApplication;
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

/** Account jobs: the start's links, login, sign-up, passwords, email verification, log out, terms and privacy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class AccountJobsTest {

    /**
     * requireView throws if the fragment has no view yet, so a test fails at once if it reaches a
     * screen before that screen is shown.
     */
    private static View view(Fragment screen, int id) {
        return screen.requireView().findViewById(id);
    }

    private static void type(Fragment screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    private static String pref(String key) {
        // A missing key reads as an empty string, which is how the tests check that no user id was
        // stored. The cast assumes the stored value is a String.
        return (String) UniversalPreferences.getInstance().get(key, "");
    }

    private static JsonObject user(String userId) throws Exception {
        // Several tests change the returned row in place before launching, and they rely on those
        // changes showing up in the backend's later answers.
        return AppStart.backend().find("users", "userId", userId);
    }

    /** The MainActivity the app starts next (after a sign-up, log out or verification link). */
    private static MainActivity next(Activity from) throws Exception {
        // A one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign to a local variable.
        Intent[] next = new Intent[1];
        AppStart.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Robolectric only records the started intent and does not launch it, so the helper
        // builds, sets up and shows the activity from that intent itself.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().visible().get();
    }

    private static Dialog menu(MainActivity main) {
        // The menu opens as a dialog, which is taken as the latest dialog shown after the tap.
        AppStart.tap(main.bottombar.findViewById(R.id.menu));
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog on screen once it shows the view with this id. */
    private static Dialog dialogWith(int id) throws InterruptedException {
        // All three conditions are checked on each poll, because an earlier dialog may still be
        // the latest one, or the new one may not be showing or laid out yet.
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // A depth-first search that checks the root itself and then each child in order, returning
        // the first view of the class it finds, or null if there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list's row: it must be shown with a size (AppStart.tap), then the list reports the row's click. */
    private static void pick(ListView list, int position) throws InterruptedException {
        // Rows are recycled, so the child index is the adapter position minus the first visible
        // position. For position 2 with the first visible row at 0, the wait lasts until the list
        // has at least 3 children.
        AppStart.waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        AppStart.tap(row);
        // The item id is taken from the adapter for the same position, matching what a real click
        // on that row would report.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    @Test
    public void logInFromTheStartOpensHomeAndReportsTheUserOnline() throws Exception {
        user("101").addProperty("featurePopupUpdate", 1); // has seen what's new
        MainActivity main = AppStart.launch();
        AppStart.tap(view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_login));
        BusinessLoginFragment company = AppStart.screen(main, BusinessLoginFragment.class);
        type(company, R.id.frag_business_login_et_url, "nosuchgarage");
        AppStart.tap(view(company, R.id.frag_business_login_tv_next));
        // An unknown business name is refused with a toast naming it. The flow then continues by
        // email from the same company screen.
        assertTrue(AppStart.waitFor(() -> "There is no business named nosuchgarage.".equals(ShadowToast.getTextOfLatestToast())));

        AppStart.tap(view(company, R.id.frag_business_login_tv_tap_url));
        BusinessEmailFragment byEmail = AppStart.screen(main, BusinessEmailFragment.class);
        type(byEmail, R.id.frag_business_email_et_email, "ada@northgarage.test");
        AppStart.tap(view(byEmail, R.id.frag_business_email_tv_send));
        // the address has accounts in two businesses: the user picks North Garage
        pick(dialogWith(R.id.landmark_optionlist).findViewById(R.id.landmark_optionlist), 0);

        LoginFragmentNew login = AppStart.screen(main, LoginFragmentNew.class);
        // The address typed on the email screen carries over into the login form.
        assertEquals("ada@northgarage.test", ((EditText) view(login, R.id.input_email)).getText().toString());
        type(login, R.id.input_password, "wrench41");
        AppStart.tap(view(login, R.id.btn_login));
        assertTrue(AppStart.waitFor(() -> "The password is incorrect.".equals(ShadowToast.getTextOfLatestToast())));
        // After the wrong password, no user id is stored.
        assertEquals("", pref("_SharedUserId"));

        type(login, R.id.input_password, "wrench42");
        AppStart.tap(view(login, R.id.btn_login));
        // The correct password leads to HomeFragment and stores user 101 in domain 1.
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        assertEquals("101", pref("_SharedUserId"));
        assertEquals("1", pref("_SharedPref_domainId"));
        // The online flag is set by a separate request, so it is polled. A lookup exception is
        // rethrown as an AssertionError because the condition lambda cannot throw checked
        // exceptions.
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
    public void anAccountCheckTheServerFailsEndsItsProgress() throws Exception {
        // From here on, every accounts/checkAccountInfo request throws on the backend. The test
        // checks only that the progress indicator is taken down afterwards.
        AppStart.backend().on("accounts/checkAccountInfo", r -> {
            throw new IllegalStateException("accounts store down");
        });
        MainActivity main = AppStart.launch();
        AppStart.tap(view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_login));
        AppStart.tap(view(AppStart.screen(main, BusinessLoginFragment.class), R.id.frag_business_login_tv_tap_url));
        BusinessEmailFragment byEmail = AppStart.screen(main, BusinessEmailFragment.class);
        type(byEmail, R.id.frag_business_email_et_email, "ada@northgarage.test");
        AppStart.tap(view(byEmail, R.id.frag_business_email_tv_send));
        assertTrue("progress left up", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
    }

    @Test
    public void aCbaLinkLogsTheUserInAutomatically() throws Exception {
        user("102").addProperty("featurePopupUpdate", 1); // has seen what's new
        // The link carries a user name, with its @ encoded as %40, and a password as query values.
        // No sign-in happens before the launch.
        MainActivity main = AppStart.launch(Uri.parse("https://tacapi.portal.example/autologin?username=ben%40northgarage.test&password=socket7"));
        assertNotNull(AppStart.screen(main, NotificationFragment.class)); // where a signed-in start of a version 1 domain lands
        assertEquals("102", pref("_SharedUserId"));
        assertEquals("1", pref("_SharedPref_domainId"));
    }

    @Test
    public void aCbaLinkLeavesASignedInUsersSessionAsItIs() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        // A link for another account is opened while user 101 is signed in, and the stored user id
        // must still be 101 afterwards.
        AppStart.launch(Uri.parse("https://tacapi.portal.example/autologin?username=ben%40northgarage.test&password=socket7"));
        assertEquals("101", pref("_SharedUserId"));
    }

    /** Picks a row of the open DialogApiFragment (the dealer login's lists) once it has loaded. */
    private static void pickInDialog(MainActivity main, int position) throws InterruptedException {
        // The list is looked up again on every poll, because the dialog fragment may not have its
        // view yet. If several DialogApiFragments have views, the last one in the fragment list is
        // used.
        RecyclerView[] rows = new RecyclerView[1];
        AppStart.waitFor(() -> {
            rows[0] = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogApiFragment && f.getView() != null) rows[0] = f.requireView().findViewById(R.id.dialog_api_rv);
            }
            return rows[0] != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > position;
        });
        // Having enough items is not enough to tap: the holder for the position must also be laid
        // out.
        AppStart.waitFor(() -> rows[0].findViewHolderForAdapterPosition(position) != null);
        AppStart.tap(rows[0].findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_common_rl));
        AppStart.waitFor(() -> true);
    }

    @Test
    public void aDealerEmployeeLogsInThroughTheDealersLogin() throws Exception {
        JsonObject employee = new JsonObject(); // Farah Khan of dealer D100 has logged in before
        // nextId supplies a user id not yet in the table, so the seeded employee does not collide
        // with an existing user.
        String userId = String.valueOf(AppStart.backend().nextId("users", "userId"));
        // Every field is stored as a string, including the ids and featurePopupUpdate.
        for (String[] field : new String[][]{{"userId", userId}, {"domainId", "52"}, {"username", "Farah Khan"}, {"emailAddress", ""},
                {"password", ""}, {"firstName", "Farah"}, {"lastName", "Khan"}, {"roleId", "31"}, {"profileImage", ""},
                {"employeeId", "E1"}, {"dealerCode", "D100"}, {"featurePopupUpdate", "1"}}) {
            employee.addProperty(field[0], field[1]);
        }
        // The employee is added to the users table before launch, so the backend already has the
        // row when the app asks for it.
        AppStart.backend().table("users").add(employee);
        MainActivity main = AppStart.launch();
        AppStart.tap(view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_login));
        BusinessLoginFragment company = AppStart.screen(main, BusinessLoginFragment.class);
        type(company, R.id.frag_business_login_et_url, "dealernet");
        AppStart.tap(view(company, R.id.frag_business_login_tv_next));
        AppStart.tap(view(AppStart.screen(main, LoginUserTypeFragment.class), R.id.frag_login_tv_user_type));
        pick(dialogWith(R.id.dialog_listview_lv).findViewById(R.id.dialog_listview_lv), 2); // Dealer employee

        LoginDealerSSO dealer = AppStart.screen(main, LoginDealerSSO.class);
        assertFalse(view(dealer, R.id.frag_dealer_tv_designation).isShown()); // step 1: the dealer's login, no employee yet
        type(dealer, R.id.frag_dealer_et_code, "D100");
        AppStart.tap(view(dealer, R.id.frag_dealer_iv_code_done));
        // The user id field becomes enabled only after the dealer code is accepted, so this wait
        // marks the end of that step.
        AppStart.waitFor(() -> view(dealer, R.id.frag_dealer_et_userid).isEnabled());
        AppStart.tap(view(dealer, R.id.frag_dealer_tv_role));
        // The role, branch and language lists each open their own dialog. Each time, the first row
        // is picked once that list has loaded.
        pickInDialog(main, 0);
        AppStart.tap(view(dealer, R.id.frag_dealer_tv_branch));
        pickInDialog(main, 0);
        AppStart.tap(view(dealer, R.id.frag_dealer_tv_language));
        pickInDialog(main, 0);
        type(dealer, R.id.frag_dealer_et_userid, "d100admin");
        type(dealer, R.id.frag_dealer_et_password, "bay4lift");
        AppStart.tap(view(dealer, R.id.frag_dealer_btn_login));

        // The employee section becomes visible only after the dealer's own login succeeds.
        AppStart.waitFor(() -> view(dealer, R.id.frag_dealer_ll_employee).getVisibility() == View.VISIBLE);
        assertFalse(view(dealer, R.id.frag_dealer_et_code).isShown()); // step 2: the employee, the dealer's fields gone
        AppStart.tap(view(dealer, R.id.frag_dealer_tv_designation));
        pickInDialog(main, 0); // Senior technician
        AppStart.tap(view(dealer, R.id.frag_dealer_tv_username));
        pickInDialog(main, 0); // Farah Khan
        assertEquals("Farah Khan", ((TextView) view(dealer, R.id.frag_dealer_tv_username)).getText().toString());
        AppStart.tap(view(dealer, R.id.frag_dealer_btn_login));

        // If the user id never arrives, the latest toast becomes the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppStart.waitFor(() -> userId.equals(pref("_SharedUserId"))));
        assertNotNull(AppStart.screen(main, HomeFragment.class));
        assertEquals("52", pref("_SharedPref_domainId"));
    }

    @Test
    public void signUpThroughTheCompanyUrlCreatesTheAccount() throws Exception {
        MainActivity main = AppStart.launch();
        // The new-account link goes through the same company screen as login, but continues to the
        // sign-up form.
        AppStart.tap(view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_new_account));
        BusinessLoginFragment company = AppStart.screen(main, BusinessLoginFragment.class);
        type(company, R.id.frag_business_login_et_url, "northgarage");
        AppStart.tap(view(company, R.id.frag_business_login_tv_next));

        LoginFragmentNew form = AppStart.screen(main, LoginFragmentNew.class);
        type(form, R.id.input_email, "dina@northgarage.test");
        type(form, R.id.input_password, "piston-ring-5");
        AppStart.tap(view(form, R.id.cb_terms_condition));
        AppStart.tap(view(form, R.id.btn_login));

        RegistrationStepOneFragment details = AppStart.screen(main, RegistrationStepOneFragment.class);
        type(details, R.id.input_first_name, "Dina");
        type(details, R.id.input_last_name, "Reyes");
        type(details, R.id.frag_reg_et_designation, "Technician");
        AppStart.tap(view(details, R.id.frag_reg_tv_country_code));
        // The country picker is found by its tag, and its list is found by type inside the
        // dialog's decor view.
        AppStart.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER") != null);
        DialogFragment countries = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        pick(find(countries.requireDialog().getWindow().getDecorView(), ListView.class), 0);
        AppStart.tap(view(details, R.id.btn_login));

        // Finishing sign-up makes the app start a new MainActivity. The backend row is read
        // afterwards to check what the form sent.
        MainActivity signedIn = next(main);
        JsonObject created = AppStart.backend().find("users", "emailAddress", "dina@northgarage.test");
        assertNotNull(created);
        assertEquals("piston-ring-5", created.get("password").getAsString());
        assertEquals("Dina", created.get("firstName").getAsString());
        // The stored user id is the one the backend gave the new account.
        assertEquals(created.get("userId").getAsString(), pref("_SharedUserId"));
        assertNotNull(signedIn);
    }

    @Test
    public void forgotPasswordMailsALinkThatSetsANewPassword() throws Exception {
        MainActivity main = AppStart.launch();
        AppStart.tap(view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_login));
        BusinessLoginFragment company = AppStart.screen(main, BusinessLoginFragment.class);
        type(company, R.id.frag_business_login_et_url, "northgarage");
        AppStart.tap(view(company, R.id.frag_business_login_tv_next));
        AppStart.tap(view(AppStart.screen(main, LoginFragmentNew.class), R.id.forgot_password));
        ForgotFragment forgot = AppStart.screen(main, ForgotFragment.class);
        type(forgot, R.id.input_email_forgotpasswrod, "eli@northgarage.test");
        AppStart.tap(view(forgot, R.id.btn_reset_password));
        // The confirmation dialog names the address the reset link was sent to.
        assertEquals("We sent a link to reset your password to eli@northgarage.test.",
                ((TextView) dialogWith(R.id.dialog_login_tv_url).findViewById(R.id.dialog_login_tv_url)).getText().toString());

        // the mailed link opens the app on the reset screen
        JsonObject reset = AppStart.backend().find("passwordResets", "userId", "103");
        // The token the backend stored for user 103 goes into the link's userid value, together
        // with the address, and opening the link shows the reset screen.
        MainActivity fromLink = AppStart.launch(Uri.parse(AppStart.backend().url() + "Desktop/reset-password?userid="
                + reset.get("token").getAsString() + "&email=eli@northgarage.test"));
        ResetPasswordFragment resetScreen = AppStart.screen(fromLink, ResetPasswordFragment.class);
        type(resetScreen, R.id.frag_reset_edit_Text_New_PassWord, "brake-pad-9");
        type(resetScreen, R.id.frag_reset_edit_Text_Confirm_Password, "brake-pad-9");
        AppStart.tap(view(resetScreen, R.id.frag_reset_buttonSaveClick));
        TextView result = (TextView) view(resetScreen, R.id.frag_reset_textViewChangePasswordResult);
        assertTrue(AppStart.waitFor(() -> "Success! Your password has been reset.".equals(result.getText().toString())));
        // The new password appears in the backend row of user 103, the user behind that address.
        assertEquals("brake-pad-9", user("103").get("password").getAsString());
    }

    @Test
    public void anAddressTypedWithASpaceAfterItStillGetsTheResetLink() throws Exception {
        MainActivity main = AppStart.launch();
        AppStart.tap(view(AppStart.screen(main, BusinessFragment.class), R.id.frag_business_tv_login));
        BusinessLoginFragment company = AppStart.screen(main, BusinessLoginFragment.class);
        type(company, R.id.frag_business_login_et_url, "northgarage");
        AppStart.tap(view(company, R.id.frag_business_login_tv_next));
        AppStart.tap(view(AppStart.screen(main, LoginFragmentNew.class), R.id.forgot_password));
        ForgotFragment forgot = AppStart.screen(main, ForgotFragment.class);
        type(forgot, R.id.input_email_forgotpasswrod, "eli@northgarage.test "); // the keyboard's suggestion adds the space
        AppStart.tap(view(forgot, R.id.btn_reset_password));
        // If the address is refused, the failure message shows the error text set on the field.
        assertTrue("refused: " + ((EditText) view(forgot, R.id.input_email_forgotpasswrod)).getError(),
                AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login_tv_url) != null));
        assertEquals("We sent a link to reset your password to eli@northgarage.test.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login_tv_url)).getText().toString());
    }

    @Test
    public void aResetLinkWhoseIdHoldsAnEncodedPlusSetsANewPassword() throws Exception {
        JsonObject reset = new JsonObject();
        // The token contains a plus sign. The link carries it as e1%2B103, which decodes back to
        // the token with its plus.
        reset.addProperty("token", "e1+103");
        reset.addProperty("userId", "103");
        AppStart.backend().table("passwordResets").add(reset);
        MainActivity fromLink = AppStart.launch(Uri.parse(AppStart.backend().url()
                + "Desktop/reset-password?userid=e1%2B103&email=eli@northgarage.test"));
        ResetPasswordFragment resetScreen = AppStart.screen(fromLink, ResetPasswordFragment.class);
        type(resetScreen, R.id.frag_reset_edit_Text_New_PassWord, "brake-pad-9");
        type(resetScreen, R.id.frag_reset_edit_Text_Confirm_Password, "brake-pad-9");
        AppStart.tap(view(resetScreen, R.id.frag_reset_buttonSaveClick));
        TextView result = (TextView) view(resetScreen, R.id.frag_reset_textViewChangePasswordResult);
        assertTrue(AppStart.waitFor(() -> "Success! Your password has been reset.".equals(result.getText().toString())));
    }

    @Test
    public void aPasswordResetTheServerFailsToSaveEndsItsProgress() throws Exception {
        JsonObject reset = new JsonObject();
        reset.addProperty("token", "eli-reset");
        reset.addProperty("userId", "103");
        AppStart.backend().table("passwordResets").add(reset);
        // After a valid token has been seeded, every accounts/changepassword request throws on the
        // backend.
        AppStart.backend().on("accounts/changepassword", r -> {
            throw new IllegalStateException("accounts store down");
        });
        MainActivity fromLink = AppStart.launch(Uri.parse(AppStart.backend().url()
                + "Desktop/reset-password?userid=eli-reset&email=eli@northgarage.test"));
        ResetPasswordFragment resetScreen = AppStart.screen(fromLink, ResetPasswordFragment.class);
        type(resetScreen, R.id.frag_reset_edit_Text_New_PassWord, "brake-pad-9");
        type(resetScreen, R.id.frag_reset_edit_Text_Confirm_Password, "brake-pad-9");
        AppStart.tap(view(resetScreen, R.id.frag_reset_buttonSaveClick));
        assertTrue("progress left up", AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
    }

    @Test
    public void aThreadLinkOpensTheThreadForTheSignedInUser() throws Exception {
        AppStart.signIn("ada@northgarage.test");
        // The link path names a thread, which opens for the user signed in beforehand.
        MainActivity main = AppStart.launch(Uri.parse(AppStart.backend().url() + "threads/view/4/0/1"));
        assertNotNull(AppStart.screen(main, ThreadDetailsFragmentKot.class));
    }

    @Test
    public void theVerificationLinkVerifiesTheAddressAndShowsTheAccountWaitingForApproval() throws Exception {
        AppStart.signIn("eli@northgarage.test");
        // The code is set on the row before the link carrying it is opened.
        user("103").addProperty("verificationCode", "c0de1234");
        MainActivity main = AppStart.launch(Uri.parse(AppStart.backend().url() + "emailverification?userid=c0de1234"));
        // Following the link makes the app start a new MainActivity, and the verified screen
        // appears there.
        AccountVerifiedFragment verified = AppStart.screen(next(main), AccountVerifiedFragment.class);
        assertNotNull(verified);
        assertEquals(1, user("103").get("emailVerified").getAsInt());
        HomeFragment home = (HomeFragment) verified.getParentFragmentManager().findFragmentByTag("HomeFragment");
        assertFalse("the verification dialog is left over it", home.getTextViewVerification().isShown());
        assertEquals("Your account is waiting for approval. You can use it as soon as it is approved.",
                ((TextView) view(verified, R.id.frag_account_verified_tv_message)).getText().toString());
    }

    @Test
    public void aVerificationLinkWithTheNameInCapitalsVerifiesTheAddressToo() throws Exception {
        AppStart.signIn("eli@northgarage.test");
        user("103").addProperty("verificationCode", "c0de1234");
        // This is the same link with the path segment in capitals, and it has the same effect on
        // the row.
        MainActivity main = AppStart.launch(Uri.parse(AppStart.backend().url() + "EmailVerification?userid=c0de1234"));
        assertNotNull(AppStart.screen(next(main), AccountVerifiedFragment.class));
        assertEquals(1, user("103").get("emailVerified").getAsInt());
    }

    @Test
    public void anUnverifiedUserOfAVersion2BusinessIsAskedToVerifyAndTheResentLinkVerifiesTheAddress() throws Exception {
        AppStart.signIn("dev@partnerhub.test");
        // The user is marked unverified after sign-in, and the launch then shows the verify
        // dialog.
        user("501").addProperty("emailVerified", 0);
        AppStart.launch();
        Dialog verify = dialogWith(R.id.textViewEmail);
        TextView address = verify.findViewById(R.id.textViewEmail);
        // The address is filled into the dialog after it appears, so it is polled.
        assertTrue(AppStart.waitFor(() -> "dev@partnerhub.test".equals(address.getText().toString())));
        assertEquals("Dev Shah", ((TextView) verify.findViewById(R.id.user_verify_tv_firstName)).getText().toString());
        AppStart.tap(verify.findViewById(R.id.textViewVerificationEmail));
        AppStart.tap(verify.findViewById(R.id.user_verify_tv_confirm_email)); // mail it again
        // Resending shows a second dialog that confirms the address. Its OK button closes it
        // before the link is opened.
        Dialog sent = dialogWith(R.id.dialog_login_tv_ok);
        assertEquals("We sent the verification mail to dev@partnerhub.test.",
                ((TextView) sent.findViewById(R.id.dialog_login_tv_found)).getText().toString());
        AppStart.tap(sent.findViewById(R.id.dialog_login_tv_ok));

        // the mailed link opens the home, whose dialog now reads the address verified
        MainActivity fromLink = next(AppStart.launch(Uri.parse(AppStart.backend().url() + "emailverification?userid="
                + user("501").get("verificationCode").getAsString())));
        HomeFragment home = AppStart.screen(fromLink, HomeFragment.class);
        // The dialog's text is read through HomeFragment and polled until it reads Mail Verified.
        assertTrue(AppStart.waitFor(() -> home.getTextViewVerification() != null
                && "Mail Verified".equals(home.getTextViewVerification().getText().toString())));
        // The continue button is in the same dialog and is reached through the text view's root
        // view.
        AppStart.tap(home.getTextViewVerification().getRootView().findViewById(R.id.textViewContinue));
        assertNotNull(AppStart.screen(fromLink, AccountVerifiedFragment.class));
        assertEquals(1, user("501").get("emailVerified").getAsInt());
    }

    @Test
    public void theSsoDomainsSessionIsRenewedAtTheStart() throws Exception {
        AppStart.signIn("dev@partnerhub.test");
        // The business name is blanked before launch, so finding it filled again shows that the
        // start renewed the session.
        UniversalPreferences.getInstance().put("SharedPref_business_Name", "");
        AppStart.launch();
        assertEquals("Partner Hub", pref("SharedPref_business_Name"));
        assertEquals("dev.partner", pref("_SharedPref_username"));
    }

    @Test
    public void theSsoDomainsStartGoesOnWhenTheRenewedSessionLacksARole() throws Exception {
        AppStart.signIn("dev@partnerhub.test");
        // The backend row loses its roleId, and the launch must still return an activity.
        user("501").remove("roleId");
        assertNotNull(AppStart.launch());
    }

    @Test
    public void changePasswordFromTheMenuReplacesThePasswordAndSignsOut() throws Exception {
        AppStart.signIn("cara@dealernet.test");
        MainActivity main = AppStart.launch();
        // Change password is opened from the bottom bar's menu dialog.
        AppStart.tap(menu(main).findViewById(R.id.linearLayoutChangePassword));
        ChangePasswordFragment change = AppStart.screen(main, ChangePasswordFragment.class);
        type(change, R.id.editTextOldPassword, "spanner88");
        type(change, R.id.edit_Text_New_PassWord, "Spanner-Set-8");
        type(change, R.id.edit_Text_Confirm_Password, "Spanner-Set-9");
        AppStart.tap(view(change, R.id.buttonSaveClick));
        // When the new and confirm passwords differ, the confirm field shows the mismatch message
        // from the app's strings.
        assertEquals(main.getString(R.string.validata_new_password), String.valueOf(((EditText) view(change, R.id.edit_Text_Confirm_Password)).getError()));

        type(change, R.id.edit_Text_Confirm_Password, "Spanner-Set-8");
        AppStart.waitFor(() -> true); // the button takes the next tap once the first one's frame has passed
        AppStart.tap(view(change, R.id.buttonSaveClick));
        Dialog done = dialogWith(R.id.dialog_login_tv_url);
        // The backend row holds the new password before the success dialog is closed.
        assertEquals("Spanner-Set-8", user("5201").get("password").getAsString());
        assertEquals("Success! Your password has been reset.", ((TextView) done.findViewById(R.id.dialog_login_tv_url)).getText().toString());
        AppStart.tap(done.findViewById(R.id.dialog_login_tv_ok));
        // Closing the success dialog makes the app start a new MainActivity at BusinessFragment.
        assertNotNull(AppStart.screen(next(main), BusinessFragment.class));
    }

    @Test
    public void changePasswordOpenedOfflineChangesThePasswordOnceTheNetworkIsBack() throws Exception {
        AppStart.signIn("cara@dealernet.test");
        MainActivity main = AppStart.launch();
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored once the screen is open.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the change password screen is opened offline.
        shadowOf(network).setActiveNetworkInfo(null);
        AppStart.tap(menu(main).findViewById(R.id.linearLayoutChangePassword));
        ChangePasswordFragment change = AppStart.screen(main, ChangePasswordFragment.class);
        // The network is back before the fields are filled and saved, so the save must reach the
        // backend.
        shadowOf(network).setActiveNetworkInfo(online);
        type(change, R.id.editTextOldPassword, "spanner88");
        type(change, R.id.edit_Text_New_PassWord, "Spanner-Set-8");
        type(change, R.id.edit_Text_Confirm_Password, "Spanner-Set-8");
        AppStart.tap(view(change, R.id.buttonSaveClick));
        // Only the dialog's appearance is awaited; its text is not checked in this test.
        dialogWith(R.id.dialog_login_tv_url);
        assertEquals("Spanner-Set-8", user("5201").get("password").getAsString());
    }

    @Test
    public void logOutFromTheMenuGoesOfflineAndBackToTheLoginEntry() throws Exception {
        AppStart.signIn("cara@dealernet.test");
        MainActivity main = AppStart.launch();
        AppStart.tap(menu(main).findViewById(R.id.linearLayoutLogout));
        // Logging out makes the app start a new MainActivity at the login entry. The stored user
        // id is cleared, and the backend marks user 5201 offline.
        MainActivity after = next(main);
        assertNotNull(AppStart.screen(after, BusinessFragment.class));
        assertEquals("", pref("_SharedUserId"));
        assertEquals(0, AppStart.backend().find("onlineStatus", "userId", "5201").get("online").getAsInt());
    }

    @Test
    public void termsAndPrivacyFromTheMenuShowTheServersPages() throws Exception {
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        AppStart.tap(menu(main).findViewById(R.id.linearLayout_Terms_policies));
        AppStart.tap(view(AppStart.screen(main, TermPolicies_Fragment.class), R.id.relativeLayoutPrivacyPolicy));
        Privacy_Fragment privacy = AppStart.screen(main, Privacy_Fragment.class);
        TextView privacyText = (TextView) view(privacy, R.id.textViewPrivacyPolicy);
        // The page text comes from the server, so the test polls until it contains the expected
        // phrase.
        assertTrue(AppStart.waitFor(() -> privacyText.getText().toString().contains("Your name, email and posts are kept")));

        // Back returns to the terms and policies screen, where the terms page is opened next.
        main.onBackPressed();
        AppStart.tap(view(AppStart.screen(main, TermPolicies_Fragment.class), R.id.relativeLayoutTermsandConditions));
        TermsAndCondition_Fragment terms = AppStart.screen(main, TermsAndCondition_Fragment.class);
        TextView termsText = (TextView) view(terms, R.id.textViewTermsAndConditions);
        assertTrue(AppStart.waitFor(() -> termsText.getText().toString().contains("Share only what you may share")));
    }
}

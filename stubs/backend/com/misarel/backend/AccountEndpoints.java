/*
 * Part of the backend stand-in (see BackendStandIn): the account jobs around the login that
 * CoreEndpoints serves. Forgot / reset / change password, email verification and approval, online
 * status and logout, the domain-5 SSO refresh, the dealer domain's user-type SSO and dealer SSO
 * (dealer info, employees, designations), registration, kaizen categories, terms and privacy.
 * Its extra rows (the dealer domain and its users, dealers, pages, kaizen categories, managers)
 * come from seed-accounts.json beside seed.json, appended to the tables of the same names.
 * Field names are read as the app's IAPIServiceInterface sends them.
 */
package com.misarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;

final class AccountEndpoints implements BackendStandIn.EndpointGroup {

    static final String RESET_DONE = "Success! Your password has been reset.";
    static final String MISMATCH = "Password mismatch";
    static final String SAME_AS_OLD = "New password cannot be same as old password";
    static final String TOO_SHORT = "The new password must have at least 8 characters.";

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn backend) {
        b = backend;
        seed();
        b.on("accounts/ResetpasswordApp", this::forgotPassword);
        b.on("accounts/decodeUserID", this::decodeUserId);
        b.on("accounts/changepassword", this::resetPassword);
        b.on("accounts/changepasswordapp", this::changePassword);
        b.on("accounts/loginactivity", this::loginActivity);
        b.on("accounts/logout", this::logout);
        b.on("accounts/ssologin", this::ssoLogin);
        b.on("accounts/TVSLoginSSO", this::userTypeSso);
        b.on("accounts/GetDealerInfo", this::dealerInfo);
        b.on("accounts/TVSDealerSSO", this::dealerSso);
        b.on("accounts/GetDealerEmployeeInfo", this::dealerEmployees);
        b.on("accounts/ShowTutorialVideo", this::tutorialVideo);
        b.on("accounts/checkValidUser", this::register);
        b.on("accounts/GetKaizenCategory", this::kaizenCategories);
        b.on("accounts/termsandconditions", r -> page("terms"));
        b.on("accounts/privacypolicy", r -> page("privacy"));
        b.on("accounts/EmailVerificationStatus", this::verificationStatus);
        b.on("accounts/resendEmail", this::resendVerification);
        b.on("accounts/updateUerSignupInfo", this::updateSignupEmail);
        b.on("accounts/getManagerList", this::managers);
    }

    /** Appends the rows of seed-accounts.json (beside the seed file) to the tables of the same names. */
    private void seed() {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).resolveSibling("seed-accounts.json");
        try {
            JsonObject extra = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : extra.entrySet()) {
                b.table(table.getKey()).addAll(table.getValue().getAsJsonArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seed, e);
        }
    }

    private static JsonObject status(boolean success, String message) {
        return BackendStandIn.status(success ? "Success" : "Failure", message);
    }

    /** The field under the first of its names the request carries (the interface has spelled some two ways). */
    private static String any(BackendStandIn.Request r, String... names) {
        for (String name : names) {
            if (!r.get(name).isEmpty()) {
                return r.get(name);
            }
        }
        return "";
    }

    private static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject user(String userId) {
        return userId.isEmpty() ? null : b.find("users", "userId", userId);
    }

    private JsonObject domainOf(JsonObject user) {
        return b.find("domains", "domainId", str(user, "domainId"));
    }

    /** The fields every login reply carries (accounts/login's names), for the user. */
    private JsonObject loginReply(JsonObject user) {
        JsonObject domain = domainOf(user);
        JsonObject answer = status(true, "Login successful");
        answer.add("Userid", user.get("userId"));
        answer.add("Username", user.get("username"));
        answer.add("Email", user.get("emailAddress"));
        answer.add("domain_id", user.get("domainId"));
        answer.add("business_name", domain.get("businessName"));
        answer.add("roleid", user.get("roleId"));
        answer.add("domainType", domain.get("domainType"));
        answer.addProperty("displayType", str(domain, "displayType"));
        answer.addProperty("domainVersion", str(domain, "domainVersion"));
        answer.addProperty("domainAPIurl", b.url());
        return answer;
    }

    // ---- passwords

    /** Forgot password: a reset link for the address (as the mail would carry it). */
    private JsonElement forgotPassword(BackendStandIn.Request r) {
        String email = r.get("email").trim();
        JsonObject found = null;
        for (JsonElement row : b.table("users")) {
            JsonObject user = row.getAsJsonObject();
            if (str(user, "emailAddress").equalsIgnoreCase(email)
                    && (r.get("subDomainId").isEmpty() || str(user, "domainId").equals(r.get("subDomainId")))) {
                found = user;
                break;
            }
        }
        if (found == null) {
            JsonObject answer = status(false, "");
            answer.addProperty("result2", "No account was found for " + email + ".");
            return answer;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject reset = new JsonObject();
        reset.addProperty("token", token);
        reset.add("userId", found.get("userId"));
        b.table("passwordResets").add(reset);
        JsonObject answer = status(true, "");
        answer.addProperty("result2", "We sent a link to reset your password to " + email + ".");
        answer.addProperty("resetLink", b.url() + "Desktop/reset-password?userid=" + token + "&email=" + email);
        return answer;
    }

    private JsonObject resetOf(String token) {
        return token.isEmpty() ? null : b.find("passwordResets", "token", token);
    }

    /** A reset link's user id (the app sends the link's id in domain_id). */
    private JsonElement decodeUserId(BackendStandIn.Request r) {
        JsonObject reset = resetOf(any(r, "domainId", "domain_id"));
        if (reset == null) {
            return status(false, "This link is no longer valid.");
        }
        JsonObject answer = status(true, "");
        answer.add("userId", reset.get("userId"));
        return answer;
    }

    /** Null when the new password may replace the old one, else the refusal. */
    private static String refusal(String newPassword, String confirmation, String oldPassword) {
        if (!newPassword.equals(confirmation)) {
            return MISMATCH;
        }
        if (newPassword.equals(oldPassword)) {
            return SAME_AS_OLD;
        }
        return newPassword.length() < 8 ? TOO_SHORT : null;
    }

    /** The new password from a reset link (domain_id: the link's id, pwd and cpwd). */
    private JsonElement resetPassword(BackendStandIn.Request r) {
        JsonObject reset = resetOf(any(r, "domainId", "domain_id"));
        JsonObject user = reset == null ? null : user(str(reset, "userId"));
        if (user == null) {
            return status(false, "This link is no longer valid.");
        }
        String refused = refusal(r.get("pwd"), r.get("cpwd"), str(user, "password"));
        if (refused != null) {
            return status(false, refused);
        }
        user.addProperty("password", r.get("pwd"));
        b.table("passwordResets").remove(reset);
        return status(true, RESET_DONE);
    }

    /** A signed-in user's change: status 1 when changed, 0 with the reason otherwise. */
    private JsonElement changePassword(BackendStandIn.Request r) {
        JsonObject user = user(r.get("userId"));
        JsonObject answer = new JsonObject();
        String refused;
        if (user == null) {
            refused = "Unknown user.";
        } else if (!str(user, "password").equals(r.get("oldPassword"))) {
            refused = MISMATCH;
        } else {
            refused = refusal(r.get("newPassword"), r.get("newPassword"), r.get("oldPassword"));
        }
        if (refused == null) {
            user.addProperty("password", r.get("newPassword"));
        }
        answer.addProperty("status", refused == null ? 1 : 0);
        answer.addProperty("message", refused == null ? RESET_DONE : refused);
        return answer;
    }

    // ---- online status and logout

    private JsonObject onlineRow(String userId) {
        JsonObject row = b.find("onlineStatus", "userId", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            b.table("onlineStatus").add(row);
        }
        return row;
    }

    /**
     * After a login: the user is online in the domain (sent in token) through the app (page_no).
     * From a GTS run's screen (page 6) it reports the run (pageNumber, its gtsId) and its active
     * seconds (timespan), which the run adds up.
     */
    private JsonElement loginActivity(BackendStandIn.Request r) {
        if (user(r.get("userId")) == null) {
            return status(false, "Unknown user.");
        }
        if (any(r, "pageNo", "page_no").equals("6")) {
            GtsEndpoints.addRunSeconds(b, r.get("userId"), r.get("pageNumber"), r.getInt("timespan", 0));
        }
        JsonObject row = onlineRow(r.get("userId"));
        row.addProperty("domainId", r.get("token"));
        row.addProperty("appId", any(r, "pageNo", "page_no"));
        row.addProperty("online", 1);
        return status(true, "");
    }

    /** Offline, and the device (sent in component) no longer gets pushes. */
    private JsonElement logout(BackendStandIn.Request r) {
        if (user(r.get("userId")) == null) {
            return status(false, "Unknown user.");
        }
        onlineRow(r.get("userId")).addProperty("online", 0);
        JsonArray devices = b.table("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject d = devices.get(i).getAsJsonObject();
            if (str(d, "userId").equals(r.get("userId")) && str(d, "deviceId").equals(r.get("component"))) {
                devices.remove(i);
            }
        }
        return status(true, "Logged out");
    }

    // ---- SSO

    /** The domain-5 refresh at start: the stored user's session again (SplashActivity's names). */
    private JsonElement ssoLogin(BackendStandIn.Request r) {
        JsonObject user = user(any(r, "userId", "user_id"));
        if (user == null || !"1".equals(str(domainOf(user), "sso"))) {
            return status(false, "Your session has ended. Please log in again.");
        }
        JsonObject answer = loginReply(user);
        answer.add("display_type", answer.get("displayType"));
        answer.add("domain_version", answer.get("domainVersion"));
        return answer;
    }

    /** The user-type login of the dealer domain: 1 logged in, 3 may sign up, 0 refused. */
    private JsonElement userTypeSso(BackendStandIn.Request r) {
        String email = r.get("emailAddress").trim();
        String domainId = r.get("subDomainId");
        JsonObject domain = b.find("domains", "domainId", domainId);
        if (domain == null) {
            return status(false, "Unknown business.");
        }
        for (JsonElement row : b.table("users")) {
            JsonObject user = row.getAsJsonObject();
            if (str(user, "emailAddress").equalsIgnoreCase(email) && str(user, "domainId").equals(domainId)) {
                JsonObject answer = loginReply(user);
                answer.addProperty("actionStatus", 1);
                answer.add("roleId", user.get("roleId"));
                JsonObject data = new JsonObject();
                data.add("business_name", domain.get("businessName"));
                answer.add("data", data);
                return answer;
            }
        }
        JsonObject answer = status(true, "1".equals(str(domain, "isRegisterAllow"))
                ? "There is no account for " + email + " yet. Would you like to sign up?"
                : "No account was found for " + email + ".");
        answer.addProperty("actionStatus", "1".equals(str(domain, "isRegisterAllow")) ? 3 : 0);
        answer.add("domain_id", domain.get("domainId"));
        return answer;
    }

    private JsonElement tutorialVideo(BackendStandIn.Request r) {
        JsonObject domain = b.find("domains", "domainId", r.get("domainId"));
        boolean hasVideo = false;
        if (domain != null && domain.has("userTypes")) {
            for (JsonElement type : domain.getAsJsonArray("userTypes")) {
                hasVideo |= !str(type.getAsJsonObject(), "videoUrl").isEmpty();
            }
        }
        return status(hasVideo, "");
    }

    private JsonObject dealer(String dealerCode) {
        return dealerCode.trim().isEmpty() ? null : b.find("dealers", "dealerCode", dealerCode.trim());
    }

    /** A dealer's roles, branches and languages for the dealer SSO's second step. */
    private JsonElement dealerInfo(BackendStandIn.Request r) {
        JsonObject dealer = dealer(r.get("dealerCode"));
        if (dealer == null) {
            return status(false, "The dealer code " + r.get("dealerCode") + " is not valid.");
        }
        JsonObject info = new JsonObject();
        for (String list : new String[]{"roleList", "branchList", "languageList"}) {
            info.add(list, dealer.get(list));
        }
        JsonObject answer = status(true, "");
        answer.add("dealerInfo", info);
        return answer;
    }

    /**
     * Step 1: the dealer's login (loginId, password) gives a dealer user id and an access token.
     * Step 2: with that token, the employee picked (employeeId: the employee list's id) logs in to
     * the dealer's domain; an employee without an account gets one.
     */
    private JsonElement dealerSso(BackendStandIn.Request r) {
        JsonObject dealer = dealer(r.get("dealerCode"));
        if (dealer == null) {
            return status(false, "The dealer code " + r.get("dealerCode") + " is not valid.");
        }
        if ("1".equals(r.get("step"))) {
            if (!str(dealer, "loginId").equalsIgnoreCase(r.get("loginId")) || !str(dealer, "password").equals(r.get("password"))) {
                return status(false, "The user id or password is incorrect.");
            }
            String token = UUID.randomUUID().toString();
            dealer.addProperty("accessToken", token);
            JsonObject answer = status(true, "");
            answer.addProperty("actionStatus", 1);
            answer.add("dealerUserId", dealer.get("loginId"));
            answer.addProperty("accessToken", token);
            return answer;
        }
        if (!dealer.has("accessToken") || !str(dealer, "accessToken").equals(r.get("accessToken"))) {
            return status(false, "Your dealer login has expired. Please log in again.");
        }
        JsonObject employee = null;
        for (JsonElement row : dealer.getAsJsonArray("employees")) {
            if (str(row.getAsJsonObject(), "employeeId").equals(r.get("employeeId"))) {
                employee = row.getAsJsonObject();
            }
        }
        if (employee == null) {
            return status(false, "Please select your name.");
        }
        JsonObject user = b.find("users", "employeeId", str(employee, "employeeId"));
        if (user == null) {
            int licenses = dealer.has("licenses") ? dealer.get("licenses").getAsInt() : Integer.MAX_VALUE;
            int used = 0;
            for (JsonElement row : b.table("users")) {
                used += str(row.getAsJsonObject(), "dealerCode").equals(str(dealer, "dealerCode")) ? 1 : 0;
            }
            if (used >= licenses) {
                JsonObject answer = status(true, "All licenses of dealer " + str(dealer, "dealerCode") + " are in use.");
                answer.addProperty("actionStatus", 3);
                return answer;
            }
            user = new JsonObject();
            user.addProperty("userId", String.valueOf(b.nextId("users", "userId")));
            user.add("domainId", dealer.get("domainId"));
            user.add("username", employee.get("name"));
            user.addProperty("emailAddress", "");
            user.addProperty("password", "");
            user.add("firstName", employee.get("name"));
            user.addProperty("lastName", "");
            user.addProperty("roleId", r.get("roleId"));
            user.addProperty("profileImage", "");
            user.add("employeeId", employee.get("employeeId"));
            user.add("dealerCode", dealer.get("dealerCode"));
            b.table("users").add(user);
        }
        JsonObject domain = domainOf(user);
        JsonObject answer = status(true, "Login successful");
        answer.addProperty("actionStatus", 1);
        answer.add("userid", user.get("userId"));
        answer.add("username", user.get("username"));
        answer.add("email", user.get("emailAddress"));
        answer.add("roleId", user.get("roleId"));
        answer.add("domainId", user.get("domainId"));
        answer.add("domainType", domain.get("domainType"));
        answer.addProperty("domainVersion", str(domain, "domainVersion"));
        answer.addProperty("displayType", str(domain, "displayType"));
        JsonObject data = new JsonObject();
        data.add("businessName", domain.get("businessName"));
        answer.add("data", data);
        return answer;
    }

    /**
     * The dealer's employees (unlockedUserStatus 2) of a role, branch and designation, or their
     * designations (1); inputParam1..5: dealer code, role name, role id, branch id, designation.
     */
    private JsonElement dealerEmployees(BackendStandIn.Request r) {
        JsonObject dealer = dealer(r.get("inputParam1"));
        if (dealer == null) {
            return status(false, "The dealer code " + r.get("inputParam1") + " is not valid.");
        }
        String search = r.get("searchText").trim().toLowerCase();
        JsonArray matches = new JsonArray();
        JsonArray designations = new JsonArray();
        for (JsonElement row : dealer.getAsJsonArray("employees")) {
            JsonObject employee = row.getAsJsonObject();
            if (!str(employee, "roleId").equals(r.get("inputParam3")) || !str(employee, "branchId").equals(r.get("inputParam4"))) {
                continue;
            }
            String designation = str(employee, "designation");
            if (r.getInt("unlockedUserStatus", 2) == 1) {
                JsonObject item = new JsonObject();
                item.addProperty("id", designation);
                item.addProperty("name", designation);
                if (designation.toLowerCase().contains(search) && !designations.contains(item)) {
                    designations.add(item);
                }
            } else if ((r.get("inputParam5").isEmpty() || designation.equals(r.get("inputParam5")))
                    && str(employee, "name").toLowerCase().contains(search)) {
                JsonObject item = new JsonObject();
                item.add("employeeId", employee.get("employeeId"));
                item.add("name", employee.get("name"));
                matches.add(item);
            }
        }
        JsonArray all = r.getInt("unlockedUserStatus", 2) == 1 ? designations : matches;
        JsonArray page = new JsonArray();
        int from = Math.max(0, r.getInt("offset", 0));
        for (int i = from; i < Math.min(all.size(), from + r.getInt("limit", 20)); i++) {
            page.add(all.get(i));
        }
        JsonObject answer = status(true, "");
        answer.addProperty("total", all.size());
        answer.add(r.getInt("unlockedUserStatus", 2) == 1 ? "designation" : "dealerEmployees", page);
        return answer;
    }

    // ---- registration, lists and pages

    /** A new account in the domain (registration, step one) with the email and password kept at sign-up. */
    private JsonElement register(BackendStandIn.Request r) {
        JsonObject domain = b.find("domains", "domainId", r.get("subDomainId"));
        if (domain == null) {
            return status(false, "Unknown business.");
        }
        if (!"1".equals(str(domain, "isRegisterAllow"))) {
            return status(false, str(domain, "isRegisterMessage"));
        }
        String email = r.get("email").trim();
        if (findIn(str(domain, "domainId"), email) != null) {
            return status(false, "There is already an account for " + email + ".");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(b.nextId("users", "userId")));
        user.add("domainId", domain.get("domainId"));
        user.addProperty("username", r.get("firstName") + " " + r.get("lastName"));
        user.addProperty("emailAddress", email);
        user.addProperty("password", r.get("psw"));
        user.addProperty("firstName", r.get("firstName"));
        user.addProperty("lastName", r.get("lastName"));
        user.addProperty("roleId", "3");
        user.addProperty("profileImage", r.get("imageUrlFromServer"));
        user.addProperty("phoneNumber", r.get("phoneNumber"));
        user.addProperty("employeeId", r.get("employeeId"));
        user.addProperty("emailVerified", 0);
        user.addProperty("waitingForApproval", 1);
        b.table("users").add(user);
        return loginReply(user);
    }

    private JsonObject findIn(String domainId, String email) {
        for (JsonElement row : b.table("users")) {
            JsonObject user = row.getAsJsonObject();
            if (str(user, "domainId").equals(domainId) && str(user, "emailAddress").equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    /** The kaizen categories (CommonApiResponse), searched by name, offset / limit. */
    private JsonElement kaizenCategories(BackendStandIn.Request r) {
        JsonArray all = new JsonArray();
        for (JsonElement row : b.table("kaizenCategories")) {
            if (str(row.getAsJsonObject(), "name").toLowerCase().contains(r.get("searchText").trim().toLowerCase())) {
                all.add(row);
            }
        }
        if (all.size() == 0) {
            JsonObject answer = status(false, "");
            answer.addProperty("result", "No category matches " + r.get("searchText") + ".");
            return answer;
        }
        JsonArray page = new JsonArray();
        int from = Math.max(0, r.getInt("offset", 0));
        for (int i = from; i < Math.min(all.size(), from + r.getInt("limit", 20)); i++) {
            page.add(all.get(i));
        }
        JsonObject answer = status(true, "");
        answer.addProperty("total", all.size());
        answer.add("items", page);
        return answer;
    }

    private JsonElement page(String name) {
        JsonObject page = b.find("pages", "name", name);
        JsonObject answer = status(page != null, "");
        answer.addProperty("content", page == null ? "" : str(page, "content"));
        return answer;
    }

    // ---- email verification and approval

    static boolean flag(JsonObject user, String field, boolean absent) {
        return user.has(field) ? user.get(field).getAsInt() == 1 : absent;
    }

    /**
     * The verification state (action: the user id). A verification link's code (secret_key: the
     * code the mail carried) verifies the address first.
     */
    private JsonElement verificationStatus(BackendStandIn.Request r) {
        JsonObject user = user(r.get("action"));
        if (user == null) {
            return status(false, "Unknown user.");
        }
        if (!any(r, "secretKey", "secret_key").isEmpty() && any(r, "secretKey", "secret_key").equals(str(user, "verificationCode"))) {
            user.addProperty("emailVerified", 1);
            user.remove("verificationCode");
        }
        boolean verified = flag(user, "emailVerified", true);
        JsonObject answer = status(verified, verified ? "Your email address is verified." : "Please verify your email address.");
        answer.addProperty("result", str(answer, "message"));
        answer.addProperty("IsAccountActive", flag(user, "active", true) ? 1 : 0);
        answer.addProperty("deActiveMessage", "Your account is deactivated. Please contact your administrator.");
        answer.addProperty("popupVerified", flag(user, "popupVerified", true) ? 1 : 0);
        answer.addProperty("waitingforApproval", flag(user, "waitingForApproval", false) ? 1 : 0);
        if (verified) {
            user.addProperty("popupVerified", 1);
        }
        return answer;
    }

    /** Sends the verification mail again (action: the user id); the code is the link's. */
    private JsonElement resendVerification(BackendStandIn.Request r) {
        JsonObject user = user(r.get("action"));
        if (user == null) {
            return status(false, "Unknown user.");
        }
        boolean verified = flag(user, "emailVerified", true);
        if (!verified) {
            user.addProperty("verificationCode", UUID.randomUUID().toString().replace("-", ""));
        }
        JsonObject answer = status(true, "");
        answer.addProperty("isVerified", verified ? 1 : 0);
        answer.addProperty("result", verified ? "Your email address is already verified."
                : "We sent the verification mail to " + str(user, "emailAddress") + ".");
        answer.addProperty("verificationCode", str(user, "verificationCode"));
        return answer;
    }

    /** act: the user id; id "0" replaces the address with email, "1" keeps it. */
    private JsonElement updateSignupEmail(BackendStandIn.Request r) {
        JsonObject user = user(r.get("act"));
        if (user == null) {
            return status(false, "Unknown user.");
        }
        if ("0".equals(r.get("id")) && !r.get("email").trim().isEmpty()) {
            user.addProperty("emailAddress", r.get("email").trim());
            user.addProperty("emailVerified", 0);
        }
        JsonObject answer = status(true, "");
        answer.addProperty("result", "Saved");
        return answer;
    }

    /** The managers who can approve accounts of the user's domain (client_id: the user id). */
    private JsonElement managers(BackendStandIn.Request r) {
        JsonObject user = user(any(r, "clientId", "client_id"));
        JsonArray data = new JsonArray();
        if (user != null) {
            for (JsonElement row : b.table("managers")) {
                if (str(row.getAsJsonObject(), "domainId").equals(str(user, "domainId"))) {
                    JsonObject manager = new JsonObject();
                    manager.add("userId", row.getAsJsonObject().get("userId"));
                    manager.add("userName", row.getAsJsonObject().get("userName"));
                    data.add(manager);
                }
            }
        }
        JsonObject answer = status(user != null, "");
        answer.add("data", data);
        return answer;
    }
}

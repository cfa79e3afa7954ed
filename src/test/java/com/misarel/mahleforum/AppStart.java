package com.misarel.mahleforum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment.HomeFragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start for the job tests (which run with @Config(application = StartApplication.class)):
 * the backend stand-in, then the manifest's launcher activity (SplashActivity) and the MainActivity
 * it starts, optionally after storing what a successful login stores for a seed account.
 */
public final class AppStart {
    private AppStart() {
    }

    /** The stand-in the app talks to; a test sets up its data here before it starts the app. */
    public static BackendStandIn backend() throws Exception {
        BackendStandIn.startForTests();
        if (resetFor != RuntimeEnvironment.getApplication()) {
            // each test starts from the seed data, whatever the tests before it changed
            resetFor = RuntimeEnvironment.getApplication();
            BackendStandIn.forTests.reset();
        }
        return BackendStandIn.forTests;
    }

    private static Application resetFor;

    /** What LoginFragmentNew's loginSuccess stores, for the seed user with this email address or user name. */
    public static JsonObject signIn(String emailOrUserName) throws Exception {
        BackendStandIn backend = backend();
        JsonObject user = backend.find("users", "emailAddress", emailOrUserName);
        if (user == null) user = backend.find("users", "username", emailOrUserName);
        JsonObject domain = backend.find("domains", "domainId", user.get("domainId").getAsString());
        DeviceUtil.saveLoginDetails(user.get("userId").getAsString(), user.get("domainId").getAsString(),
                text(domain, "businessName"), user.get("password").getAsString(), user.get("emailAddress").getAsString(),
                user.get("username").getAsString(), text(domain, "domainType"), text(domain, "displayType"),
                user.get("roleId").getAsString(), text(domain, "domainVersion"), "", "", "", "");
        return user;
    }

    private static String text(JsonObject row, String field) {
        return row == null || !row.has(field) ? "" : row.get(field).getAsString();
    }

    /** Launches the manifest's launcher activity with the manifest's permissions granted and follows it into MainActivity. */
    public static MainActivity launch() throws Exception {
        return launch(null);
    }

    /** The same, opened from a link (the intent's data), as when the user taps a link the app handles. */
    public static MainActivity launch(Uri link) throws Exception {
        backend();
        HomeFragment.Companion.setFeaturePopupUpdate(-1); // a new process: earlier tests ran in this one
        MahleApplication.getGtsExitStatus = ""; // nor has it ended a GTS run yet
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0f00d0000001"); // as every device has
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.setData(link);
        Activity splash = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(splash.getClass().getSimpleName() + " started no activity", waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().visible().get();
    }

    /** Runs the main looper until the condition holds (server answers arrive on OkHttp's threads); false after ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Taps the view as a user would: it must be shown and have a size within the screen (a view below
     * the fold is first scrolled into it, as a user scrolls), else the test fails; then it is clicked.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect onScreen = new Rect();
        if (view.isShown() && !view.getGlobalVisibleRect(onScreen)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(onScreen)) {
            throw new AssertionError("not tappable: " + (view.getId() == View.NO_ID ? view.toString()
                    : view.getResources().getResourceName(view.getId())) + " shown "
                    + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + " px, on screen " + onScreen);
        }
        view.performClick();
    }

    /** Writes what the activity's window shows to target/NAME.png, to look at (a test class with @GraphicsMode(NATIVE) draws it). */
    public static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The contrast of the text's colour on the colour drawn behind it: the nearest background, a shape or a colour, in the tint the code gave it. */
    public static double contrast(TextView text) {
        View behind = text;
        while (behind.getBackground() == null) behind = (View) behind.getParent();
        Drawable back = behind.getBackground();
        int colour = back.getColorFilter() instanceof PorterDuffColorFilter ? ((PorterDuffColorFilter) back.getColorFilter()).getColor()
                : back instanceof ColorDrawable ? ((ColorDrawable) back).getColor() : ((GradientDrawable) back).getColor().getDefaultColor();
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), colour);
    }

    /** The screen MainActivity shows in R.id.llContainer, once it is of the given class (null after ten seconds). */
    public static <T extends Fragment> T screen(MainActivity main, Class<T> type) throws InterruptedException {
        waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.llContainer)));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.llContainer);
        return type.isInstance(shown) ? type.cast(shown) : null;
    }
}

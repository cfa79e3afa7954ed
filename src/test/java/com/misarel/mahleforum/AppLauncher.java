package com.misarel.mahleforum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misarel.backend.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric: the backend stand-in on a free port (unless -Dforum.api.url
 * already names one), the manifest's MahleApplication (through StartApplication, which creates the
 * manifest's content providers first, as the platform does), then the manifest's launcher activity and
 * every activity it starts in turn (SplashActivity, then MainActivity); prints the last screen's
 * views and writes a screenshot to target/launch.png.
 * Not a test (the name matches no surefire include): run it with  mvn -q test -Dtest=AppLauncher
 * Options: -Dlaunch.seconds=N (how long to wait for the next activity, default 10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StartApplication.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        System.out.println("[launcher] backend " + BackendStandIn.startForTests());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[launcher] application: " + app.getClass().getName());
        // the user accepts the permission dialog: grant what the manifest asks for
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        long waitMillis = Long.getLong("launch.seconds", 10L) * 1000;
        ActivityController<? extends Activity> controller = null;
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            controller = Robolectric.buildActivity(cls, intent).setup().visible();
            System.out.println("[launcher] started " + name);
            // the screens start the next one from timers and network callbacks: idle the main
            // looper until an activity is started or the wait is over
            intent = null;
            long end = System.currentTimeMillis() + waitMillis;
            while (intent == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
                intent = shadowOf(controller.get()).getNextStartedActivity();
            }
        }
        Activity activity = controller.get();

        View root = activity.getWindow().getDecorView();
        dump(root, 0);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("launch.screenshot", "target/launch.png"));
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("[launcher] screenshot " + out.getAbsolutePath() + " " + root.getWidth() + "x" + root.getHeight());
        }
        controller.pause().stop().destroy();
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder("[launcher] ");
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" ").append(v.getWidth()).append('x').append(v.getHeight());
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}

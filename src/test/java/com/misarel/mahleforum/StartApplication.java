package com.misarel.mahleforum;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.misarel.mahleforum.root.MahleApplication;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

import org.robolectric.Robolectric;

/**
 * The app's MahleApplication as the platform starts it: the manifest's content providers (Firebase's
 * FirebaseInitProvider among them) are created before Application.onCreate, highest initOrder first.
 * Robolectric creates the Application without them (robolectric#8461), so the start command and the
 * start's tests name this class in @Config(application = ...).
 */
public class StartApplication extends MahleApplication {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
                for (ProviderInfo p : providers) {
                    try {
                        Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);
                    } catch (IllegalStateException alreadyStarted) {
                        // a library's static state from an earlier test in this JVM (one process a test here)
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Robolectric ends each test's application here, and the test's windows (activities, dialogs, popups) go
     * with it: work the test started (a server answer, a database change) can reach its screens after the
     * test, and a layout of a window left up would then run in the next test's start, before that test has
     * its application.
     * <p>
     * Picasso's {@code Picasso.get()} goes too, as with the process it belongs to: Robolectric then empties every
     * looper's queue, Picasso's statistics thread's among them, and a picture being loaded across that moment can
     * have its "decoded" count dropped while its "transformed" one comes after. Picasso averages the transformed
     * sizes over the decoded count, so that thread dies dividing by zero when it has counted none yet, and each
     * later load through the same Picasso (the next tests') fails ("Looper thread has died").
     * <p>
     * {@code EventBus.getDefault()} goes as well: a screen the test left up stays subscribed to it (its onStop never
     * runs), and would take the next test's events (a sticky event it removes never reaches the next test's screen).
     */
    @Override
    public void onTerminate() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View window = windows.getRootView(name);
            if (window != null) windows.removeView(window, true); // null: gone with the window it popped up from
        }
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            Picasso picasso = (Picasso) singleton.get(null);
            singleton.set(null, null);
            if (picasso != null) picasso.shutdown(); // its threads end; the next Picasso.get() builds a new one
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null); // the next EventBus.getDefault() builds a new one, with no subscribers
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }
}

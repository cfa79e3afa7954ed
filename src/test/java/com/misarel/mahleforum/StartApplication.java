package com.misarel.mahleforum;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.misarel.mahleforum.root.MahleApplication;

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
}

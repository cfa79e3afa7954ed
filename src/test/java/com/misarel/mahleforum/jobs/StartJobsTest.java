/*
 * Launches the app under Robolectric with StartApplication as its Application and checks which
 * screen MainActivity lands on, looked up with AppStart.screen. With no one signed in, it lands on
 * a BusinessFragment. When AppStart.signIn has run before AppStart.launch, it lands on a
 * NotificationFragment.
 */
package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertNotNull;

import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment.BusinessFragment;
import com.misarel.mahleforum.view.fragment.NotificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The program's start: the Application, SplashActivity from the manifest, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class StartJobsTest {

    @Test
    public void signedOutTheStartShowsTheLoginEntry() throws Exception {
        MainActivity main = AppStart.launch();
        assertNotNull(AppStart.screen(main, BusinessFragment.class));
    }

    @Test
    public void signedInToAV1DomainTheStartShowsTheNotificationsTab() throws Exception {
        // Sign-in comes before the launch, so the start already has a signed-in user when it picks
        // the first screen.
        AppStart.signIn("cara@dealernet.test");
        MainActivity main = AppStart.launch();
        assertNotNull(AppStart.screen(main, NotificationFragment.class));
    }
}

/*
 * Runs the splash through AppHost, once with the shipped database and once with a database that
 * fails to load. Each time it checks the progress bar, the loaded rules, the chosen file and where
 * the splash goes next.
 */
package drasania.rimas.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import app.database.AssetDatabaseHelper;

import drasania.rimas.AppHost;
import drasania.rimas.R;
import drasania.rimas.RimasApplication;
import drasania.rimas.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void setUp() {
        AppHost.reset();
    }

    @Test
    public void loadsTheShippedDatabaseThenOpensTheMainScreen() {
        SplashScreenActivity splash = AppHost.runSplash(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));

        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.activity_splash_progress_bar)).getProgress());
        assertTrue(RimasApplication.getRules().isReady());
        assertTrue(RimasApplication.getRules().hasData());
        assertEquals(AssetDatabaseHelper.DB_NAME, AssetDatabaseHelper.getInstance().getDatabaseName());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second splash, started after the rules are ready, finishes at once and opens the main
        // screen without the test running any service.
        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDatabaseThatFailsToLoadShowsTheErrorAndCloses() {
        // Built before the splash with a file name the test expects to fail, so the load ends
        // short of 100.
        new AssetDatabaseHelper(RuntimeEnvironment.getApplication(), "missing.db");

        SplashScreenActivity splash = AppHost.runSplash(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));

        // Any status but 100 counts as failure: the splash shows the init_error toast and opens
        // nothing.
        assertTrue(RimasApplication.getRules().getStatus() != 100);
        assertEquals(splash.getString(R.string.init_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

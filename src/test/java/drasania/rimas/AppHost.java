/*
 * Drives the app the way a device would for Robolectric tests. runSplash builds the splash, hands
 * the service intent it started to a real DbDataService and waits until both are done; startMain
 * follows the splash's next intent into MainActivity. search and rows work on a running
 * MainActivity, and every wait goes through await, which keeps idling the main looper. Call reset
 * before a test's first start.
 */
package drasania.rimas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.database.AssetDatabaseHelper;

import drasania.rimas.db.service.DbDataService;
import drasania.rimas.progressbutton.CircularProgressButton;
import drasania.rimas.splash.SplashScreenActivity;
import drasania.rimas.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a start: launches the splash, runs the service it started, follows it to
 * what it opens, and lets the main thread work until the app is done.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * The database helper is static, so an earlier test's app leaves its helper behind.
     */
    public static void reset() {
        if (AssetDatabaseHelper.getInstance() != null) {
            AssetDatabaseHelper.getInstance().clearInstance();
        }
    }

    public static SplashScreenActivity runSplash(Intent intent) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        DbDataService loader = Robolectric.buildService(DbDataService.class, service).create().startCommand(0, 1).get();
        await(splash::isFinishing);
        // The service still polls its flag for a while; a later splash must not share that.
        await(() -> shadowOf(loader).isStoppedBySelf());
        return splash;
    }

    public static MainActivity startMain() {
        SplashScreenActivity splash = runSplash(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static void search(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.word_to_search)).setText(text);
        CircularProgressButton button = activity.findViewById(R.id.searchResultButton);
        button.performClick();
        // Only 100 ends the wait. A search that ends in error (-1) runs into await's 30-second
        // limit and fails.
        await(() -> button.getProgress() == 100);
    }

    /**
     * The rows the list shows, section headers marked with #; none while the list is hidden.
     */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // The visibility check is part of the loop condition, so a hidden list gives no rows even
        // while its adapter still holds some.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            rows.add((list.getAdapter().isEnabled(i) ? "" : "#") + list.getAdapter().getItem(i));
        }
        return rows;
    }

    public static void await(BooleanSupplier done) {
        // The deadline is wall-clock time. Each round idles the main looper so posted work runs,
        // then sleeps 10 ms so other threads can make progress before the condition is checked
        // again.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever the finishing step posted, so await(() -> true) simply
        // drains the main looper once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Starts the whole app, runs searches, then flips switches on the real settings screen and checks
 * that the next search changes. rhymesOf presses back after each search so the main screen is idle
 * again. openSettings goes through the options menu, so the menu's intent is checked too.
 */
package drasania.rimas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.SwitchPreference;

import app.database.AssetDatabaseHelper;

import drasania.rimas.AppHost;
import drasania.rimas.R;
import drasania.rimas.splash.SplashScreenActivity;
import drasania.rimas.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.reset();
        main = AppHost.startMain();
    }

    private boolean rhymesOf(String word, String rhyme) {
        AppHost.search(main, word);
        boolean found = AppHost.rows(main.findViewById(R.id.list_view)).contains(rhyme);
        main.onBackPressed();
        return found;
    }

    private SettingsActivity openSettings() {
        shadowOf(main).clickMenuItem(R.id.config);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private void turnOff(SettingsActivity settings, int key) {
        ((SwitchPreference) settings.findPreference(settings.getString(key))).setChecked(false);
        // setChecked writes the preference, and a SharedPreferences listener hears only real
        // changes, so this needs the switch to be on beforehand. The await lets the main looper
        // run what the change posted.
        AppHost.await(() -> true);
    }

    @Test
    public void turningTheNewSpellingOffReloadsTheOldDictionaryThenReturnsToSettings() {
        // With the default database, directo does not rhyme with aspecto.
        assertFalse(rhymesOf("directo", "aspecto"));
        SettingsActivity settings = openSettings();

        turnOff(settings, R.string.key_use_new_oa);

        Intent reload = shadowOf(settings).getNextStartedActivity();
        assertTrue(reload.getBooleanExtra(SplashScreenActivity.EXTRA_REDIRECT, false));
        assertTrue(settings.isFinishing());
        SplashScreenActivity splash = AppHost.runSplash(reload);
        // The reload switched to the alternate database and, because of the redirect extra, goes
        // back to settings rather than the main screen.
        assertEquals(AssetDatabaseHelper.DB_NAME_ALT, AssetDatabaseHelper.getInstance().getDatabaseName());
        assertEquals(SettingsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rhymesOf("directo", "aspecto"));
    }

    @Test
    public void theSearchSwitchesChangeTheNextSearch() {
        assertTrue(rhymesOf("amor", "cantador"));
        assertFalse(rhymesOf("canção", "portão"));
        SettingsActivity settings = openSettings();

        turnOff(settings, R.string.key_use_verbs);
        turnOff(settings, R.string.key_use_only_primitive_words);

        // These two keys don't reload: the settings screen stays open, and the same main screen
        // sees the change on its next search.
        assertFalse(settings.isFinishing());
        assertFalse(rhymesOf("amor", "cantador"));
        assertTrue(rhymesOf("canção", "portão"));
    }
}

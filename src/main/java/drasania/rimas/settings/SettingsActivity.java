/*
 * Shows the preference screen from R.xml.preferences and listens for changes only while it is in
 * the foreground. A change to the spelling switch drops the loaded rules and the database helper,
 * starts the splash with the redirect extra and closes this screen. Any other key is ignored here,
 * so the search switches take effect only when a later search reads them.
 */
package drasania.rimas.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import app.database.AssetDatabaseHelper;

import drasania.rimas.R;
import drasania.rimas.RimasApplication;
import drasania.rimas.splash.SplashScreenActivity;

/**
 * The search switches, read by each search, and the spelling agreement, which picks the
 * dictionary database.
 */
public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so a change made while the screen is
        // paused is not heard here.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * The loaded rules belong to the old database, so they and its helper are dropped and the
     * splash reloads from the other file, then comes back here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (getString(R.string.key_use_new_oa).equals(key)) {
            RimasApplication.setInvalid();
            // The helper may not exist yet, hence the null check before clearing.
            if (AssetDatabaseHelper.getInstance() != null) {
                AssetDatabaseHelper.getInstance().clearInstance();
            }
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.putExtra(SplashScreenActivity.EXTRA_REDIRECT, true);
            startActivity(intent);
            finish();
        }
    }
}

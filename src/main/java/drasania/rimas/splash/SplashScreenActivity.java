/*
 * Shows a progress bar while DbDataService loads data, then opens either the settings screen or
 * the main screen and closes itself. onCreate picks which asset database the helper opens and
 * starts the service. onResume either moves on at once when the rules are ready or listens for the
 * service's update broadcasts until success or failure. The receiver is registered only between
 * onResume and onPause, and DbDataService.running is set true there and false in onPause and
 * onDestroy.
 */
package drasania.rimas.splash;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.database.AssetDatabaseHelper;

import drasania.rimas.R;
import drasania.rimas.RimasApplication;
import drasania.rimas.db.service.DbDataService;
import drasania.rimas.settings.SettingsActivity;
import drasania.rimas.ui.MainActivity;

public class SplashScreenActivity extends Activity {
    public static final String EXTRA_REDIRECT = "redirect";
    /**
     * Set from the redirect extra; true sends the user to settings instead of the main screen.
     */
    private boolean openSettings;
    private ProgressBar progressBar;
    /**
     * Guards onPause so it never unregisters a receiver that is not registered, which Android
     * rejects with an exception.
     */
    private boolean receiverRegistered;
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && DbDataService.ACTION_UPDATE.equals(intent.getAction())) {
                // A missing status extra counts as success, so an update broadcast without one
                // goes straight to the next screen.
                int status = intent.getIntExtra(DbDataService.EXTRA_STATUS, DbDataService.STATUS_SUCCESS);
                if (status != DbDataService.STATUS_FAILURE) {
                    // Any status other than failure is used directly as the bar's progress value.
                    progressBar.setProgress(status);
                    if (status == DbDataService.STATUS_SUCCESS) {
                        proceedAndFinish();
                    }
                } else {
                    Toast.makeText(context, R.string.init_error, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        progressBar = findViewById(R.id.activity_splash_progress_bar);
        openSettings = getIntent().getBooleanExtra(EXTRA_REDIRECT, false);
        // A helper is built only when getInstance returns null, so a later launch in the same
        // process keeps the existing one.
        if (AssetDatabaseHelper.getInstance() == null) {
            if (isNewOaEnabled()) {
                new AssetDatabaseHelper(getApplicationContext(), AssetDatabaseHelper.DB_NAME);
            } else {
                new AssetDatabaseHelper(getApplicationContext(), AssetDatabaseHelper.DB_NAME_ALT);
            }
        }

        try {
            startService(new Intent(this, DbDataService.class));
        } catch (IllegalStateException e) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DbDataService.running = false;
        stopService(new Intent(this, DbDataService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        DbDataService.running = false;
        if (receiverRegistered) {
            unregisterReceiver(updateReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With rules already ready no broadcast is awaited.
        if (isRulesLoaded()) {
            proceedAndFinish();
        } else {
            DbDataService.running = true;
            registerReceiver(updateReceiver, new IntentFilter(DbDataService.ACTION_UPDATE));
            receiverRegistered = true;
        }
    }

    /**
     * Checks <strong>rules</strong>.<br>
     * 
     * @return true, if rules already loaded.
     */
    private boolean isRulesLoaded() {
        return RimasApplication.getRules().isReady();
    }
    
    private boolean isNewOaEnabled(){
        SharedPreferences sp =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to true, so with no stored preference the helper opens DB_NAME.
        return sp.getBoolean(getString(R.string.key_use_new_oa), true);
    }

    /**
     * Proceed to the next activity, then finish the splash activity.<br>
     */
    private void proceedAndFinish() {
        startNextActivity();
        finish();
    }

    private void startNextActivity() {
        Intent intent;
        if (openSettings) {
            intent = new Intent(this, SettingsActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            // With a new task, CLEAR_TASK drops an older main screen; settings keeps the one below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Applied to both targets; Android honours CLEAR_TASK only together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}

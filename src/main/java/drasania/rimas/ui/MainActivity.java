/*
 * Runs the search screen: a text field, a progress-style search button, a sectioned results list,
 * and banner and interstitial ads. onCreate checks that rhyme rules are loaded and redirects to
 * the splash screen if not, then binds views, wires the button and editor listeners, and starts
 * the ads. A search takes the last word of the field and hands it to SearchTask, together with the
 * shared label and index lists and the views. The code treats button progress 0 as idle and 100 as
 * results shown; that value decides whether a click searches, whether an edit or Back resets the
 * screen, and whether results are saved. Saved results go to SavedInstanceStore plus a
 * "constraint" bundle key, and ResultsDisplayTask shows them again.
 */
package drasania.rimas.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.database.AssetDatabaseHelper;
import app.savedstate.SavedInstanceStore;

import drasania.rimas.R;
import drasania.rimas.RimasApplication;
import drasania.rimas.progressbutton.CircularProgressButton;
import drasania.rimas.rules.RhymeFinder;
import drasania.rimas.search.ResultsDisplayTask;
import drasania.rimas.search.SearchTask;
import drasania.rimas.settings.SettingsActivity;
import drasania.rimas.splash.SplashScreenActivity;
import drasania.rimas.utils.TextSuffixUtils;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    CircularProgressButton btn;
    ArrayList<String> labels;
    PinnedHeaderListView listView;
    EditText search;
    TextView emptyView;
    ArrayList<Integer> indices;
    AdView adView;
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    /**
     * Number of searches started by this activity instance; onCreate resets it to 0.
     */
    int count;

    /**
     * redirectToSplash only calls finish, so onCreate still runs the rest of its setup after this
     * returns.
     */
    private void ensureValidRules() {
        RhymeFinder rules = RimasApplication.getRules();
        if (rules == null || !rules.hasData()) {
            redirectToSplash();
        }
    }

    private void setupSearchButton() {
        btn = findViewById(R.id.searchResultButton);
        btn.setIndeterminateProgressMode(true);
        // Progress 0 is the idle state that the click handler and the reset paths check for.
        btn.setProgress(0);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored unless the button is idle, so an existing search or result
                // set is not restarted from the button.
                if (btn.getProgress() == 0) {
                    startSearch();
                }
            }
        });
    }

    private void startSearch() {
        String wordToSearch = TextSuffixUtils.lastWord(search);

        // Nothing happens, and count does not change, when lastWord yields null.
        if (wordToSearch != null) {
            // Receives the activity's indices and labels lists, the same objects that the reset
            // paths clear and onSaveInstanceState persists.
            SearchTask searchTask = new SearchTask(getApplicationContext(), indices, labels, btn, search, emptyView, listView, adView);
            searchTask.execute(wordToSearch);
            count = count + 1;
            // The interstitial shows only on exactly the third search, not on later ones, and only
            // if an ad has loaded.
            if (isThirdSearch()) {
                showInterstitialAd();
            }
        }
    }

    private void reloadBannerAd() {
        try {
            // adView can be null when loadAds failed; any exception during reload is swallowed.
            if (adView != null) {
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs a focused view's window token, so it is skipped when nothing has focus
            // or no keyboard is taking text.
            if (imm != null && imm.isAcceptingText() && this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Marks the application state invalid and drops the database helper singleton before reopening
     * the splash screen; FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing splash
     * instance in the task.
     */
    private void redirectToSplash() {
        RimasApplication.setInvalid();
        if (AssetDatabaseHelper.getInstance() != null) {
            AssetDatabaseHelper.getInstance().clearInstance();
        }
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void setupListeners() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the field while results are shown returns the screen to idle: the list
                // is hidden and emptied and the button is reset, but the typed text is kept,
                // unlike the Back path.
                if (btn.getProgress() == 100) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            btn.setProgress(0);
                            btn.setClickable(true);
                            listView.setAdapter(null);
                            search.setTextColor(Color.BLACK);
                            labels.clear();
                            indices.clear();
                            reloadBannerAd();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable e) {
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action searches without the idle check that the button uses;
                // returning false lets the default editor action handling run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    startSearch();
                }
                return false;
            }
        });
    }

    private void bindViews() {
        this.setContentView(R.layout.main_act);
        search = findViewById(R.id.word_to_search);
        listView = findViewById(R.id.list_view);
        emptyView = findViewById(R.id.empty_view);
    }

    private boolean isThirdSearch() {
        // True only when count equals 3 exactly, so later searches never trigger the interstitial
        // again.
        return count == 3;
    }

    private void loadAds() {
        try {
            // Assigned before loadAd, so if an exception is swallowed below, adView may be null or
            // partly set up, which is why other methods null-check it.
            adView = findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            // Stores the loaded ad for showInterstitialAd; a failed load leaves it
                            // null, and showing is then skipped.
                            interstitialAd = ad;
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            interstitialAd = null;
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    public void onBackPressed() {
        // With results shown, Back resets to idle, clears the text, refocuses the field and shows
        // the keyboard; otherwise it finishes the activity without calling super.
        if (btn.getProgress() == 100) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    btn.setProgress(0);
                    btn.setClickable(true);
                    listView.setAdapter(null);
                    search.setText("");
                    search.setTextColor(Color.BLACK);
                    search.requestFocus();
                    labels.clear();
                    indices.clear();
                    showKeyboard();
                    reloadBannerAd();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first, so a missing rule set sends the user to the splash screen before any search
        // can start.
        ensureValidRules();
        count = 0;
        bindViews();
        setupSearchButton();
        setupListeners();
        // Created after the listeners are attached but before any user event can use them.
        this.indices = new ArrayList<>();
        this.labels = new ArrayList<>();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.config) {
            Intent openConfig = new Intent(this, SettingsActivity.class);
            startActivity(openConfig);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This key is written only when results were shown, so its absence means there are no
        // results to restore.
        String constraint = savedInstanceState.getString("constraint");

        if (constraint != null && constraint.length() > 0) {
            search.setText(constraint);
            hideKeyboard();

            // Replaces the field lists with the store's copies, so the list objects used earlier
            // are no longer the ones that reset and save operate on.
            labels = SavedInstanceStore.getInstance(getApplicationContext()).getItems();
            indices = SavedInstanceStore.getInstance(getApplicationContext()).getSectionPositions();

            // Results are redisplayed only when both lists are non-empty; otherwise the button
            // goes back to idle while the restored text stays in the field.
            if (labels != null && labels.size() > 0 && indices != null && indices.size() > 0) {
                ResultsDisplayTask displayTask = new ResultsDisplayTask(getApplicationContext(), indices, labels, search, emptyView, listView, adView, btn);
                displayTask.execute();
            } else {
                btn.setProgress(0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cleared on every save, so a restore after a save without results finds no old items.
        SavedInstanceStore.getInstance(getApplicationContext()).clearAll();

        // Results are persisted only in the shown state; the constraint key is written only for
        // non-empty text, so empty text means nothing is restored.
        if (btn.getProgress() == 100) {
            if (labels != null && labels.size() > 0) {
                SavedInstanceStore.getInstance(getApplicationContext()).saveItems(labels);
            }

            if (indices != null && indices.size() > 0) {
                SavedInstanceStore.getInstance(getApplicationContext()).saveSectionPositions(indices);
            }

            String text = search.getText().toString();
            if (text.length() > 0) {
                outState.putString("constraint", text);
            }
        }

        super.onSaveInstanceState(outState);
    }
}

/*
 * Runs one rhyme search. onPreExecute clears the shared lists, locks the search box, shows half
 * progress and reads three search options from default preferences; doInBackground asks the
 * application's rule set for rhymes. onPostExecute either hands the results to an IndexBuildTask,
 * which fills the lists and shows them, or restarts the splash screen when no result set could be
 * produced. The same lists and views are passed down, so the follow-up task works on what this one
 * cleared.
 */
package drasania.rimas.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import drasania.rimas.R;
import drasania.rimas.RimasApplication;
import drasania.rimas.progressbutton.CircularProgressButton;
import drasania.rimas.rules.RhymeFinder;
import drasania.rimas.rules.RhymeMatch;
import drasania.rimas.splash.SplashScreenActivity;
import drasania.rimas.ui.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.SortedSet;
import java.util.TreeSet;

public class SearchTask extends AsyncTask<String, Void, SortedSet<String>> {

    /**
     * These flags are set in onPreExecute on the UI thread and read in doInBackground, which
     * AsyncTask runs afterwards.
     */
    private boolean useVerbs;
    private boolean useSimilarSounding;
    private boolean onlyPrimitiveWords;

    private Context context;
    private final ArrayList<Integer> indexPositions;
    private final ArrayList<String> items;
    private final CircularProgressButton progressButton;
    private final EditText searchBox;
    private final TextView emptyView;
    private final PinnedHeaderListView listView;
    private final AdView adView;

    @Override
    protected SortedSet<String> doInBackground(String... params) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

        // No match gives an empty set, which later shows the empty view; missing or empty rule
        // data and any exception give null, which sends the user back to the splash screen.
        RhymeMatch rhymeMatch = RhymeMatch.find(params[0]);
        try {
            if (rhymeMatch != null && rhymeMatch.hasMatch()) {
                final RhymeFinder rhymeFinder = RimasApplication.getRules();
                if (rhymeFinder != null && rhymeFinder.hasData()) {
                    return rhymeFinder.findRhymes(
                            rhymeMatch,
                            useVerbs,
                            useSimilarSounding,
                            onlyPrimitiveWords);
                } else {
                    return null;
                }
            } else {
                return new TreeSet<>();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SortedSet<String> rhymes) {

        if (rhymes == null) {
            // Null means the rules could not be used, so the splash activity is started; NEW_TASK
            // is required because the stored context is the application context, not an activity.
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            final IndexBuildTask task = new IndexBuildTask(
                    context,
                    indexPositions,
                    items,
                    searchBox,
                    emptyView,
                    listView,
                    adView,
                    progressButton);
            task.execute(rhymes);
        }
    }

    public SearchTask(Context context,
            ArrayList<Integer> indexPositions,
            ArrayList<String> items,
            CircularProgressButton progressButton,
            EditText searchBox,
            TextView emptyView,
            PinnedHeaderListView listView,
            AdView adView) {
        // Only the application context is stored; the views passed in are still held directly.
        this.context = context.getApplicationContext();
        this.indexPositions = indexPositions;
        this.items = items;
        this.progressButton = progressButton;
        this.searchBox = searchBox;
        this.emptyView = emptyView;
        this.listView = listView;
        this.adView = adView;
    }

    @Override
    protected void onPreExecute() {

        if (items != null) {
            items.clear();
        }
        if (indexPositions != null) {
            indexPositions.clear();
        }

        // The search box stays disabled until IndexBuildTask re-enables it after results are
        // shown; on the splash path it is not re-enabled here.
        searchBox.setEnabled(false);

        progressButton.setProgress(50);
        progressButton.setClickable(false);

        final SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Each option defaults to true when the preference was never set.
        useVerbs = defaultPrefs.getBoolean(context.getString(R.string.key_use_verbs), true);
        useSimilarSounding = defaultPrefs.getBoolean(context.getString(R.string.key_use_similar_sounding_words), true);
        onlyPrimitiveWords = defaultPrefs.getBoolean(context.getString(R.string.key_use_only_primitive_words), true);
    }
}

/*
 * Shows already prepared section data in the pinned-header list view. Unlike the index builder,
 * its background step does nothing beyond raising thread priority, so items and indexPositions
 * must be filled, with matching header positions, before execute is called. On the UI thread it
 * removes the ad, shows either the empty view or the configured list, re-enables the search box
 * and sets the progress button to complete.
 */
package drasania.rimas.search;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import drasania.rimas.PinnedHeaderAdapter;
import drasania.rimas.R;
import drasania.rimas.progressbutton.CircularProgressButton;
import drasania.rimas.ui.IndexBarView;
import drasania.rimas.ui.PinnedHeaderListView;

import java.util.ArrayList;

public class ResultsDisplayTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private final ArrayList<Integer> indexPositions;
    private final ArrayList<String> items;
    private final EditText searchBox;
    private final TextView emptyView;
    private final PinnedHeaderListView listView;
    private final AdView adView;
    private final CircularProgressButton progressButton;

    /**
     * The ad is destroyed before being hidden; a null ad is skipped.
     */
    private void destroyAd() {
        if (adView != null) {
            adView.destroy();
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new adapter and inflates new header, index bar and preview views,
     * replacing any previously set on the list view; the adapter is also registered as the scroll
     * listener.
     */
    private void setupListView() {
        PinnedHeaderAdapter adapter = new PinnedHeaderAdapter(
                context,
                items,
                indexPositions);
        listView.setAdapter(adapter);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View pinnedHeader = inflater.inflate(R.layout.section_row_view,
                listView, false);
        listView.setPinnedHeaderView(pinnedHeader);

        IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.index_bar_view,
                listView, false);
        indexBarView.setData(listView, items, indexPositions);
        listView.setIndexBarView(indexBarView);

        View previewView = inflater.inflate(R.layout.preview_view, listView, false);
        listView.setPreviewView(previewView);

        listView.setOnScrollListener(adapter);
    }

    /**
     * Unlike showSecondView this does not check for null, so both views must exist when the list
     * is non-empty.
     */
    private void showFirstView(View viewOne, View viewTwo) {
        viewOne.setVisibility(View.VISIBLE);
        viewTwo.setVisibility(View.GONE);
    }

    private void showSecondView(View viewOne, View viewTwo) {
        if (viewOne != null) {
            viewOne.setVisibility(View.GONE);
        }
        if (viewTwo != null) {
            viewTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Raises the worker thread to urgent-display priority; no work follows, so the task only
        // defers the display to onPostExecute.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Nothing is touched if the task was cancelled, leaving the search box disabled and the
        // progress button as it was.
        if (!isCancelled()) {
            destroyAd();

            if (items != null && items.size() <= 0) {
                showSecondView(listView, emptyView);
            } else {
                setupListView();
                showFirstView(listView, emptyView);
            }
            // Grey text, enabled and unfocused is the state shown once a search has finished.
            if (searchBox != null) {
                searchBox.setTextColor(Color.GRAY);
                searchBox.setEnabled(true);
                searchBox.clearFocus();
            }

            if (progressButton != null) {
                progressButton.setProgress(100);
            }
        }
    }

    public ResultsDisplayTask(Context context,
            ArrayList<Integer> indexPositions,
            ArrayList<String> items,
            EditText searchBox,
            TextView emptyView,
            PinnedHeaderListView listView,
            AdView adView,
            CircularProgressButton progressButton) {
        this.context = context;
        this.indexPositions = indexPositions;
        this.items = items;
        this.searchBox = searchBox;
        this.emptyView = emptyView;
        this.listView = listView;
        this.adView = adView;
        this.progressButton = progressButton;
    }
}

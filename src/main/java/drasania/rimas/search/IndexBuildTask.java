/*
 * Turns a sorted set of words into a sectioned list on a background thread, then wires that list
 * into the pinned-header list view on the UI thread. doInBackground rewrites the shared items and
 * indexPositions lists in place, inserting an uppercase letter header before the first word of
 * each new initial and recording where each header sits. onPostExecute then either shows the empty
 * view or builds the adapter, index bar, pinned header and preview from those same lists,
 * re-enables the search box and completes the progress button. The lists are owned by the caller
 * and must not be changed elsewhere while the task runs.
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
import java.util.SortedSet;

public class IndexBuildTask extends AsyncTask<SortedSet<String>, Void, Void> {

    private Context context;
    /**
     * Positions in items of each section header, in order; the adapter and the index bar both read
     * them.
     */
    private final ArrayList<Integer> indexPositions;
    private final ArrayList<String> items;
    private final EditText searchBox;
    private final TextView emptyView;
    private final PinnedHeaderListView listView;
    private final AdView adView;
    private final CircularProgressButton progressButton;

    private void destroyAd() {
        if (adView != null) {
            adView.destroy();
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter doubles as the scroll listener, and the index bar receives the same lists, so
     * its positions line up with the adapter rows.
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
    protected Void doInBackground(SortedSet<String>... params) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

        if (items != null && indexPositions != null) {
            items.clear();
            indexPositions.clear();

            // The "-" start value makes the first word always open a section unless it starts with
            // '-'. For {"amor", "ardor", "beso"}, items becomes [A, amor, ardor, B, beso] and
            // indexPositions becomes [0, 3].
            String previousLetter = "-";
            String firstLetter;

            for (String item : params[0]) {
                // An empty string in the set would make charAt throw.
                firstLetter = String.valueOf(item.charAt(0)).toUpperCase();
                if (!previousLetter.equals(firstLetter)) {
                    items.add(firstLetter); //section index letter
                    items.add(item);

                    // indexOf returns the first match, so this is the header just added only while
                    // no earlier entry equals the same letter string.
                    final int sectionIndex = items.indexOf(firstLetter);
                    indexPositions.add(sectionIndex);
                    previousLetter = firstLetter;
                } else {
                    items.add(item);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (!isCancelled()) {

            destroyAd();

            // A null items list falls through to the else branch and builds the list view.
            if (items != null && items.size() <= 0) {
                showSecondView(listView, emptyView);
            } else {
                setupListView();
                showFirstView(listView, emptyView);
            }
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

    public IndexBuildTask(Context context,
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

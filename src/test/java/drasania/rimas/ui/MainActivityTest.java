/*
 * Exercises MainActivity on a freshly started app: searching by button and by keyboard, the result
 * list with its section headers, the empty view, back and edit handling, the index bar with its
 * pinned header, state across recreation and the interstitial count. bind rereads every view field
 * and must be called again after any recreation, since a new activity has new views.
 */
package drasania.rimas.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import drasania.rimas.AppHost;
import drasania.rimas.PinnedHeaderAdapter;
import drasania.rimas.R;
import drasania.rimas.progressbutton.CircularProgressButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private EditText search;
    private CircularProgressButton button;
    private PinnedHeaderListView list;
    private View emptyView;

    @Before
    public void setUp() {
        AppHost.reset();
        bind(AppHost.startMain());
    }

    private void bind(MainActivity main) {
        activity = main;
        search = activity.findViewById(R.id.word_to_search);
        button = activity.findViewById(R.id.searchResultButton);
        list = activity.findViewById(R.id.list_view);
        emptyView = activity.findViewById(R.id.empty_view);
    }

    private List<String> rows() {
        return AppHost.rows(list);
    }

    @Test
    public void theButtonSearchesTheLastWordAndShowsRhymesUnderTheirLetters() {
        assertEquals(activity.getString(R.string.button_idle), button.getText().toString());

        // Only the last word of "meu amor" is searched, so the rows are amor's rhymes under letter
        // headers and casa is absent.
        AppHost.search(activity, "meu amor");

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, emptyView.getVisibility());
        List<String> rows = rows();
        assertEquals("#A", rows.get(0));
        assertTrue(rows.containsAll(List.of("amor", "flor", "#C", "cantador", "#S", "sonhador")));
        assertFalse(rows.contains("casa"));
        assertEquals(activity.getString(R.string.button_done), button.getText().toString());
        // The ad banner is hidden while results show and visible again once idle.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void theKeyboardsDoneActionSearchesToo() {
        search.setText("casa");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Progress is 50 right after the action, and the text is the searching word rather than
        // "50%", so the activity has turned indeterminate mode on.
        assertEquals(50, button.getProgress());
        assertEquals(activity.getString(R.string.button_searching), button.getText().toString());
        AppHost.await(() -> button.getProgress() == 100);

        assertEquals(List.of("#A", "atrasa", "#B", "brasa", "#C", "casa", "#R", "rasa"), rows());
    }

    @Test
    public void aWordWithNoRhymeRuleShowsTheEmptyView() {
        AppHost.search(activity, "lux");

        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void emptyTextStartsNothing() {
        // With no text, the click starts no search: progress stays 0, the field stays enabled and
        // count stays 0.
        button.performClick();
        AppHost.await(() -> true);

        assertEquals(0, button.getProgress());
        assertTrue(search.isEnabled());
        assertEquals(0, activity.count);
    }

    @Test
    public void editingAfterResultsReturnsToIdle() {
        AppHost.search(activity, "amor");
        // Any edit after a result drops back to idle but keeps the typed text.
        search.setText("amora");
        AppHost.await(() -> true);

        assertEquals(0, button.getProgress());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("amora", search.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void backClearsResultsThenCloses() {
        AppHost.search(activity, "amor");
        // The first back only clears the search; the second closes the activity.
        activity.onBackPressed();
        AppHost.await(() -> true);

        assertEquals(0, button.getProgress());
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theIndexBarJumpsToTheTouchedSectionAndItsHeaderIsPinned() {
        AppHost.search(activity, "amor");
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) list.getAdapter();
        IndexBarView bar = (IndexBarView) list.indexBar;
        // The bar's height minus both margins is split into equal slices, one per section. With a
        // 400 px bar, 20 px margins and 4 sections, a slice is 90 px, so 1.5 slices lands in the
        // middle of the second slice.
        float sliceHeight = (bar.getHeight() - 2 * bar.indexBarMargin) / bar.sectionPositions.size();
        float x = bar.getLeft() + bar.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();

        float y = bar.getTop() + bar.indexBarMargin + 1.5f * sliceHeight;
        // The list consumes a touch on the bar, shows the preview letter and scrolls so the first
        // visible row is in the touched section.
        assertTrue(list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)));
        AppHost.await(() -> true);

        assertTrue(list.previewVisible);
        assertEquals("C", ((TextView) list.previewView).getText().toString());
        assertEquals(rows().indexOf("#C"), adapter.getCurrentSectionPosition(list.getFirstVisiblePosition()));
        assertTrue(list.pinnedHeaderVisible);
        assertEquals("C", ((TextView) list.pinnedHeader).getText().toString());

        y = bar.getTop() + bar.indexBarMargin + 2.5f * sliceHeight;
        // Moving to the middle of the third slice without lifting updates the preview and the
        // scroll to the next section.
        assertTrue(list.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y, 0)));
        AppHost.await(() -> true);

        assertEquals("D", ((TextView) list.previewView).getText().toString());
        assertEquals(rows().indexOf("#D"), adapter.getCurrentSectionPosition(list.getFirstVisiblePosition()));
    }

    @Test
    public void typedTextAndResultsSurviveRecreation() {
        // A controller of its own is needed to recreate the activity, because the one from setUp
        // is not kept.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup();
        bind(controller.get());
        search.setText("cas");
        bind(controller.recreate().get());
        assertEquals("cas", search.getText().toString());
        // Typed text survives recreation, but with no search made the button stays idle.
        assertEquals(0, button.getProgress());

        AppHost.search(activity, "casa");
        List<String> before = rows();

        bind(controller.recreate().get());
        // The recreated activity reaches 100 again and shows the same rows, so results come back
        // after recreation.
        AppHost.await(() -> button.getProgress() == 100);

        assertEquals(before, rows());
        assertEquals("casa", search.getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void theInterstitialShowsOnTheThirdSearch() {
        // Back after each search returns to idle. Nothing is logged under the interstitial tag for
        // the first two searches, and exactly one entry appears after the third.
        for (int i = 1; i <= 3; i++) {
            assertTrue(ShadowLog.getLogsForTag(InterstitialAd.TAG).isEmpty());
            AppHost.search(activity, "amor");
            activity.onBackPressed();
        }
        assertEquals(1, ShadowLog.getLogsForTag(InterstitialAd.TAG).size());
    }
}

/*
 * Round-trips result rows and section positions through the store, starting and ending with
 * clearAll so the checks depend on nothing already saved.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedInstanceStoreTest {

    @Test
    public void savedRowsComeBackInOrderUntilCleared() {
        SavedInstanceStore store = SavedInstanceStore.getInstance(RuntimeEnvironment.getApplication());
        store.clearAll();

        assertTrue(store.saveItems(List.of("C", "casa", "A", "asa")));
        assertTrue(store.saveSectionPositions(List.of(2, 0, 2)));

        assertEquals(List.of("C", "casa", "A", "asa"), store.getItems());
        // Saved as 2, 0, 2, the positions come back sorted with the duplicate dropped.
        assertEquals(List.of(0, 2), store.getSectionPositions());
        store.clearAll();
        // After clearAll both reads give empty lists, not null.
        assertTrue(store.getItems().isEmpty());
        assertTrue(store.getSectionPositions().isEmpty());
    }
}

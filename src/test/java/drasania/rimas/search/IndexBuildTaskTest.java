/*
 * Runs the index step directly on the test thread with a case-insensitive set of rhymes. It then
 * checks the rows and header positions written into the given lists.
 */
package drasania.rimas.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class IndexBuildTaskTest {

    @Test
    public void eachFirstLetterOpensASection() {
        // The lists start with old entries, which the step must replace rather than append to.
        ArrayList<String> items = new ArrayList<>(List.of("old"));
        ArrayList<Integer> positions = new ArrayList<>(List.of(7));
        SortedSet<String> rhymes = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        rhymes.addAll(List.of("bota", "Arma", "ama", "cota"));

        new IndexBuildTask(RuntimeEnvironment.getApplication(), positions, items, null, null, null, null, null).doInBackground(rhymes);

        // ama and Arma share header A at 0, B lands at 3 and C at 5.
        assertEquals(List.of("A", "ama", "Arma", "B", "bota", "C", "cota"), items);
        assertEquals(List.of(0, 3, 5), positions);
    }
}

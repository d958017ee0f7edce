/*
 * Checks the pinned-header logic on a fixed list whose section headers sit at rows 0, 4 and 6.
 */
package drasania.rimas;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinnedHeaderAdapterTest {

    @Test
    public void thePinnedHeaderFollowsTheTopRowsSection() {
        PinnedHeaderAdapter adapter = new PinnedHeaderAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(List.of("A", "ama", "arma", "ator", "B", "bota", "C", "casa")),
                new ArrayList<>(List.of(0, 4, 6)));

        // -1 (no row) and 4 (a header row itself) hide the pinned header. Row 1 is inside section
        // A, and row 3 is A's last row before the B header at 4, so there the header is pushed up.
        assertEquals(IPinnedHeader.PINNED_HEADER_GONE, adapter.getPinnedHeaderState(-1));
        assertEquals(IPinnedHeader.PINNED_HEADER_GONE, adapter.getPinnedHeaderState(4));
        assertEquals(IPinnedHeader.PINNED_HEADER_VISIBLE, adapter.getPinnedHeaderState(1));
        assertEquals(IPinnedHeader.PINNED_HEADER_PUSHED_UP, adapter.getPinnedHeaderState(3));
        // From a header row the next section is the following one; from 6, the last section, it
        // stays 6.
        assertEquals(6, adapter.getNextSectionPosition(4));
        assertEquals(6, adapter.getNextSectionPosition(6));

        TextView header = new TextView(RuntimeEnvironment.getApplication());
        adapter.configurePinnedHeader(header, 5);
        assertEquals("B", header.getText().toString());
    }
}

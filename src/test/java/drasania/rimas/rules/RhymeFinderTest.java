/*
 * Loads the shipped dictionary through the splash, then asks the loaded finder for rhymes with its
 * three switches set in different ways.
 */
package drasania.rimas.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import drasania.rimas.AppHost;
import drasania.rimas.RimasApplication;
import drasania.rimas.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RhymeFinderTest {

    @Test
    public void eachSearchSwitchAddsItsSourceOfRhymes() {
        // Reset first, so the splash loads afresh instead of finding a helper left by an earlier
        // test.
        AppHost.reset();
        AppHost.runSplash(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        RhymeFinder finder = RimasApplication.getRules();

        RhymeMatch amor = RhymeMatch.find("amor");
        // Each pair changes one switch only. The first switch on brings in cantador for amor, the
        // second on brings praça for massa, and for canção the third must be off for portão to
        // appear.
        assertTrue(finder.findRhymes(amor, true, false, true).contains("cantador"));
        assertFalse(finder.findRhymes(amor, false, false, true).contains("cantador"));

        RhymeMatch massa = RhymeMatch.find("massa");
        assertTrue(finder.findRhymes(massa, false, true, true).contains("praça"));
        assertFalse(finder.findRhymes(massa, false, false, true).contains("praça"));

        RhymeMatch cancao = RhymeMatch.find("canção");
        assertTrue(finder.findRhymes(cancao, false, false, false).contains("portão"));
        assertFalse(finder.findRhymes(cancao, false, false, true).contains("portão"));
    }
}

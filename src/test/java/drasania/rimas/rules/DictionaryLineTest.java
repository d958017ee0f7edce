/*
 * Parses single dictionary and affix lines with no app or database behind them.
 */
package drasania.rimas.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DictionaryLineTest {

    @Test
    public void anAffixLineIsReadIntoItsRule() {
        // The three spaces after the flag matter: the same rule with single spaces is rejected
        // below.
        assertTrue(AffixRule.isAffixLine("SFX B   ar ei ar"));
        AffixRule rule = AffixRule.parse("SFX B   ar ei ar");
        assertEquals("B ar ei ar ei", rule.toString());
        assertFalse(rule.isRegexCondition());

        // A bracketed condition makes the rule a regex one, and the test expects the pattern
        // getter to give s here.
        AffixRule regex = AffixRule.parse("SFX s   0 es [rnzx]");
        assertTrue(regex.isRegexCondition());
        assertEquals("s", regex.getConditionPattern());

        assertFalse(AffixRule.isAffixLine("SFX B ar ei ar"));
        assertFalse(AffixRule.isAffixLine("casa/S"));
    }

    @Test
    public void aDictionaryLineIsReadIntoItsWordAndRules() {
        WordRule verb = WordRule.parse("casa/S CAT=v");
        assertEquals("casa", verb.getKey());
        assertTrue(verb.isVerb());
        assertTrue(verb.hasRule("S"));
        assertFalse(verb.hasRule("X"));

        WordRule plain = WordRule.parse("mesa");
        assertEquals("", plain.getRules());
        assertFalse(plain.isVerb());

        // A null line does not throw; it gives a rule with an empty key and no flags.
        WordRule bad = WordRule.parse(null);
        assertEquals("", bad.getKey());
        assertFalse(bad.hasRule("S"));
    }
}

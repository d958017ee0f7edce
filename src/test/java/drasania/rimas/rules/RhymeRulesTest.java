/*
 * Checks the ending each word is matched on and its rule number, the bracketed ending conditions,
 * and the spelling swaps.
 */
package drasania.rimas.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import drasania.rimas.utils.TextSuffixUtils;

import org.junit.Test;

public class RhymeRulesTest {

    /**
     * find and ruleOf must agree on the rule, so every case checks both ways of getting it.
     */
    private static void assertMatch(String word, String ending, int rule) {
        RhymeMatch match = RhymeMatch.find(word);
        assertEquals(word, ending, match.getMatch());
        assertEquals(word, rule, match.getRule());
        assertEquals(word, rule, RhymeMatch.ruleOf(word));
    }

    @Test
    public void eachWordGetsTheRuleOfItsEnding() {
        assertMatch("música", "úsica", 7);
        assertMatch("café", "é", 28);
        assertMatch("aqui", "i", 28);
        assertMatch("joia", "oia", 10);
        // With or without the final s, céu keeps rule 1, while casa and casas get 4 and 5.
        assertMatch("céus", "éus", 1);
        assertMatch("céu", "éu", 1);
        assertMatch("amor", "or", 3);
        assertMatch("foguete", "ete", 11);
        assertMatch("beijo", "eijo", 9);
        assertMatch("casa", "asa", 4);
        assertMatch("porta", "orta", 6);
        assertMatch("casas", "asas", 5);
        assertMatch("pé", "é", 28);
        // A word with no known ending gives a null ending, rule -1 and hasMatch false.
        assertMatch("lux", null, -1);
        assertFalse(RhymeMatch.find("lux").hasMatch());
    }

    @Test
    public void endingConditionsHoldOnlyForKnownPatterns() {
        // porta has t before the final a, which [^içg] allows; praça has ç, which it excludes.
        assertTrue(TextSuffixUtils.endsWithRule("porta", "[^içg]a"));
        assertFalse(TextSuffixUtils.endsWithRule("praça", "[^içg]a"));
        assertFalse(TextSuffixUtils.endsWithRule("porta", "[xyz]a"));
        assertTrue(TextSuffixUtils.endsWithRule("partir", "[^zg]ir"));
    }

    @Test
    public void spellingVariantsSwapSoundsThatRhyme() {
        // Swaps go both ways between ç and ss, and a word with nothing to swap gives null.
        assertEquals("mossa", SpellingVariants.toVariant("moça"));
        assertEquals("maça", SpellingVariants.toVariant("massa"));
        assertEquals("dosse", SpellingVariants.toVariant("doce"));
        assertEquals("caza", SpellingVariants.toVariant("casa"));
        assertEquals("bicho", SpellingVariants.toVariant("bixo"));
        assertNull(SpellingVariants.toVariant("amor"));

        SpellingVariants.initVariants();
        assertEquals("el", SpellingVariants.toVariant("ele"));
    }
}

/*
 * Classifies the rhyming ending of a word. find runs a fixed chain of SyllableFinder checks and
 * returns the first ending that applies, paired with a rule number. ruleOf runs the same chain but
 * returns only the number, and filterByRule uses it to keep candidates in the same class.
 * RhymeFinder.findRhymes searches with getMatch() and then filters its results by getRule(), so
 * each branch of find and ruleOf must keep the same order and give the same number.
 */
package drasania.rimas.rules;

import static drasania.rimas.rules.SyllableFinder.accentedSyllable;
import static drasania.rimas.rules.SyllableFinder.closedFinalSyllable;
import static drasania.rimas.rules.SyllableFinder.consonantClusterSyllable;
import static drasania.rimas.rules.SyllableFinder.diphthongPenultimateSyllable;
import static drasania.rimas.rules.SyllableFinder.endsAccentedVowel;
import static drasania.rimas.rules.SyllableFinder.guSyllable;
import static drasania.rimas.rules.SyllableFinder.hasDiphthongEnding;
import static drasania.rimas.rules.SyllableFinder.hasDiphthongOeEnding;
import static drasania.rimas.rules.SyllableFinder.hasGuiOrConsonantIEnding;
import static drasania.rimas.rules.SyllableFinder.hasOxytoneEnding;
import static drasania.rimas.rules.SyllableFinder.vowelConsonantVowelSyllable;
import static drasania.rimas.utils.TextSuffixUtils.lastChar;
import static drasania.rimas.utils.TextSuffixUtils.lastThreeChars;
import static drasania.rimas.utils.TextSuffixUtils.lastTwoChars;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Represents a rhyme match from a word provided
 */
public class RhymeMatch {
    /**
     * The ending used as the search key, or null when no check in find applied.
     */
    private String match;
    /**
     * Number of the branch that produced the match, or -1 when none did; ruleOf gives the same
     * number for the same string.
     */
    private int rule;

    private static boolean isNonNull(String str) {
        return str != null;
    }

    /**
     * Finds the best rule match for the input string
     */
    public static RhymeMatch find(String str) {
        // Throws NullPointerException on null input; strings of two chars or fewer reach only the
        // accented-final-vowel check.
        int len = str.length();
        if (len > 2) {
            // The accented-syllable check runs first, so a word it matches never reaches the later
            // checks.
            String match = accentedSyllable(str);
            if (isNonNull(match)) {
                return new RhymeMatch(match, 7);
            } else if (endsAccentedVowel(str) || hasGuiOrConsonantIEnding(str)) {
                return new RhymeMatch(lastChar(str), 28);
            } else if (hasDiphthongOeEnding(str)) {
                return new RhymeMatch(lastThreeChars(str), 10);
            } else if (hasDiphthongEnding(str)) {
                // A final s is kept in the match, so the ending has three chars instead of two.
                if (str.endsWith("s")) {
                    return new RhymeMatch(lastThreeChars(str), 1);
                } else {
                    return new RhymeMatch(lastTwoChars(str), 1);
                }
            } else if (hasOxytoneEnding(str)) {
                return new RhymeMatch(lastTwoChars(str), 3);
            } else if (len > 3) {
                match = guSyllable(str);
                if (isNonNull(match)) {
                    return new RhymeMatch(match, 11);
                }
                match = diphthongPenultimateSyllable(str);
                if (isNonNull(match)) {
                    return new RhymeMatch(match, 9);
                }
                match = vowelConsonantVowelSyllable(str);
                if (isNonNull(match)) {
                    return new RhymeMatch(match, 4);
                }
                if (len > 4) {
                    match = consonantClusterSyllable(str);
                    if (isNonNull(match)) {
                        return new RhymeMatch(match, 6);
                    }
                    match = closedFinalSyllable(str);
                    if (isNonNull(match)) {
                        return new RhymeMatch(match, 5);
                    }
                }
            }
        } else {
            if (endsAccentedVowel(str)) {
                return new RhymeMatch(lastChar(str), 28);
            }
        }
        // A null match with rule -1; hasMatch() then reports false.
        return new RhymeMatch(null, -1);
    }

    /**
     * Reduces a list of strings to only the strings that match the input rule
     */
    public static SortedSet<String> filterByRule(SortedSet<String> values, int rule) {
        // Case-insensitive ordering, so strings that differ only in case collapse to one entry.
        SortedSet<String> result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (String value : values) {
            // When rule is -1, only the strings that none of the checks classify are kept.
            if (ruleOf(value) == rule) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Returns the rhyme rule of a single string
     */
    public static int ruleOf(String str) {
        // Mirrors find branch for branch; a check added to one method must be added to the other
        // at the same position.
        int len = str.length();
        if (len > 2) {
            if (isNonNull(accentedSyllable(str))) {
                return 7;
            } else if (endsAccentedVowel(str) || hasGuiOrConsonantIEnding(str)) {
                return 28;
            } else if (hasDiphthongOeEnding(str)) {
                return 10;
            } else if (hasDiphthongEnding(str)) {
                return 1;
            } else if (hasOxytoneEnding(str)) {
                return 3;
            } else if (len > 3) {
                if (isNonNull(guSyllable(str))) {
                    return 11;
                }
                if (isNonNull(diphthongPenultimateSyllable(str))) {
                    return 9;
                }
                if (isNonNull(vowelConsonantVowelSyllable(str))) {
                    return 4;
                }
                if (len > 4) {
                    if (isNonNull(consonantClusterSyllable(str))) {
                        return 6;
                    }
                    if (isNonNull(closedFinalSyllable(str))) {
                        return 5;
                    }
                }
            }
        } else {
            if (endsAccentedVowel(str)) {
                return 28;
            }
        }
        return -1;
    }

    public String getMatch() {
        return match;
    }

    public int getRule() {
        return rule;
    }

    public boolean hasMatch() {
        return match != null;
    }

    public RhymeMatch(String match, int rule) {
        this.match = match;
        this.rule = rule;
    }


    @Override
    public String toString() {
        return "Match{" +
                "match='" + match + '\'' +
                ", matchRule=" + rule +
                '}';
    }
}

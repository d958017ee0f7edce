package drasania.rimas.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regex matchers for finding syllables or checking for certain syllable types
 */
public class SyllableFinder {
    /**
     * Matches a vowel-consonant-vowel ending, optionally preceded by e's
     */
    static final Pattern vowelConsonantVowelEndPattern = Pattern.compile("[e]{0,}[aeiou]{1}[^aeiou]{1}[aeiou]{1}$");
    /**
     * Matches an optional q or g, then u, a vowel, a consonant and a final vowel
     */
    static final Pattern guSyllablePattern = Pattern.compile("[q]{0,1}[g]{0,1}[u]{1}[aeio]{1}[^aeiou]{1}[aeiou]{1}$");
    /**
     * Matches a vowel-vowel-consonant-vowel ending, optionally preceded by e's
     */
    static final Pattern diphthongPenultimatePattern = Pattern.compile("[e]{0,}[aeiou]{1}[aeiou]{1}[^aeiou]{1}[aeiou]{1}$");
    /**
     * Matches a vowel-consonant-consonant-vowel ending, with an optional final s
     */
    static final Pattern consonantClusterPattern = Pattern.compile("[aeiou]{1}[^aeiou]{1}[^aeiou]{1}[aeiou]{1}[s]?$");
    /**
     * Matches one or more vowels followed by a consonant-vowel-consonant ending. For example, canel matches here.
     */
    static final Pattern closedFinalPattern = Pattern.compile("[aeiou]{1,}[^aeiou]{1}[aeiou]{1}[^aeiou]{1}$");
    /**
     * Matches from an accented vowel to the end of the word
     */
    static final Pattern accentedSyllablePattern = Pattern.compile("[âáéêíóú]{1}[^aeiou]{1,}[aeiou]{1}[a-z]{0,}$");
    /**
     * Matches an accented vowel plus any one letter, or a, e, i or o followed by l, m, o, r or z:
     * amor ends in or.
     */
    static final Pattern oxytoneEndingPattern = Pattern.compile("(([áâãéêíóôú]{1}[a-z]{1})|([aeio]{1}[lmorz]{1}))$");
    /**
     * Matches a word ending with an accented vowel
     */
    static final Pattern accentedFinalPattern = Pattern.compile("[áâéêíóôú]{1}$");
    /**
     * Matches a diphthong ending, plus an optional s
     */
    static final Pattern diphthongEndingPattern = Pattern.compile("(([aeéioó]{1}[iu]{1})|([iu]{1}[aeio]{1})|([oõe]{1}[ae]{1}))[s]?$");
    /**
     * Matches o, ó or e followed by i or u and a final vowel: joia ends in oia.
     */
    static final Pattern diphthongOeEndingPattern = Pattern.compile("[oóe]{1}([iu]{1}[aeio]{1})$");
    /**
     * Matches a consonant followed by a final i
     */
    static final Pattern consonantIEndingPattern = Pattern.compile("[bcdghlmnprsvxz]{1}[i]{1}$");
    /**
     * f, j, k, q, t, w and y are not in the consonant class before a final i, while gui and qui
     * count through this pattern.
     */
    static final Pattern guiEndingPattern = Pattern.compile("[gq]{1}[u]{1}[i]{1}$");

    /**
     * Returns the ending that starts with an accented vowel
     */
    public static String accentedSyllable(String str) {
        // Each finder uses find() with a $-anchored pattern and returns the leftmost matching
        // tail. The shared Patterns are immutable, and each call makes its own Matcher.
        Matcher matcher = accentedSyllablePattern.matcher(str);
        // The accented vowel needs at least one consonant after it: música gives úsica. An accent
        // followed directly by a vowel gives null.
        if (matcher.find()) {
            return str.substring(matcher.start(), matcher.end());
        }
        return null;
    }

    /**
     * Returns the gu or qu ending with the qu and gu removed, or null if there is none
     */
    public static String guSyllable(String str) {
        Matcher matcher = guSyllablePattern.matcher(str);
        if (matcher.find()) {
            // Every qu and gu in the match is removed: foguete gives ete and aquele gives ele.
            // Without q or g the u stays, so suave gives uave.
            return str.substring(matcher.start(), matcher.end()).replace("qu", "").replace("gu", "");
        } else {
            return null;
        }
    }

    /**
     * Returns the closed final ending, or null if there is none
     */
    public static String closedFinalSyllable(String str) {
        // The leftmost start takes in all leading vowels: canel gives anel.
        Matcher matcher = closedFinalPattern.matcher(str);
        if (matcher.find()) {
            return str.substring(matcher.start(), matcher.end());
        } else {
            return null;
        }
    }

    /**
     * Returns the vowel-consonant-consonant-vowel ending, or null if there is none
     */
    public static String consonantClusterSyllable(String str) {
        // porta gives orta, and portas gives ortas.
        Matcher matcher = consonantClusterPattern.matcher(str);
        if (matcher.find()) {
            return str.substring(matcher.start(), matcher.end());
        } else {
            return null;
        }
    }

    /**
     * Matches a triplet of vowel-consonant-vowel
     */
    public static String vowelConsonantVowelSyllable(String str) {
        // Leading e's are included: casa gives asa.
        Matcher matcher = vowelConsonantVowelEndPattern.matcher(str);
        if (matcher.find()) {
            return str.substring(matcher.start(), matcher.end());
        } else {
            return null;
        }
    }

    /**
     * Returns the vowel-vowel-consonant-vowel ending, or null if there is none
     */
    public static String diphthongPenultimateSyllable(String str) {
        Matcher matcher = diphthongPenultimatePattern.matcher(str);
        if (matcher.find()) {
            return str.substring(matcher.start(), matcher.end());
        } else {
            return null;
        }
    }

    public static boolean hasDiphthongEnding(String str) {
        return diphthongEndingPattern.matcher(str).find();
    }

    public static boolean hasAccentedSyllable(String str) {
        return accentedSyllablePattern.matcher(str).find();
    }

    /**
     * ã, õ and à are not in the class, so irmã does not count.
     */
    public static boolean endsAccentedVowel(String str) {
        return accentedFinalPattern.matcher(str).find();
    }

    public static boolean hasOxytoneEnding(String str) {
        return oxytoneEndingPattern.matcher(str).find();
    }

    public static boolean hasDiphthongOeEnding(String str) {
        return diphthongOeEndingPattern.matcher(str).find();
    }

    public static boolean hasGuiOrConsonantIEnding(String str) {
        return consonantIEndingPattern.matcher(str).find() || guiEndingPattern.matcher(str).find();
    }

    public static boolean hasConsonantCluster(String str) {
        return consonantClusterPattern.matcher(str).find();
    }

    public static boolean hasVowelConsonantVowelEnd(String str) {
        return vowelConsonantVowelEndPattern.matcher(str).find();
    }

    public static boolean hasClosedFinal(String str) {
        return closedFinalPattern.matcher(str).find();
    }

    public static boolean hasDiphthongPenultimate(String str) {
        return diphthongPenultimatePattern.matcher(str).find();
    }
}

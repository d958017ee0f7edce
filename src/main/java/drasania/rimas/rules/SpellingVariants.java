/*
 * Gives an alternate spelling that should rhyme like the original. toVariant first looks the whole
 * string up in a static map, which stays empty until initVariants runs; RhymeFinder.run calls it
 * after building its indexes. Otherwise, four ending patterns are tried in order, and the first
 * that matches swaps one spelling for the other. The result is null when nothing applies.
 */
package drasania.rimas.rules;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Helper functions for finding alternate spellings for words
 *
 * <p>
 * In Portuguese, sometimes you can change the spelling from ç to ss and the rhymes still work
 * (Example: massa/moça, intimidação/previsão, etc)
 * </p>
 */
public class SpellingVariants {
    static final String cSound = "c";
    static final String cedilla = "ç";
    static final String sSound = "s";
    static final String ssSound = "ss";
    static final String zSound = "z";
    static final String chSound = "ch";
    static final String xSound = "x";
    /**
     * Patterns are used with matches(), so the whole string must be plain a-z letters followed by
     * the listed ending; accented letters before the ending make the pattern fail.
     */
    static final Pattern cedillaAEndingPattern = Pattern.compile("[a-z]{0,}(([ç]{1}[a]{1})|([s]{2}[a]{1}))$");
    static final Pattern ceEndingPattern = Pattern.compile("[a-z]{0,}(([c]{1}[e]{1})|([s]{2}[e]{1}))$");
    static final Pattern sibilantVowelPattern = Pattern.compile("[a-z]{0,}(([aeiíou]{1}[s]{1}[aeiou]{1})|([aeiíou]{1}[z]{1}[aeiou]{1}))$");
    static final Pattern xChPattern = Pattern.compile("[a-z]{0,}(([x]{1}[aeiou]{1})|([c]{1}[h]{1}[aeiou]{1}))$");
    /**
     * Shared static state with no synchronization; it is filled only by initVariants.
     */
    private static Map<String, String> variantMap = new HashMap<>();

    private static boolean isCeEnding(String str) {
        return ceEndingPattern.matcher(str).matches();
    }

    private static boolean isCedillaAEnding(String str) {
        return cedillaAEndingPattern.matcher(str).matches();
    }

    private static boolean isSibilantVowelEnding(String str) {
        return sibilantVowelPattern.matcher(str).matches();
    }

    private static boolean isXChEnding(String str) {
        return xChPattern.matcher(str).matches();
    }

    private static boolean hasVariant(String str) {
        return variantMap.containsKey(str);
    }

    private static String getVariant(String str) {
        return variantMap.get(str);
    }

    /**
     * Returns the variant of a string, or null if it has none
     */
    public static String toVariant(String str) {
        // Exact map entries win over the pattern rules.
        if (hasVariant(str)) {
            return getVariant(str);
        } else if (isCedillaAEnding(str)) {
            // The swap runs over the whole string, not only the ending. For example, "moça"
            // becomes "mossa", and "massa" has no ç, so it becomes "maça".
            if (str.contains(cedilla)) {
                return str.replace(cedilla, ssSound);
            } else {
                return str.replaceAll(ssSound, cedilla);
            }
        } else if (isCeEnding(str)) {
            if (str.contains(cSound)) {
                return str.replace(cSound, ssSound);
            } else {
                return str.replaceAll(ssSound, cSound);
            }
        } else if (isSibilantVowelEnding(str)) {
            // For example, "casa" contains s and becomes "caza"; a string with z and no s goes the
            // other way.
            if (str.contains(sSound)) {
                return str.replace(sSound, zSound);
            } else {
                return str.replace(zSound, sSound);
            }
        } else if (isXChEnding(str)) {
            if (str.contains(xSound)) {
                return str.replace(xSound, chSound);
            } else {
                return str.replace(chSound, xSound);
            }
        }
        return null;
    }

    /**
     * Populates the map with common variants
     */
    public static void initVariants() {
        // Each pair is added in both directions, so the lookup works from either spelling. Calling
        // this again only rewrites the same entries.
        variantMap.put("el", "ele");
        variantMap.put("ele", "el");
        variantMap.put("ás", "az");
        variantMap.put("az", "ás");
        variantMap.put("ês", "ez");
        variantMap.put("ez", "ês");
        variantMap.put("ós", "oz");
        variantMap.put("oz", "ós");
        variantMap.put("us", "uz");
        variantMap.put("uz", "us");
        variantMap.put("i", "í");
        variantMap.put("í", "i");
        variantMap.put("is", "ís");
        variantMap.put("ís", "is");
        variantMap.put("ô", "ou");
        variantMap.put("ou", "ô");
    }
}

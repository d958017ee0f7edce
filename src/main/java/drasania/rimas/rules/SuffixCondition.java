/*
 * Names a set of suffix conditions written as bracket-expression strings, in the same form as
 * AffixRule conditions such as [^eip]. Each constant holds its string, and forRegex finds a
 * constant again from that string through a map filled once, when the class initializes.
 */
package drasania.rimas.rules;

import java.util.HashMap;
import java.util.Map;

public enum SuffixCondition {
    NotAtildeThenNotLsmrnzx("[^ã][^lsmrnzx]"),
    AuOrLBeforeL("[au]l"),
    NotVBeforeEl("[^v]el"),
    NotAccentedVowelBeforeVel("[^áéíóú]vel"),
    AccentedVowelBeforeVel("[áéíóú]vel"),
    NotAccentedBeforeS("[^áéê]s"),
    RnzxSingle("[rnzx]"),
    NotVowelLsSingle("[^aeiouls]"),
    NotAtildeBeforeO("[^ã]o"),
    NotVowelSconNSingle("[^aeiouscn]"),
    NotEcircumflexBeforeS("[^ê]s"),
    NotVNotQBeforeUO("[^v][^q][^uo]"),
    IaBeforeR("[ia]r"),
    NotCCedillaGBeforeO("[^cçg]o"),
    LrSingle("[lr]"),
    NotCedillaGIBeforeO("[^çgi]o"),
    NotRBeforeIo("[^r]io"),
    NotAaccentOaccentBeforeRio("[^áó]rio"),
    NotVNotQBeforeL("[^v][^q]l"),
    NotAIUaccentBeforeVel("[^áíú]vel"),
    NotAIaccentBeforeVel("[^áí]vel"),
    NotCCedillaAtildeBeforeO("[^cçã]o"),
    NotIcgBeforeA("[^icg]a"),
    NotCCedillaAtildeIBeforeO("[^cçãi]o"),
    NotICedillaGBeforeA("[^içg]a"),
    NotCGCedillaAtildeIBeforeO("[^cgçãi]o"),
    NotEcircumflexBeforeSz("[^ê][sz]"),
    IrunSingle("[irun]"),
    NotCedillaGBeforeA("[^çg]a"),
    NotAtildeBeforeE("[^ã]e"),
    NotAtildeBeforeEo("[^ã][eo]"),
    AeBeforeR("[ae]r"),
    NotZGBeforeIr("[^zg]ir"),
    AiBeforeR("[ai]r"),
    AeiBeforeR("[aei]r"),
    NotHyphenBeforeAr("[^-]ar"),
    NotCGCedillaBeforeAr("[^cgç]ar"),
    NotCUGHyphenBeforeEr("[^cug-]er"),
    NotCUGBeforeEr("[^cug]er"),
    NotCUGCaretHyphenBeforeEr("[^cug^-]er"),
    NotCUBeforeEr("[^cu]er"),
    NotCUGHyphenBeforeIr("[^cug-]ir"),
    NotCUGBeforeIr("[^cug]ir"),
    NotCCedillaGBeforeAr("[^cçg]ar"),
    UaBeforeIr("[ua]ir"),
    NotQBeforeUaIr("[^q][ua]ir"),
    NotNAtildeOBeforeS("[^náo]s"),
    NotSAccentBeforeSingle("[^sá]"),
    VowelOrAccentedEeBeforeSingle("[aeiouéê]"),
    NotNAccentBeforeS("[^ná]s"),
    IuBeforeZ("[iu]z"),
    NotVowelSingle("[^aeiou]"),
    NotIBeforeA("[^i]a"),
    NotCGCBeforeO("[^çgc]o"),
    NotCGCBeforeA("[^çgc]a"),
    NotAtildeBeforeA("[^ã]a");
    /**
     * Filled in the static block below, not in the constructor. Enum constants are built before
     * the other static fields are initialized, so the map would still be null inside the
     * constructor.
     */
    private static final Map<String, SuffixCondition> BY_REGEX = new HashMap<>();

    static {
        // If two constants held the same string, the later one would replace the earlier in the
        // map.
        for (SuffixCondition e : values()) {
            BY_REGEX.put(e.getRegex(), e);
        }
    }

    /**
     * Exact string lookup: the same characters in a different order inside the brackets do not
     * match. Returns null for an unknown string.
     */
    public static SuffixCondition forRegex(String regex) {
        return BY_REGEX.get(regex);
    }

    public final String regex;

    public String getRegex() {
        return regex;
    }

    private SuffixCondition(String regex) {
        this.regex = regex;
    }

}

package drasania.rimas.rules;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant holds a bracket-class regex string, and forRegex finds constants by that exact
 * text.
 */
public enum SuffixCondition {
    C1("[^ã][^lsmrnzx]"),
    C2("[au]l"),
    C3("[^v]el"),
    C4("[^áéíóú]vel"),
    C5("[áéíóú]vel"),
    C6("[^áéê]s"),
    C7("[rnzx]"),
    C8("[^aeiouls]"),
    C9("[^ã]o"),
    C10("[^aeiouscn]"),
    C11("[^ê]s"),
    C12("[^v][^q][^uo]"),
    C13("[ia]r"),
    C14("[^cçg]o"),
    C15("[lr]"),
    C16("[^çgi]o"),
    C17("[^r]io"),
    C18("[^áó]rio"),
    C19("[^v][^q]l"),
    C20("[^áíú]vel"),
    C21("[^áí]vel"),
    C22("[^cçã]o"),
    C23("[^icg]a"),
    C24("[^cçãi]o"),
    C25("[^içg]a"),
    C26("[^cgçãi]o"),
    C27("[^ê][sz]"),
    C28("[irun]"),
    C29("[^çg]a"),
    C30("[^ã]e"),
    C31("[^ã][eo]"),
    C32("[ae]r"),
    C33("[^zg]ir"),
    C34("[ai]r"),
    C35("[aei]r"),
    C36("[^-]ar"),
    C37("[^cgç]ar"),
    C38("[^cug-]er"),
    C39("[^cug]er"),
    C40("[^cug^-]er"),
    C41("[^cu]er"),
    C42("[^cug-]ir"),
    C43("[^cug]ir"),
    C44("[^cçg]ar"),
    C45("[ua]ir"),
    C46("[^q][ua]ir"),
    C47("[^náo]s"),
    C48("[^sá]"),
    C49("[aeiouéê]"),
    C50("[^ná]s"),
    C51("[iu]z"),
    C52("[^aeiou]"),
    C53("[^i]a"),
    C54("[^çgc]o"),
    C55("[^çgc]a"),
    C56("[^ã]a");
    /**
     * Filled by the static block, which runs after all constants exist. Regex strings must stay
     * distinct, because a repeated one would map to the later constant.
     */
    private static final Map<String, SuffixCondition> BY_REGEX = new HashMap<>();

    static {
        for (SuffixCondition e : values()) {
            BY_REGEX.put(e.getRegex(), e);
        }
    }

    /**
     * Returns null for any string that is not exactly a listed regex.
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

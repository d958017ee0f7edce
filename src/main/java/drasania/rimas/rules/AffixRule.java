package drasania.rimas.rules;

import drasania.rimas.utils.TextSuffixUtils;

import java.io.Serializable;

/**
 * Represents the rule that is to be applied to a word
 */
public class AffixRule implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Requires SFX, one flag character, then exactly three spaces. Lines with other spacing are
     * not affix lines.
     */
    private static final String affixLineRegex = "^SFX [A-z]   .*";
    private static final String whitespaceSeparator = "\\s+";
    private static final String openBracket = "[";
    public static final String negatedClassStart = openBracket + "^";
    public static final String closeBracket = "]";
    private static final String dotString = ".";
    /**
     * This strip value indicates that nothing needs to be chopped off
     */
    public static final String zeroMarker = "0";
    private String flag;
    private String strip;
    /**
     * The part to append
     */
    private String append;
    /**
     * The condition which applies to the end of a string.
     * Example: [^eip] means not ending with e, i or p;
     * [ae] means ending with a or e
     */
    private String condition;
    private boolean regexCondition;
    private String conditionPattern;

    /**
     * Leaves strip, append and condition null. The setters never recompute regexCondition or
     * conditionPattern; only the four-argument constructor derives them.
     */
    public AffixRule(String flag) {
        this.flag = flag;
    }

    /**
     * Returns an affix rule object
     */
    public static AffixRule parse(String lineWithAffixes) {
        // Splits into at most six fields: SFX, flag, strip, append, condition and the rest. At
        // least five are required. Example: SFX B   ar ei ar gives flag B, strip ar, append ei and
        // condition ar.
        String[] segments = lineWithAffixes.split(whitespaceSeparator, 6);
        return new AffixRule(segments[1], segments[2], segments[3], segments[4]);
    }

    /**
     * Returns true if the line is formatted in the affix rule structure
     */
    public static boolean isAffixLine(String line) {
        return line.matches(affixLineRegex);
    }

    public String getAppend() {
        return append;
    }

    public String getFlag() {
        return flag;
    }

    public String getCondition() {
        return condition;
    }

    public String getConditionPattern() {
        return conditionPattern;
    }

    public String getStrip() {
        return strip;
    }

    public boolean isRegexCondition() {
        return regexCondition;
    }

    public void setAppend(String append) {
        this.append = append;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setConditionPattern(String conditionPattern) {
        this.conditionPattern = conditionPattern;
    }

    public void setStrip(String strip) {
        this.strip = strip;
    }

    public AffixRule(String flag, String strip, String append, String condition) {
        this.flag = flag;
        this.strip = strip;
        this.append = append;
        this.condition = condition;
        //determine here if the regex condition is needed
        if (condition.startsWith(openBracket) || condition.equals(dotString)) {
            regexCondition = true;
            if(append.length() > 0) {
                conditionPattern = TextSuffixUtils.lastChar(append);
            }
            else{//defaulting to the append
                conditionPattern = append;
            }
        }
        else{
            conditionPattern = append;
        }
    }

    /**
     * If either flag or condition are different, it is a different rule.
     * However, the word itself doesn't matter to the comparison.
     */
    @Override
    public boolean equals(Object obj) {
        // Strip and append are ignored, so two rules with the same flag and condition are equal
        // even when they build different words. A hash set keeps only one of them.
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final AffixRule other = (AffixRule) obj;
        if ((this.flag == null) ? (other.flag != null) : !this.flag.equals(other.flag)) return false;
        if ((this.condition == null) ? (other.condition != null) : !this.condition.equals(other.condition)) return false;
        return true;
    }


    /**
     * Generates hash using the flag and condition of this object
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal rules hash alike.
        int hash = 5;
        hash = 31 * hash + (this.flag != null ? this.flag.hashCode() : 0);
        hash = 31 * hash + (this.condition != null ? this.condition.hashCode() : 0);
        return hash;
    }

    /**
     * Returns the affix in format flag, strip, append, condition, condition pattern
     */
    @Override
    public String toString() {
        return new StringBuffer(getFlag()).append(" ").append(getStrip()).append(" ").append(getAppend())
                .append(" ").append(getCondition()).append(" ").append(getConditionPattern()).toString();
    }
}

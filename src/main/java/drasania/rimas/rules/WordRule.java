/*
 * Holds one word entry made of a key, a string of rule characters and a verb flag, built mainly by
 * parse from a text line of the form key/rules followed by optional fields. Equality and hashing
 * look only at the key, so entries with the same key but different rules or flags collide in sets
 * and maps.
 */
package drasania.rimas.rules;

import java.io.Serializable;

public class WordRule implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final String WHITESPACE_REGEX = "\\s+";
    private static final String CAT_VERB_MARKER = "CAT=v";

    private String key;
    private String rules;
    private boolean verb;

    public WordRule(String key) {
        this(key, "", false);
    }

    /**
     * For "hablar/ab CAT=v" the first split gives ["hablar/ab", "CAT=v"], which marks a verb, and
     * the slash split gives key "hablar" and rules "ab"; a line without a slash gets empty rules.
     */
    public static WordRule parse(String dataLine) {
        try {
            String[] tokens;
            boolean lineIsVerb = false;

            // The limit of 3 keeps everything after the second field in one token, which is never
            // read.
            tokens = dataLine.split(WHITESPACE_REGEX, 3);
            if (tokens.length > 1) {
                lineIsVerb = tokens[1].contains(CAT_VERB_MARKER);
            }
            // Only the first two slash-separated parts are kept; a token of just "/" splits to an
            // empty array and ends in the catch below.
            tokens = tokens[0].split("/");
            if (tokens.length > 1) {
                return new WordRule(tokens[0], tokens[1], lineIsVerb);
            } else {
                return new WordRule(tokens[0], "", lineIsVerb);
            }
        } catch (Exception e) {
            return new WordRule("", "", false);
        }
    }

    /**
     * This is a substring test: a multi-character rule must appear contiguously, and an empty rule
     * always matches.
     */
    public boolean hasRule(String rule) {
        return rules.indexOf(rule) > -1;
    }

    public String getKey() {
        return key;
    }

    public String getRules() {
        return rules;
    }

    public boolean isVerb() {
        return verb;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setVerb(boolean verb) {
        this.verb = verb;
    }

    public WordRule(String key, String rules) {
        this(key, rules, false);
    }

    public WordRule(String key, String rules, boolean verb) {
        this.key = key;
        this.rules = rules;
        this.verb = verb;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        final WordRule that = (WordRule) object;
        if ((this.key == null) ? (that.key != null) : !this.key.equals(that.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 83 * hash + (this.key != null ? this.key.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return new StringBuffer(getKey()).append("- rules: ").append(rules).toString();
    }
}

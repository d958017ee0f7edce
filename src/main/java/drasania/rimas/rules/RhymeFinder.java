package drasania.rimas.rules;

import android.util.SparseArray;

import drasania.rimas.db.service.DbDataService;
import drasania.rimas.utils.TextSuffixUtils;
import app.database.AssetDatabaseHelper;
import app.rules.provider.RuleLoader;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Combines the affix rules and words to make rhymes
 */
public class RhymeFinder implements Runnable {
    /**
     * db queue
     */
    private Queue<WordRule> dictionaryWords = null;
    private Queue<AffixRule> affixRules = null;
    private Queue<WordRule> secondaryWords = null;
    /**
     * Dictionary words indexed by the codes of their rule flags
     */
    private SparseArray<Queue<String>> primaryIndex = new SparseArray<>();
    /**
     * Secondary words indexed by the codes of their rule flags
     */
    private SparseArray<Queue<String>> secondaryIndex = new SparseArray<>();
    private LoadProgress progress = new LoadProgress();

    /**
     * Conditionally appends. Returns null if the word doesn't meet the rule's condition
     */
    private String applyAffix(String word, AffixRule rule) {
        String result = null;
        // Conditions starting with a bracket, or a lone dot, go through
        // TextSuffixUtils.endsWithRule. Any other condition must be a literal ending of the word.
        boolean conditionMet = rule.isRegexCondition() ? TextSuffixUtils.endsWithRule(word, rule.getCondition()) : word.endsWith(rule.getCondition());
        //fail the attempt if not indeed a match
        if (conditionMet) {
            //now check to see if there are characters to chop off
            if (!rule.getStrip().equals(AffixRule.zeroMarker)) {
                // Cuts at the last occurrence of the strip text: amar with strip ar and append ei
                // gives amei. An occurrence only at index 0 is left in place.
                int lastIndex = word.lastIndexOf(rule.getStrip());
                if (lastIndex > 0) {//will be -1 if nothing found
                    word = word.substring(0, lastIndex);
                }
            }
            StringBuilder builder = new StringBuilder(word);
            builder.append(rule.getAppend());
            result = builder.toString();
        }
        return result;
    }

    /**
     * Returns a list of rules with appends that overlap with the given string
     *
     * <p>
     * Example: given ado, it will find rules with appends such as do, ado and cado
     * </p>
     */
    private Queue<AffixRule> rulesOverlapping(String word) {
        Queue<AffixRule> result = new ArrayDeque<>();
        for (AffixRule rule : affixRules) {
            // A word longer than the append keeps rules whose append ends the word. Otherwise,
            // including equal lengths, the append must end with the word.
            if (word.length() > rule.getAppend().length()) {
                if (word.endsWith(rule.getAppend())) {
                    result.add(rule);
                }
            } else if (rule.getAppend().endsWith(word)) {
                result.add(rule);
            }
        }
        return result;
    }

    /**
     * Returns a list of rules where the given string is contained at the end of the append field
     */
    private Queue<AffixRule> rulesEndingWith(String word) {
        Queue<AffixRule> result = new ArrayDeque<>();
        for (AffixRule rule : affixRules) {
            if (rule.getAppend().endsWith(word)) {
                result.add(rule);
            }
        }
        return result;
    }

    /**
     * Builds the secondary-word rhyme index
     */
    private void buildSecondaryIndex() {
        // Slots 1 to alphabetSize are created up front so every positive LetterIndex code has a
        // queue. Codes below 1 are skipped.
        for (int i = 1; i < LetterIndex.alphabetSize() + 1; i++) {
            secondaryIndex.put(i, new ArrayDeque<>());
        }

        // A word is added once per flag character, so it can sit in several queues.
        for (WordRule word : secondaryWords) {
            for (char ch : word.getRules().toCharArray()) {
                int code = LetterIndex.codeOf(ch);
                if (code > 0) {
                    secondaryIndex.get(code).add(word.getKey());
                }
            }
        }
    }

    /**
     * Builds the primary-word rhyme index
     */
    private void buildPrimaryIndex() {
        //system is 1-expecting
        for (int i = 1; i < RhymeCode.getAlphabetSize() + 1; i++) {
            primaryIndex.put(i, new ArrayDeque<>());
        }

        // Same layout as the secondary index, but keyed by RhymeCode.
        for (WordRule word : dictionaryWords) {
            for (char ch : word.getRules().toCharArray()) {
                int indexed = RhymeCode.charToIndex(ch);
                if (indexed > 0) {
                    primaryIndex.get(indexed).add(word.getKey());
                }
            }
        }
    }

    /**
     * Returns the rhymes of the given word
     *
     * @param word  is transformed into its spelling variant, which is used as the seed for finding rhymes; no rhymes if it has none
     * @param includeSecondary includes secondary rhymes if true
     */
    public Queue<String> rhymesOf(String word, boolean includeSecondary) {
        ArrayDeque<String> rhymes = new ArrayDeque<>();
        // Only the variant is searched, never the word itself, so a word with no variant yields an
        // empty result. Nothing here is filtered by rule, and duplicates can occur.
        String variant = SpellingVariants.toVariant(word);
        if (variant != null) {
            rhymes.addAll(primaryWordsEndingWith(variant));
            rhymes.addAll(primaryRhymes(variant));
            if (includeSecondary) {
                rhymes.addAll(secondaryRhymes(variant));
            }
        }
        return rhymes;
    }

    /**
     * Finds rhymes matching the RhymeMatch
     *
     * @param match
     * @param includeSecondary  include secondary words and secondary rhymes if true
     * @param includeSuggestions If true, also adds the rhymes of the spelling variant, not filtered by rule
     * @param forceExactMatch If true, primary rhymes built from affix rules are left out
     */
    public SortedSet<String> findRhymes(RhymeMatch match, boolean includeSecondary, boolean includeSuggestions, boolean forceExactMatch) {
        // Expects match.hasMatch(), because the ending goes straight into String.endsWith. The set
        // is case-insensitive, so a word found by several sources appears once.
        SortedSet<String> values = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        //find primary words before secondary
        values.addAll(primaryWordsEndingWith(match.getMatch()));
        //now the primary rhymes
        if (!forceExactMatch) {
            values.addAll(primaryRhymes(match.getMatch()));
        }
        //now the secondary words and rhymes of all secondaries
        if (includeSecondary) {
            values.addAll(secondaryWordsEndingWith(match.getMatch()));
            values.addAll(secondaryRhymes(match.getMatch()));
        }
        // Filtering happens before suggestions are added, so suggestions can carry rules other
        // than match.getRule().
        values = RhymeMatch.filterByRule(values, match.getRule());

        if (includeSuggestions) {
            values.addAll(rhymesOf(match.getMatch(), includeSecondary));
        }
        return values;
    }


    /**
     * Returns the rhyming words of the given string
     *
     * @param word the string to search for secondary rhymes
     */
    public Queue<String> secondaryRhymes(String word) {
        Queue<String> result = new ArrayDeque<>();
        for (AffixRule rule : rulesOverlapping(word)) {
            // SparseArray.get returns null for a code with no slot, such as -1 for an unknown flag
            // letter.
            Queue<String> words = secondaryIndex.get(LetterIndex.codeOfFirstLetter(rule.getFlag()));
            if (words != null) {
                for (String secondWord : words) {
                    secondWord = applyAffix(secondWord, rule);
                    // rulesOverlapping also admits appends that are only a tail of word, such as
                    // do for ado, so the built word must still end with the whole word.
                    if (secondWord != null && secondWord.endsWith(word)) {
                        result.add(secondWord);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the rhyming words of the given string, directly appended to the word
     *
     * @param word the string to search for primary rhymes
     */
    public Queue<String> primaryRhymes(String word) {
        // Every rule here has an append ending with word, and applyAffix puts the append at the
        // end of its result, so no further ending check is needed.
        Queue<String> result = new ArrayDeque<>();
        for (AffixRule rule : rulesEndingWith(word)) {
            Queue<String> words = primaryIndex.get(RhymeCode.firstCharIndex(rule.getFlag()));
            if (words != null) {
                for (String primaryWord : words) {
                    primaryWord = applyAffix(primaryWord, rule);
                    if (primaryWord != null) {
                        result.add(primaryWord);
                    }
                }
            }
        }
        return result;
    }


    public int getStatus() {
        return progress.getProgress();
    }


    public Queue<String> secondaryWordsEndingWith(String suffix) {
        Queue<String> result = new ArrayDeque<>();
        // Scans every word on each call; the match is case-sensitive.
        for (WordRule word : secondaryWords) {
            if (word.getKey().endsWith(suffix)) result.add(word.getKey());
        }
        return result;
    }

    public Queue<String> primaryWordsEndingWith(String suffix) {
        Queue<String> result = new ArrayDeque<>();
        for (WordRule word : dictionaryWords) {
            if (word.getKey().endsWith(suffix)) result.add(word.getKey());
        }
        return result;
    }

    /**
     * Returns true if ready
     */
    public boolean isReady() {
        // Only a progress of exactly 100 counts as ready.
        return getStatus() == DbDataService.STATUS_SUCCESS;
    }

    /**
     * Check if data has loaded
     */
    public boolean hasData() {
        return dictionaryWords != null && dictionaryWords.size() > 0 && secondaryWords != null && secondaryWords.size() > 0 &&
                affixRules != null && affixRules.size() > 0;
    }

    public void setProgress(int progress) {
        this.progress.setProgress(progress);
    }


    /**
     * The big load of data goes here
     */
    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
        if (progress == null) {//could have already been set, and will again be tracked
            progress = new LoadProgress();
        }

        try {
            AssetDatabaseHelper.getInstance().acquire();
            try {
                // Each progress flag marks a finished stage, so a later run skips stages already
                // done. The loads come first because the index builds read the loaded queues.
                if (!progress.isAffixRulesLoaded()) {
                    affixRules = RuleLoader.loadSfxRules();
                    progress.setAffixRulesLoaded(true);
                }
                if (!progress.isWordsLoaded()) {
                    dictionaryWords = RuleLoader.loadWords();
                    progress.setWordsLoaded(true);
                }
                if (!progress.isVerbsLoaded()) {
                    secondaryWords = RuleLoader.loadVerbs();
                    progress.setVerbsLoaded(true);
                }
            } finally {
                // The database is released on its own thread once the three loads end, also when
                // one fails; the index builds and variant setup use only data already in memory.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AssetDatabaseHelper.getInstance().release();
                    }
                }).start();
            }
            if (!progress.isPrimaryIndexBuilt()) {
                buildPrimaryIndex();
                progress.setPrimaryIndexBuilt(true);
            }
            if (!progress.isSecondaryIndexBuilt()) {
                buildSecondaryIndex();
                progress.setSecondaryIndexBuilt(true);
            }
            if (!progress.isVariantsInitialized()) {
                SpellingVariants.initVariants();
                progress.setVariantsInitialized(true);
            }
        } catch (Exception ex) {
            // Any failure stops the remaining stages. Flags for stages that already finished stay
            // set.
            progress.addProgress(-1);
        }
    }


}

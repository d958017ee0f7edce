/*
 * Static entry points that load affix rules, verbs and words from the database. Each call creates
 * a fresh repository and returns its queue of rules in the order the cursor yields them.
 */
package app.rules.provider;

import app.rules.query.SfxRepository;
import app.rules.query.VerbRepository;
import app.rules.query.WordRepository;

import drasania.rimas.rules.AffixRule;
import drasania.rimas.rules.WordRule;

import java.util.Queue;

/**
 * Class responsible for loading the rules from the database.
 */
public class RuleLoader {

    public static Queue<AffixRule> loadSfxRules() {
        return new SfxRepository().loadSfxRules();
    }

    public static Queue<WordRule> loadVerbs() {
        return new VerbRepository().loadVerbs();
    }

    public static Queue<WordRule> loadWords() {
        return new WordRepository().loadWords();
    }
}

/*
 * Tracks the loading steps with one boolean per step and a running point total that the step
 * setters feed. Calling each of the six setters once adds 30+20+20+10+10+10, which brings a total
 * that started at 0 to exactly 100. setProgress and addProgress change the total without touching
 * the flags, so the total and the flags can disagree.
 */
package drasania.rimas.rules;

public class LoadProgress {
    /**
     * Starts at 0 and changes only through addProgress, the flag setters that call it, and
     * setProgress.
     */
    private int progress = 0;

    /**
     * The flags are only recorded here; nothing in this class reads them except their getters.
     */
    private boolean wordsLoaded = false;
    private boolean verbsLoaded = false;
    private boolean primaryIndexBuilt = false;
    private boolean secondaryIndexBuilt = false;
    private boolean affixRulesLoaded = false;
    private boolean variantsInitialized = false;

    public int getProgress() {
        return progress;
    }

    /**
     * Points may be negative, and the total is a plain int sum that wraps past Integer.MAX_VALUE.
     */
    public void addProgress(int points) {
        this.progress += points;
    }

    public boolean isVariantsInitialized() {
        return variantsInitialized;
    }

    public boolean isAffixRulesLoaded() {
        return affixRulesLoaded;
    }

    public boolean isSecondaryIndexBuilt() {
        return secondaryIndexBuilt;
    }

    public boolean isVerbsLoaded() {
        return verbsLoaded;
    }

    public boolean isPrimaryIndexBuilt() {
        return primaryIndexBuilt;
    }

    public boolean isWordsLoaded() {
        return wordsLoaded;
    }

    // Each flag setter also adds a fixed number of points to the progress.
    public void setVariantsInitialized(boolean variantsInitialized) {
        this.variantsInitialized = variantsInitialized;
        // Points are added on every call, whether the flag is set true, set false or left
        // unchanged; clearing a flag never subtracts them.
        addProgress(10);

    }



    /**
     * Replaces the total outright, including points already earned through the flag setters.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setAffixRulesLoaded(boolean affixRulesLoaded) {
        this.affixRulesLoaded = affixRulesLoaded;
        // Affix rules and verbs each count 20 of the 100 points.
        addProgress(20);
    }

    public void setSecondaryIndexBuilt(boolean secondaryIndexBuilt) {
        this.secondaryIndexBuilt = secondaryIndexBuilt;
        addProgress(10);
    }

    public void setVerbsLoaded(boolean verbsLoaded) {
        this.verbsLoaded = verbsLoaded;
        addProgress(20);
    }

    public void setPrimaryIndexBuilt(boolean primaryIndexBuilt) {
        this.primaryIndexBuilt = primaryIndexBuilt;
        addProgress(10);
    }

    public void setWordsLoaded(boolean wordsLoaded) {
        this.wordsLoaded = wordsLoaded;
        // The largest single step, worth 30 of the 100 points.
        addProgress(30);
    }
}

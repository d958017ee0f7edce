package game.scoring;

public class ScoreTracker {
    private int score = 0;

    private boolean shieldActive = false;
    private boolean speedBoosted = false;
    private boolean doubleActive = false;
    private boolean freezeActive = false;
    private boolean bonusActive = false;
    private boolean hintUsed = false;

    public int getScore() {
        return score;
    }

    /**
     * Points may be negative, and the total is a plain int sum that wraps past Integer.MAX_VALUE.
     */
    public void addScore(int points) {
        this.score += points;
    }

    public boolean isHintUsed() {
        return hintUsed;
    }

    public boolean isBonusActive() {
        return bonusActive;
    }

    public boolean isFreezeActive() {
        return freezeActive;
    }

    public boolean isSpeedBoosted() {
        return speedBoosted;
    }

    public boolean isDoubleActive() {
        return doubleActive;
    }

    public boolean isShieldActive() {
        return shieldActive;
    }

    // Each flag setter also adds a fixed number of points to the score.
    public void setHintUsed(boolean hintUsed) {
        this.hintUsed = hintUsed;
        // Points are added on every call, whether the flag is set true, set false or left
        // unchanged; clearing a flag never subtracts them.
        addScore(10);

    }



    /**
     * Replaces the total outright, including points already earned through the flag setters.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public void setBonusActive(boolean bonusActive) {
        this.bonusActive = bonusActive;
        addScore(20);
    }

    public void setFreezeActive(boolean freezeActive) {
        this.freezeActive = freezeActive;
        addScore(10);
    }

    public void setSpeedBoosted(boolean speedBoosted) {
        this.speedBoosted = speedBoosted;
        addScore(20);
    }

    public void setDoubleActive(boolean doubleActive) {
        this.doubleActive = doubleActive;
        addScore(10);
    }

    public void setShieldActive(boolean shieldActive) {
        this.shieldActive = shieldActive;
        addScore(30);
    }
}

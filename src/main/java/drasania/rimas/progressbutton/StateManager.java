/*
 * Takes a snapshot of a CircularProgressButton's progress and enabled flag when constructed;
 * saveProgress refreshes only the progress. checkState compares the button's current values with
 * the snapshot and, at the first difference, sets that current value on the button again.
 */
package drasania.rimas.progressbutton;

public class StateManager {
    private int mProgress;
    private boolean mIsEnabled;

    public StateManager (CircularProgressButton button){
        mIsEnabled = button.isEnabled();
        mProgress = button.getProgress();
    }

    public void checkState(CircularProgressButton button){
        if(button.getProgress() != getProgress()){
            button.setProgress(button.getProgress());
        } else if(button.isEnabled() != isEnabled()){
            button.setEnabled(button.isEnabled());
        }
    }

    public int getProgress(){
        return mProgress;
    }

    public boolean isEnabled(){
        return mIsEnabled;
    }

    public void saveProgress(CircularProgressButton button){
        mProgress = button.getProgress();
    }
}

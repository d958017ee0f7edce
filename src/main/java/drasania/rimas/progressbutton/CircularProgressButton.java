/*
 * Shows the search state as a fixed word and background colour for each progress value.
 * setProgress is the only way the state changes, and the constructor runs it with 0, so a new
 * button starts idle.
 */
package drasania.rimas.progressbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import drasania.rimas.R;

/**
 * The search button. Its progress is the search state: 0 idle, 50 searching, 100 done and -1
 * error, each shown with its own word and background colour.
 */
public class CircularProgressButton extends Button {
    private int mProgress;
    private boolean mIndeterminateProgressMode;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgress(0);
    }

    /**
     * In indeterminate mode a search in progress shows its word, not its number.
     */
    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        mIndeterminateProgressMode = indeterminateProgressMode;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        if (progress == 0) {
            showState(R.string.button_idle, R.color.button_idle);
        } else if (progress == 100) {
            showState(R.string.button_done, R.color.button_done);
        } else if (progress == -1) {
            showState(R.string.button_error, R.color.button_error);
        } else {
            showState(R.string.button_searching, R.color.button_searching);
            if (!mIndeterminateProgressMode) {
                // Runs after showState, so the number replaces the searching word.
                setText(progress + "%");
            }
        }
    }

    private void showState(int text, int color) {
        setText(text);
        setBackgroundColor(getResources().getColor(color));
    }
}

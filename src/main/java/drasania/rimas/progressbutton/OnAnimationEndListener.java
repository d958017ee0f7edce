/*
 * Single-method callback for the end of an animation.
 */
package drasania.rimas.progressbutton;

public interface OnAnimationEndListener {
    void onAnimationEnd();
}

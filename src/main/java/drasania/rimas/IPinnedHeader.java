/*
 * Adapter contract for pinned section headers; the constants give the header's hidden, shown or
 * pushed-up state.
 */
package drasania.rimas;

import android.view.View;

public interface IPinnedHeader {
	
	public int PINNED_HEADER_GONE = 0;
	public int PINNED_HEADER_VISIBLE = 1;
	public int PINNED_HEADER_PUSHED_UP = 2;
	
	public int getPinnedHeaderState(int decendantPosition);
	public void configurePinnedHeader(View header, int decendantPosition);
	
}

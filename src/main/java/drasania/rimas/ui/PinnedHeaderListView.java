/*
 * A ListView that draws up to three overlay views itself, on top of its rows: a pinned section
 * header, an index bar and a preview. It sizes them in onMeasure, places them in onLayout and
 * paints them in dispatchDraw. The adapter must be a PinnedHeaderAdapter, and its pinned-header
 * state for the first visible row decides whether the header is hidden, pinned at the top or
 * pushed up by the next section. Touches go to the IndexBarView first; while it accepts them the
 * preview is flagged visible, and its filterList callback puts the touched label in the preview
 * and scrolls to that row.
 */
package drasania.rimas.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import drasania.rimas.IIndexBarFilter;
import drasania.rimas.IPinnedHeader;
import drasania.rimas.PinnedHeaderAdapter;
import drasania.rimas.R;

/**
 * A custom ListView that allows for a pinned header, custom scrub bar, etc.
 */
public class PinnedHeaderListView extends ListView implements IIndexBarFilter {
	Context context;
	IPinnedHeader headerAdapter;
	/**
	 * None of these three views is added as a child; they are measured, laid out and drawn by
	 * hand.
	 */
	View pinnedHeader;
	View indexBar;
	View previewView;

	/**
	 * Sizes cached in onMeasure for use in onLayout and updatePinnedHeader.
	 */
	int pinnedHeaderWidth;
	int pinnedHeaderHeight;
	int indexBarWidth;
	int indexBarHeight;
	int indexBarMargin;
	int previewWidth;
	int previewHeight;

	/**
	 * Last y reported by the index bar; onLayout centers the preview vertically on it.
	 */
	float touchY;

	boolean pinnedHeaderVisible = false;
	boolean previewVisible = false;
	boolean indexBarVisible = true;

	/**
	 * States other than the three PINNED_HEADER values leave visibility as it was.
	 */
	public void updatePinnedHeader(int firstVisibleItem) {
		// Does nothing until both the header view and the adapter have been set.
		if (pinnedHeader == null) {
			return;
		}
		if (headerAdapter == null) {
			return;
		}

		int state = headerAdapter.getPinnedHeaderState(firstVisibleItem);

		switch (state) {
			case IPinnedHeader.PINNED_HEADER_GONE: {
				pinnedHeaderVisible = false;
				break;
			}
			case IPinnedHeader.PINNED_HEADER_VISIBLE: {
				// The header is laid out again only if it has moved, not on every scroll update.
				if (pinnedHeader.getTop() != 0) {
					pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
				}

				headerAdapter.configurePinnedHeader(pinnedHeader, firstVisibleItem);
				pinnedHeaderVisible = true;
				break;
			}
			case IPinnedHeader.PINNED_HEADER_PUSHED_UP: {
				// Requires at least one visible child. Example: first row bottom at 20 with a
				// header height of 50 gives y = -30, so only the header's bottom 20 pixels show as
				// the next section pushes it up.
				View firstView = getChildAt(0);
				int bottom = firstView.getBottom();
				int headerHeight = pinnedHeader.getHeight();
				int y;
				if (bottom < headerHeight) {
					y = (bottom - headerHeight);
				} else {
					y = 0;
				}

				if (pinnedHeader.getTop() != y) {
					pinnedHeader.layout(0, y, pinnedHeaderWidth, pinnedHeaderHeight + y);
				}

				headerAdapter.configurePinnedHeader(pinnedHeader, firstVisibleItem);
				pinnedHeaderVisible = true;
				break;
			}
		}
	}

	public PinnedHeaderListView(Context context) {
		super(context);
		this.context = context;
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A non-null adapter of any other type throws ClassCastException; null passes the cast,
		// which lets results be cleared.
		headerAdapter = (PinnedHeaderAdapter) adapter;
		super.setAdapter(adapter);
	}

	private void setPreviewTextVisibility(Boolean visibility) {
		previewVisible = visibility;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Rows are drawn first so the overlays land on top; the preview is drawn last and so is
		// topmost.
		super.dispatchDraw(canvas);

		if (pinnedHeader != null && pinnedHeaderVisible) {
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
		if (indexBar != null && indexBarVisible) {
			drawChild(canvas, indexBar, getDrawingTime());
		}
		if (previewView != null && previewVisible) {
			drawChild(canvas, previewView, getDrawingTime());
		}
	}

	@Override
	public void filterList(float y, int index, String text) {
		// Only stored here; the preview is moved to this y only in onLayout.
		touchY = y;

		if (previewView instanceof TextView) {
			((TextView) previewView).setText(text);
		}

		// Scrolls the list so the touched section's row is selected.
		setSelection(index);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (pinnedHeader != null) {
			// Reset to the top first; updatePinnedHeader may then shift it up again for the
			// current scroll position.
			pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
			updatePinnedHeader(getFirstVisiblePosition());
		}

		if (indexBar != null && indexBarVisible) {
			// Pins the bar to the right edge, inset by the margin on the right, top and bottom;
			// for example, width 1080, margin 10 and bar width 40 give a left of 1030 and a right
			// of 1070.
			indexBar.layout(getMeasuredWidth() - indexBarMargin - indexBarWidth, indexBarMargin,
					getMeasuredWidth() - indexBarMargin, getMeasuredHeight() - indexBarMargin);
		}

		if (previewView != null && previewVisible) {
			// Placed just left of the bar and centered on touchY, so an index bar is needed
			// whenever the preview is visible; for example, height 100 and touchY 300 give a top
			// of 250 and a bottom of 350.
			previewView.layout(
					indexBar.getLeft() - previewWidth,
					(int) touchY - previewHeight / 2,
					indexBar.getLeft(),
					(int) (touchY - previewHeight / 2) + previewHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (pinnedHeader != null) {
			// The overlays are measured with the list's own specs, after super has measured the
			// list.
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			pinnedHeaderWidth = pinnedHeader.getMeasuredWidth();
			pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
		}

		if (indexBar != null && indexBarVisible) {
			measureChild(indexBar, widthMeasureSpec, heightMeasureSpec);
			indexBarWidth = indexBar.getMeasuredWidth();
			indexBarHeight = indexBar.getMeasuredHeight();
		}

		if (previewView != null && previewVisible) {
			measureChild(previewView, widthMeasureSpec, heightMeasureSpec);
			previewWidth = previewView.getMeasuredWidth();
			previewHeight = previewView.getMeasuredHeight();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The bar receives the list's event, so coordinates are list-relative, which matches the
		// bar's layout position that isInside checks against.
		if (indexBar != null && ((IndexBarView) indexBar).onTouchEvent(ev)) {
			setPreviewTextVisibility(true);
			return true;
		} else {
			setPreviewTextVisibility(false);
			return super.onTouchEvent(ev);
		}
	}

	public void setIndexBarView(View indexBarView) {
		// Reads the same margin dimension that IndexBarView uses, truncated to int for layout.
		indexBarMargin = (int) context.getResources().getDimension(R.dimen.index_bar_view_margin);
		indexBar = indexBarView;
	}

	public void setIndexBarVisibility(Boolean visible) {
		indexBarVisible = visible;
	}

	public void setPinnedHeaderView(View view) {
		pinnedHeader = view;

		if (pinnedHeader != null) {
			// Sets the fading edge length to 0 whenever a header view is supplied.
			setFadingEdgeLength(0);
		}
	}

	public void setPreviewView(View previewView) {
		this.previewView = previewView;
	}
}

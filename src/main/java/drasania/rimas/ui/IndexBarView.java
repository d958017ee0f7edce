/*
 * Draws a vertical column of section labels and turns a press or drag on it into a jump in the
 * owning list. setData must run before any drawing or touch handling, because it supplies the
 * labels, the positions of the labels that start sections, the filter callback, the Paint and the
 * margin. PinnedHeaderListView forwards its touch events to onTouchEvent here. Each accepted down
 * or move event maps its y coordinate to a section slot by splitting the usable height evenly,
 * then calls filterList with that section's list position and label.
 */
package drasania.rimas.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import drasania.rimas.IIndexBarFilter;
import drasania.rimas.R;

import java.util.ArrayList;

public class IndexBarView extends View {
	IIndexBarFilter filter;
	/**
	 * Indexes into labels, one per drawn slot, ordered from top to bottom; its size sets the slot
	 * count.
	 */
	public ArrayList<Integer> sectionPositions;
	ArrayList<String> labels;
	/**
	 * -1 means no slot is selected; leaving the bar or lifting the finger resets it to -1.
	 */
	int selectedIndex = -1;
	float touchY;
	
	Paint paint;
	
	boolean pressed = false;
	float indexBarMargin;
	Context context;

	public IndexBarView(Context context) {
		super(context);
		this.context = context;
	}

	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public IndexBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/**
	 * Compares against getLeft/getTop, the bar's position in its parent, so the caller's
	 * coordinates must be in the parent's space; there is no right bound, so any x at or past the
	 * left edge counts.
	 */
	boolean isInside(float x, float y) {
		return x >= getLeft() && y >= getTop() && y <= getTop()+getMeasuredHeight();
	}
	
	void filterByY(float y) {
		touchY = y;
		// Example: height 500, margin 10, 4 sections gives slot height (500-20)/4 = 120, and y =
		// top+250 gives (250-10)/120 = 2, the third slot; a y inside the top margin truncates
		// toward zero to slot 0, and an empty list divides by an infinite slot height, giving 0,
		// which the size check then rejects.
		selectedIndex = (int)((y-getTop()-indexBarMargin) / ((getMeasuredHeight()-indexBarMargin*2)/sectionPositions.size()));
		// A touch below the last slot yields an index at or past the size and selects nothing.
		if (selectedIndex >= 0 && selectedIndex < sectionPositions.size()) {
			int i = sectionPositions.get(selectedIndex);
			String text = labels.get(i);
			
			filter.filterList(touchY, i, text);
		}
	}
	
	/**
	 * Keeps the caller's lists by reference and uses the list view as the filter callback; the
	 * Paint built here is required by onDraw.
	 */
	public void setData(PinnedHeaderListView headerListView, ArrayList<String> labels, ArrayList<Integer> sectionPositions) {
		this.labels = labels;
		this.sectionPositions = sectionPositions;
		this.filter = headerListView;
		indexBarMargin = context.getResources().getDimension(R.dimen.index_bar_view_margin);
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.color_black));
		paint.setAntiAlias(true);
		paint.setTextSize(context.getResources().getDimension(R.dimen.index_bar_view_text_size));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Fewer than two sections draws no labels at all.
		if (sectionPositions != null && sectionPositions.size() > 1) {
			float sectionHeight = ((float)getMeasuredHeight()-indexBarMargin*2)/sectionPositions.size();
			// Half of the slot height left after the text's ascent-to-descent height; for example,
			// slot 120 with text height 30 gives 45.
			float baseLine = (sectionHeight-(paint.descent()-paint.ascent()))/2;
			
			for (int i = 0; i < sectionPositions.size(); i++) {
				// Centers each label horizontally by splitting the leftover width.
				float x = (getMeasuredWidth() - paint.measureText(getLabel(sectionPositions.get(i)))) / 2;
				canvas.drawText(getLabel(sectionPositions.get(i)),x, indexBarMargin+i*sectionHeight+baseLine+paint.descent(), paint);
			}
		}
		
		super.onDraw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false hands the event back, so PinnedHeaderListView falls through to normal
		// list scrolling.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!isInside(event.getX(), event.getY())) {
					selectedIndex = -1;
					return false;
				}
				pressed = true;
				break;
			
			case MotionEvent.ACTION_MOVE:
				if (pressed) {
					if (!isInside(event.getX(), event.getY())) {
						selectedIndex = -1;
						return false;
					}
				} else {
					return false;
				}
				break;
			
			case MotionEvent.ACTION_UP:
				if (pressed) {
					pressed = false;
					selectedIndex = -1;
				}
				// A lift never selects anything; it only clears pressed and selectedIndex.
				return false;

			default:
				return false;
		}
		
		// Only a down that lands inside the bar, or a move while pressed and inside, reaches this
		// point.
		filterByY(event.getY());
		
		return true;
	}
	
	public String getLabel(int position) {
		return labels.get(position);
	}
}

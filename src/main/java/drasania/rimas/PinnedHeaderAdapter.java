/*
 * Supplies ListView rows from one string list in which section headers are ordinary entries, with
 * their positions held in mListSectionPos; those rows get their own layout and are disabled.
 * getPinnedHeaderState and configurePinnedHeader find a position's section by upper-casing its
 * first character and looking up that string, so each header entry is the single letter its items
 * start with. Both store what they find in mCurrentSectionPosition and mNextSectionPostion.
 * onScroll hands the first visible position to a PinnedHeaderListView.
 */
package drasania.rimas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import drasania.rimas.ui.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Locale;

public class PinnedHeaderAdapter extends BaseAdapter implements AbsListView.OnScrollListener, IPinnedHeader, Filterable {

    ArrayList<String> mListItems;
    /**
     * Header positions in mListItems; getNextSectionPosition takes the entry after the current
     * one, so the order here is the order in which headers are walked.
     */
    ArrayList<Integer> mListSectionPos;
    LayoutInflater mLayoutInflater;
    Context mContext;
    int mCurrentSectionPosition = 0;
    int mNextSectionPostion = 0;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SECTION + 1;

    public PinnedHeaderAdapter(Context context, ArrayList<String> listItems, ArrayList<Integer> listSectionPos) {
        mContext = context;
        mListItems = listItems;
        mListSectionPos = listSectionPos;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // The section header rows are disabled, so this must return false for the list to consult
        // isEnabled per row.
        return false;
    }

    @Override
    public void configurePinnedHeader(View header, int position) {
        TextView lSectionHeader = (TextView)header;
        mCurrentSectionPosition = getCurrentSectionPosition(position);
        lSectionHeader.setText(mListItems.get(mCurrentSectionPosition).toString());
    }

    @Override
    public int getCount() {
        return mListItems.size();
    }

    public int getCurrentSectionPosition(int position) {
        // For the item "casa" the key is "C", and the result is the index of the first entry equal
        // to "C".
        String listChar = mListItems.get(position).toString().substring(0, 1).toUpperCase(Locale.getDefault());
        return mListItems.indexOf(listChar);
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public Object getItem(int position) {
        return mListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Equal strings yield equal ids.
        return mListItems.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position){
        return (mListSectionPos.contains(position) ? TYPE_SECTION : TYPE_ITEM);
    }

    /**
     * With headers at [0, 7, 15], 7 gives 15, 15 (the last) gives 15 itself, and a position that
     * is no header gives 0.
     */
    public int getNextSectionPosition(int currentSectionPosition) {
        int lSectionIndex = mListSectionPos.indexOf(currentSectionPosition);
        int lNextIndex = lSectionIndex + 1;
        int lNextSectionPosition = 0;

        if(lNextIndex < mListSectionPos.size())
            lNextSectionPosition = mListSectionPos.get(lNextIndex);
        else if ( lSectionIndex < 0)
            lNextSectionPosition = 0;
        else
            lNextSectionPosition = mListSectionPos.get(lSectionIndex);

        return lNextSectionPosition;
    }

    @Override
    public int getPinnedHeaderState(int position) {

        if (getCount() == 0 || position < 0)
            return PINNED_HEADER_GONE;

        // A header row at the top is already showing, so no pinned copy is drawn over it.
        if (mListSectionPos.indexOf(position) != -1)
            return PINNED_HEADER_GONE;

        mCurrentSectionPosition = getCurrentSectionPosition(position);
        mNextSectionPostion = getNextSectionPosition(mCurrentSectionPosition);

        // The row directly above the next header makes the pinned header get pushed up: with
        // headers at 0 and 7, position 6 returns PUSHED_UP.
        if (mNextSectionPostion != -1 && position == mNextSectionPostion - 1)
            return PINNED_HEADER_PUSHED_UP;

        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder lViewHolder;
        // Recycled views come back matching getItemViewType, so the holder read from the tag fits
        // the row; both layouts must contain R.id.row_title.
        if(convertView == null){
            lViewHolder = new ViewHolder();
            int rowType = getItemViewType(position);

            switch(rowType){
                case TYPE_ITEM:
                    convertView = mLayoutInflater.inflate(R.layout.row_view, null);
                    break;
                case TYPE_SECTION:
                    convertView = mLayoutInflater.inflate(R.layout.section_row_view, null);
                    break;
            }

            lViewHolder.textView = convertView.findViewById(R.id.row_title);
            convertView.setTag(lViewHolder);
        } else {
            lViewHolder = (ViewHolder)convertView.getTag();
        }

        lViewHolder.textView.setText(mListItems.get(position).toString());
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, TYPE_ITEM 0 and TYPE_SECTION 1, and every type value must stay
        // below this count.
        return TYPE_MAX_COUNT;
    }

    @Override
    public boolean isEnabled(int position) {
        return !mListSectionPos.contains(position);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Other list classes get no header update.
        if (view instanceof PinnedHeaderListView)
            ((PinnedHeaderListView)view).updatePinnedHeader(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public static class ViewHolder {
        public TextView textView;
    }
}

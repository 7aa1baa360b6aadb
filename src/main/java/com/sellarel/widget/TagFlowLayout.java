/*
 * The Adapter supplies the tag views and owns the set of selected positions. The layout creates
 * the views, wires a toggle click onto each one and copies the set onto each child's selected
 * state. Measuring and layout share one flow pass, run once to size the group and once to place
 * the children in the same rows.
 */
package com.sellarel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Lays its adapter's tags out in rows that wrap, and lets the user select any number of them: a
 * tap toggles a tag. A selected tag's view is marked selected, so a state_selected background shows
 * it.
 */
public class TagFlowLayout extends ViewGroup {

    /** Gives the tags' views; the positions of the selected tags are kept by the layout. */
    public abstract static class Adapter {

        /**
         * Set by setAdapter so that setSelectedList can refresh the views; while it is null, only
         * the set changes.
         */
        private TagFlowLayout layout;

        private final Set<Integer> selected = new HashSet<>();

        public abstract int getCount();

        public abstract View getView(TagFlowLayout parent, int position);

        /** Selects these positions and no others. */
        public void setSelectedList(Set<Integer> positions) {
            // Copies the caller's set instead of keeping it, so later changes to that set have no
            // effect; null clears the selection.
            selected.clear();
            if (positions != null) {
                selected.addAll(positions);
            }
            if (layout != null) {
                layout.showSelection();
            }
        }
    }

    private Adapter adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        // Old views are dropped and one view per position is added in order, so a child's index
        // equals its adapter position, which is what showSelection relies on.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set.remove returns false when the position was not selected, and the
                    // position is then added, so each tap toggles it.
                    if (!TagFlowLayout.this.adapter.selected.remove(position)) {
                        TagFlowLayout.this.adapter.selected.add(position);
                    }
                    showSelection();
                }
            });
            addView(tag);
        }
        // Applies any selection the adapter already held before it was attached, for example from
        // an earlier setSelectedList.
        showSelection();
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so editing it leaves the selection unchanged; with no adapter the result
        // is empty.
        return adapter == null ? new HashSet<Integer>() : new HashSet<>(adapter.selected);
    }

    /**
     * Reads adapter without a null check, so it must run only after setAdapter.
     */
    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(adapter.selected.contains(i));
        }
    }

    /**
     * Children get MarginLayoutParams so that flow can read their margins; checkLayoutParams makes
     * addView convert any other kind through generateLayoutParams(LayoutParams).
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // measureChildWithMargins subtracts the group's padding and the child's margins, so no
            // child is measured wider than the space a row offers.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        // An unbounded width puts every child on one row. The right padding is subtracted because
        // the limit is measured from the left edge: width 300 with 16 px of right padding wraps a
        // child whose right side would pass 284.
        int[] size = flow(unbounded ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight(), false);
        // resolveSize keeps an EXACTLY size as given and caps the rows' size at an AT_MOST size.
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This uses the same limit as onMeasure when the final width equals the measured one, so
        // children land in the rows they were measured in.
        flow(r - l - getPaddingRight(), true);
    }

    /**
     * Puts the measured children in rows that wrap before limit, laying them out when place is
     * set; gives the width and height the rows take, padding included.
     */
    private int[] flow(int limit, boolean place) {
        int maxRight = getPaddingLeft() + getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps only when it already holds a child, so a child wider than the limit gets
            // a row to itself instead of leaving an empty row before it.
            if (x + w > limit && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x + lp.leftMargin, y + lp.topMargin,
                        x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            maxRight = Math.max(maxRight, x + getPaddingRight());
        }
        // With padding 0 and limit 100, children 60, 60 and 30 wide and 20, 30 and 10 tall give
        // rows [60] and [60, 30], so the size is 90 x 50.
        return new int[]{maxRight, y + rowHeight + getPaddingBottom()};
    }
}

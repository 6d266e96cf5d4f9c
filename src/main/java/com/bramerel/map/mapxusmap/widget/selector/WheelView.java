/*
 * A vertical column of TextViews used as a single-choice selector. setData rebuilds one TextView
 * per item, and a tap on an item calls setSelectedItemPosition. refreshItems repaints every child
 * from selectedPosition and the three colours, and each colour setter repaints at once. This view
 * calls only onWheelItemChanged and onWheelSelected on its listener.
 */
package com.bramerel.map.mapxusmap.widget.selector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of items of which one is selected, as the floor selector uses it: tapping an item or
 * setting a position in range selects it and tells the listener; the selected item is drawn in
 * the selected text colour on the selected box colour.
 */
public class WheelView<T> extends LinearLayout {

    private final List<T> data = new ArrayList<>();
    /**
     * -1 means nothing is selected; it starts that way, and setData never moves it from -1 to 0.
     */
    private int selectedPosition = -1;
    private int normalTextColor = Color.DKGRAY;
    private int selectedTextColor = Color.WHITE;
    private int selectedRectColor = Color.parseColor("#1E63B5");
    private OnWheelChangedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // Example: with position 5 selected and new data of 3 items, the selection falls back to
        // 0; with empty data it becomes -1. No listener is told of this change.
        if (selectedPosition >= this.data.size()) {
            selectedPosition = this.data.isEmpty() ? -1 : 0;
        }
        removeAllViews();
        // 8 dp of padding on every side, converted to pixels by the screen density.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.data.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            // String.valueOf shows the item's toString, or "null" for a null item.
            item.setText(String.valueOf(this.data.get(i)));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // Each click listener captures its own index from the time setData ran.
            item.setOnClickListener(v -> setSelectedItemPosition(position));
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshItems();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * A position outside the data is ignored. Selecting another position tells the listener the
     * old and new position, then the new one.
     */
    public void setSelectedItemPosition(int position) {
        // Selecting the current position again returns early, so listeners hear only real changes.
        if (position < 0 || position >= data.size() || position == selectedPosition) {
            return;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Repaints before notifying, so the new item is already highlighted when the listener
        // runs.
        refreshItems();
        if (listener != null) {
            // oldPosition is -1 when nothing was selected before.
            listener.onWheelItemChanged(oldPosition, position);
            listener.onWheelSelected(position);
        }
    }

    public void setNormalItemTextColor(int color) {
        this.normalTextColor = color;
        refreshItems();
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedTextColor = color;
        refreshItems();
    }

    public void setSelectedRectColor(int color) {
        this.selectedRectColor = color;
        refreshItems();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private void refreshItems() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is taken to be a TextView, as setData adds them.
            TextView item = (TextView) getChildAt(i);
            boolean selected = i == selectedPosition;
            item.setSelected(selected);
            item.setTextColor(selected ? selectedTextColor : normalTextColor);
            item.setBackgroundColor(selected ? selectedRectColor : Color.TRANSPARENT);
        }
    }

    public interface OnWheelChangedListener {
        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);

        void onWheelScroll(int scrollOffsetY);
    }
}

/*
 * Shows the chosen item's toString as its own text, with an arrow drawable on the right. A finger
 * lift opens a focusable PopupWindow holding a ListView of the items at the view's width, and a
 * lift while it shows closes it. nothingSelected turns true when the popup opens and false on an
 * item click, so the dismiss listener reports onNothingSelected only when the popup closes with no
 * choice. setItems replaces the list, gives the ListView a fresh adapter and shows the first item;
 * the selection listener receives the clicked item from that same list.
 */
package com.evdarex.ebayfinance.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdarex.ebayfinance.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A TextView showing the selected item; a tap pops the item list below it.
 */
public class MaterialSpinner extends TextView {
    /**
     * Shared by the ArrayAdapter from setItems and by the item-click listener, so a list position
     * means the same item in both.
     */
    private final List<Object> items = new ArrayList<>();
    private ListView listView;
    private PopupWindow popupWindow;
    private Drawable arrowDrawable;
    private boolean nothingSelected;
    private OnItemSelectedListener onItemSelectedListener;
    private OnNothingSelectedListener onNothingSelectedListener;

    public MaterialSpinner(Context context) {
        super(context);
        init(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressWarnings("unchecked")
    private void init(Context context) {
        // mutate gives this view its own drawable state, so the color filter from setArrowColor
        // does not tint other users of the same resource.
        arrowDrawable = Utils.getDrawable(context, R.drawable.ms__arrow).mutate();
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
        setClickable(true);
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared before dismiss, because dismiss runs the dismiss listener, which would
                // otherwise report that nothing was selected.
                nothingSelected = false;
                setSelectedIndex(position);
                popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, items.get(position));
                }
            }
        });
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (nothingSelected && onNothingSelectedListener != null) {
                    onNothingSelectedListener.onNothingSelected(MaterialSpinner.this);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is acted on here; super still sees every event, so pressed state and click
        // listeners keep working.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && isClickable()) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else if (!items.isEmpty()) {
                nothingSelected = true;
                // The width is taken on each opening, so the list follows the view's current size.
                popupWindow.setWidth(getWidth());
                popupWindow.showAsDropDown(this);
            }
        }
        return super.onTouchEvent(event);
    }

    @SafeVarargs
    public final <T> void setItems(T... items) {
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, this.items));
        // With no items, index 0 fails the range check in setSelectedIndex and the previous text
        // stays shown.
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.size()) {
            setText(items.get(position).toString());
        }
    }

    public void setArrowColor(int color) {
        // SRC_IN keeps the arrow's shape and alpha but paints it entirely in the given color.
        arrowDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setOnNothingSelectedListener(OnNothingSelectedListener onNothingSelectedListener) {
        this.onNothingSelectedListener = onNothingSelectedListener;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    public interface OnNothingSelectedListener {
        void onNothingSelected(MaterialSpinner spinner);
    }
}

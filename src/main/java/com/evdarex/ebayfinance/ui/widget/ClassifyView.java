/*
 * A text view that acts as a dropdown tab: it shows a tinted arrow on its right and, on tap, opens
 * a ClassifyPopip anchored to it when there are two or more items. setItems loads the items into
 * the popup, tints the arrow, and installs a select listener and a dismiss listener that update
 * this view's text and colour and forward the text to the listeners set on this view. With one
 * item or none, a tap reports the current text straight to the item listener instead. The view
 * also subscribes on the default EventBus so a ClosePop event closes its popup.
 */
package com.evdarex.ebayfinance.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.event.ClosePop;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ClassifyView extends TextView {
    public final ClassifyPopip getPopup() {
        return (ClassifyPopip) popupDelegate.getValue();
    }

    /**
     * Returns the popup's live list, not a copy; changing it bypasses setItems, so the adapter is
     * not notified.
     */
    public final List<String> getItems() {
        return this.getPopup().getMDatas();
    }


    private OnNothingSelectedListener onNothingSelectedListener;

    private ClassifyPopip.OnItemSelectLisenter onItemSelectLisenter;
    private String titleText;
    /**
     * Set to true after a popup selection is handled, and read and cleared by the dismiss
     * listener.
     */
    private boolean clicked;
    private final Drawable arrowDrawable;

    public final Drawable getArrowDrawable() {
        return arrowDrawable;
    }

    private final kotlin.Lazy popupDelegate;

    public final String getTitleText() {
        return this.titleText;
    }

    public final void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public final boolean getClicked() {
        return this.clicked;
    }

    public final void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public final void setArrowColor(int color) {
        Drawable drawable = arrowDrawable;
        if (drawable != null) {
            // SRC_IN replaces the arrow's colour with the given one while keeping its shape.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Subscribe
    public final void onMainThread(ClosePop closePop) {
        // getPopup creates the popup if it was never made, so a ClosePop event also builds one for
        // a view that was never opened.
        ClassifyPopip popup = this.getPopup();
        if (popup != null) {
            popup.dismiss();
        }

    }


    /**
     * The constructors register on the bus; a detached view is let go and registers again when it
     * is attached again, so a closed screen's tabs are not kept by the bus.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if an object registers twice, so the check skips the first attach after
        // a constructor has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event still goes to super in every case.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            // The count comes from the popup's list, so with one item or none the tap acts as
            // choosing the current text instead of opening a list.
            if (this.getPopup().getMDatas().size() > 1) {
                this.getPopup().showPopupWindow(this);
            } else {
                ClassifyPopip.OnItemSelectLisenter listener = this.onItemSelectLisenter;
                if (listener != null) {
                    String text = this.getText().toString();
                    listener.onItemSelet(text);
                    this.setTextColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public final void setItems(List<String> items) {
        this.getPopup().setItems(items);
        com.orhanobut.logger.Logger.d("items" + items.size());
        // A single item still gets the primary arrow, though a tap will not open the popup.
        if (items.isEmpty()) {
            setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
        } else {
            setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
        }

        // Each setItems call builds new listeners and hands them to the popup, replacing the
        // select listener it held before.
        razerdp.basepopup.BasePopupWindow.OnDismissListener dismissListener = new razerdp.basepopup.BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OnNothingSelectedListener listener = getOnNothingSelectedListener();
                if (listener != null) {
                    // Only a dismissal that follows a handled selection reports the text and
                    // recolours the view.
                    if (getClicked()) {
                        listener.onItemSelet(getText().toString());
                        setTextColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
                        setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
                    }

                    // The flag is reset here only when a nothing-selected listener is set; without
                    // one it stays true.
                    setClicked(false);
                }

            }
        };
        this.getPopup().setOnDismissListener(dismissListener);

        this.getPopup().setOnItemSelectLisenter(new ClassifyPopip.OnItemSelectLisenter() {
            @Override
            public void onItemSelet(String item) {
                // Choosing the literal entry 全部 shows the title text instead, so with a title of
                // "Type" the view reads "Type"; a null title leaves the text empty.
                if (Intrinsics.areEqual(item, "全部")) {
                    ClassifyView.this.setText(getTitleText());
                } else {
                    ClassifyView.this.setText(item);
                }

                ClassifyView.this.setTextColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
                ClassifyView.this.setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
                ClassifyPopip.OnItemSelectLisenter listener = ClassifyView.this.getOnItemSelectLisenter();
                if (listener != null) {
                    // The forwarded value is the view's text after the update, which for 全部 is the
                    // title text, not the entry.
                    String text = ClassifyView.this.getText().toString();
                    listener.onItemSelet(text);
                }

                ClassifyView.this.setClicked(true);
            }
        });
    }

    public final OnNothingSelectedListener getOnNothingSelectedListener() {
        return this.onNothingSelectedListener;
    }

    public final void setOnNothingSelectedListener(OnNothingSelectedListener listener) {
        this.onNothingSelectedListener = listener;
    }

    public final ClassifyPopip.OnItemSelectLisenter getOnItemSelectLisenter() {
        return this.onItemSelectLisenter;
    }

    public final void setOnItemSelectLisenter(ClassifyPopip.OnItemSelectLisenter listener) {
        this.onItemSelectLisenter = listener;
    }

    public ClassifyView(Context context) {
        super(context);
        this.popupDelegate = LazyKt.lazy(new PopupFactory(this));
        // mutate gives this view its own drawable state, so the colour filter tints only this
        // arrow and not other users of the same resource.
        this.arrowDrawable = Utils.getDrawable(this.getContext(), R.drawable.ms__arrow).mutate();
        // subscribes this view for ClosePop events
        EventBus.getDefault().register(this);
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.arrowDrawable, null);
        this.setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
    }

    public ClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.popupDelegate = LazyKt.lazy(new PopupFactory(this));
        this.arrowDrawable = Utils.getDrawable(this.getContext(), R.drawable.ms__arrow).mutate();
        EventBus.getDefault().register(this);
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.arrowDrawable, null);
        this.setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
    }

    public ClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.popupDelegate = LazyKt.lazy(new PopupFactory(this));
        this.arrowDrawable = Utils.getDrawable(this.getContext(), R.drawable.ms__arrow).mutate();
        EventBus.getDefault().register(this);
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.arrowDrawable, null);
        this.setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
    }


    public interface OnNothingSelectedListener {
        void onItemSelet(String item);
    }

    private static final class PopupFactory extends Lambda<ClassifyPopip> implements Function0<ClassifyPopip> {
        final ClassifyView owner;

        PopupFactory(ClassifyView view) {
            super(0);
            owner = view;
        }

        @Override
        public final ClassifyPopip invoke() {
            // The popup uses the owning view's context and is made only on the first getPopup
            // call.
            Context context = this.owner.getContext();
            return new ClassifyPopip(context);
        }
    }
}

/*
 * An EditText with a clear icon at its right edge that empties the field when tapped. The icon
 * shows only while the field has focus and holds text: the view listens to its own focus and text
 * changes and swaps the right compound drawable in or out. A companion supplies a horizontal shake
 * animation.
 */
package com.evdarex.ebayfinance.ui.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.evdarex.ebayfinance.R;

public final class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    public static final Companion Companion = new Companion(null);
    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFocus;


    private final void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,获取图片的顺序是左上右下（0,1,2,3,）
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.icon_quxiao);
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set once
        // here from its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The view is its own focus listener, so setting another one elsewhere stops this flag and
        // the icon from following focus.
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private final void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // The other three compound drawables are read back and kept, so only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {

        // Without focus, text changes leave the icon as it is until the next focus change.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean isInnerWidth;
                // With width 500, total right padding 60 and right padding 10, a release at x from
                // 441 to 489 hits; with the icon hidden both paddings are equal and no x matches.
                int x = (int) event.getX();
                //判断触摸点是否在水平范围内
                isInnerWidth = (x > getWidth() - getTotalPaddingRight()) && (x < (getWidth() - getPaddingRight()));
                //获取删除图标的边界，返回一个Rect对象
                Rect rect = mClearDrawable.getBounds();
                //获取删除图标的高度
                int height = rect.height();
                int y = (int) event.getY();
                //计算图标底部到控件底部的距离
                int distance = (getHeight() - height) / 2;
                //判断触摸点是否在竖直范围内(可能会有点误差)
                //触摸点的纵坐标在distance到（distance+图标自身的高度）之内，则视为点中删除图标
                boolean isInnerHeight = (y > distance) && (y < (distance + height));
                // A 100-high view with a 40-high icon gives distance 30, so y from 31 to 69 hits;
                // both checks must pass.
                if (isInnerHeight && isInnerWidth) {
                    this.setText("");
                }

            }
        }

        return super.onTouchEvent(event);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context) {
        // Mask 6 sets both the 2 and 4 flags, so this resolves to a null AttributeSet and the
        // editTextStyle default.
        this(context, null, 0, 6, null);
    }

    /**
     * Bit 2 of mask selects a null AttributeSet, bit 4 the default editTextStyle.
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? android.R.attr.editTextStyle : defStyleAttr);
    }

    public final void setShakeAnimation() {
        Animation animation = Companion.shakeAnimation(5);
        this.startAnimation(animation);
    }


    public static final class Companion {
        public final Animation shakeAnimation(int counts) {
            // CycleInterpolator repeats the motion counts times, swinging from -10 to +10 pixels,
            // so a count of 5 gives five back-and-forth cycles in one second.
            Animation translateAnimation = new TranslateAnimation(0.0F, 10.0F, 0.0F, 0.0F);
            translateAnimation.setInterpolator(new CycleInterpolator((float) counts));
            translateAnimation.setDuration(1000L);
            return translateAnimation;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

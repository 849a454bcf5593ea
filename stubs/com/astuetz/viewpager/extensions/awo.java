/*
 * Stand-in for the tab strip of the PagerSlidingTabStrip library (com.astuetz), whose served release
 * is built on the old support library's ViewPager and so cannot take the app's androidx pager. The
 * app's copy kept only its page listener (unnamed.TabPageChangeListener) and its first-layout
 * listener (unnamed.AwoLayoutListener); this is the strip they drive: a row of text tabs, one per
 * page title of the attached ViewPager, scrolled with the pager, with the current tab selected and
 * an indicator line under it. Only the members the app calls are here, under the names it uses.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.AwoLayoutListener;
import unnamed.TabPageChangeListener;

public class awo extends HorizontalScrollView {
    /** The tabs, one TextView per page. */
    public final LinearLayout 欙;
    /** The attached pager. */
    public ViewPager 醼;
    /** The page the strip is scrolled to. */
    public int 鑈;
    /** How far the pager is scrolled from 鑈 towards the next page, 0 to 1. */
    public float 鷰;
    /** The app's own page listener, told every pager event after the strip. */
    public ViewPager.OnPageChangeListener 驖;
    /** The tab text colours (the selected tab takes the selected state); null keeps the default. */
    public ColorStateList 譸;
    /** The text colour of the selected tab; 0 keeps the state colour of 譸. */
    public int 贕;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private int lastScrollX;
    /** A tab's own text colours, which it takes back when 譸 is null and it is not selected. */
    private ColorStateList defaultTextColors;

    public awo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = Math.round(3 * density);
        tabPadding = Math.round(16 * density);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(0xFF2196F3);
        欙 = new LinearLayout(context);
        欙.setOrientation(LinearLayout.HORIZONTAL);
        addView(欙, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        驖 = listener;
    }

    /** Builds one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        醼 = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        欙.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            defaultTextColors = tab.getTextColors();
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    醼.setCurrentItem(position);
                }
            });
            欙.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        籩();
        getViewTreeObserver().addOnGlobalLayoutListener(new AwoLayoutListener(this, getViewTreeObserver()));
    }

    /** Applies the text colours to every tab. */
    public void 籩() {
        int count = 欙.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = 欙.getChildAt(i);
            if (child instanceof TextView) {
                applyTextColor((TextView) child);
            }
        }
    }

    /** Moves the selection from tab oldPosition to tab newPosition; -1 selects none. */
    public void 虆(int oldPosition, int newPosition) {
        View old = 欙.getChildAt(oldPosition);
        if (old != null) {
            old.setSelected(false);
            if (old instanceof TextView) {
                applyTextColor((TextView) old);
            }
        }
        View tab = newPosition >= 0 ? 欙.getChildAt(newPosition) : null;
        if (tab != null) {
            tab.setSelected(true);
            if (tab instanceof TextView) {
                applyTextColor((TextView) tab);
            }
        }
    }

    private void applyTextColor(TextView tab) {
        if (tab.isSelected() && 贕 != 0) {
            tab.setTextColor(贕);
        } else {
            tab.setTextColor(譸 != null ? 譸 : defaultTextColors);
        }
    }

    /** Scrolls so that tab position, shifted by offset pixels, is in view. */
    public static void 髍(awo strip, int position, int offset) {
        if (strip.欙.getChildCount() == 0) {
            return;
        }
        View tab = strip.欙.getChildAt(position);
        if (tab == null) {
            return;
        }
        int scrollX = tab.getLeft() + offset;
        if (position > 0 || offset > 0) {
            // keeps the previous tab partly visible
            scrollX -= strip.tabPadding * 3;
        }
        if (scrollX != strip.lastScrollX) {
            strip.lastScrollX = scrollX;
            strip.scrollTo(scrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || 欙.getChildCount() == 0) {
            return;
        }
        View current = 欙.getChildAt(鑈);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = 欙.getChildAt(鑈 + 1);
        if (鷰 > 0f && next != null) {
            left = 鷰 * next.getLeft() + (1f - 鷰) * left;
            right = 鷰 * next.getRight() + (1f - 鷰) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}

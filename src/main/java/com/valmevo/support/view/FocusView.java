/*
 * An image carousel: an auto-scrolling pager fills the frame, and a row of dot views lies over its
 * bottom edge with the current page's dot drawn in the selected resource. Callers set the pager
 * adapter, call addDot with the real page count, then autoPlay. onPageSelected maps each page
 * position onto a dot with a modulo, so the adapter may report more positions than there are dots.
 * Only the attribute constructor reads styled attributes before init, so the other two leave dot
 * size, padding, gravity and background at zero.
 */
package com.valmevo.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valmevo.support.R;
import com.valmevo.support.view.viewpager.AutoScrollViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class FocusView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private AutoScrollViewPager viewPager;
    private int dataSize;
    private LinearLayout dotsContainer;
    private int dotNormal;
    private int dotSelected;
    private int dotGravity;
    private Context context;
    private int currentPosition;
    private int prePosition;
    private PagerAdapter viewPagerAdapter;
    private List<View> dotList;
    private int dotContainerBg;
    private int dotSize;
    private int dotPadding;

    public FocusView(Context context) {
        super(context);
        init(context);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FocusView);
        dotNormal = a.getResourceId(R.styleable.FocusView_dotNormal, 0);
        dotSelected = a.getResourceId(R.styleable.FocusView_dotSelected, 0);
        String position = a.getString(R.styleable.FocusView_dotGravity);
        // Only "left" and "right" are recognised; any other value, or none, centres the dots.
        if ("left".equals(position)) {
            dotGravity = Gravity.LEFT;
        } else if ("right".equals(position)) {
            dotGravity = Gravity.RIGHT;
        } else {
            dotGravity = Gravity.CENTER;
        }
        dotContainerBg = a.getColor(R.styleable.FocusView_dotContainerBg, getResources().getColor(android.R.color.transparent));
        // The defaults, 8dp dots and 10dp container padding, are converted to pixels here.
        dotSize = (int) a.getDimension(R.styleable.FocusView_dotSize, typedValueDp(context, 8));
        dotPadding = (int) a.getDimension(R.styleable.FocusView_dotPadding, typedValueDp(context, 10));
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        viewPager = new AutoScrollViewPager(context);
        viewPager.addOnPageChangeListener(this);
        viewPager.setInterval(4000);
        // The pager is added first so that the dot container, added after it, draws on top of the
        // pages.
        addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        dotsContainer = new LinearLayout(context);
        dotsContainer.setGravity(dotGravity);
        dotsContainer.setBackgroundColor(dotContainerBg);
        dotsContainer.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(dotsContainer, lp);
    }

    public static int typedValueDp(Context context, int value) {
        // Converts dp to pixels and truncates, e.g. 8dp at density 1.5 gives 12px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds the dots from scratch and resets both positions, so it can be called again when the
     * data changes; dot 0 starts selected.
     */
    public void addDot(int dataSize) {
        this.dataSize = dataSize;
        dotList = new ArrayList<>();
        dotList.clear();
        dotsContainer.removeAllViews();
        prePosition = 0;
        currentPosition = 0;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
        // This margin is in raw pixels, unlike the dp-based size and padding.
        lp.setMargins(10, 0, 0, 0);
        for (int i = 0; i < dataSize; i++) {
            View dot = new View(context);
            if (i == 0) {
                dot.setBackgroundResource(dotSelected);
            } else {
                dot.setBackgroundResource(dotNormal);
            }
            dotList.add(dot);
            dotsContainer.addView(dot, lp);
        }
    }

    public void autoPlay() {
        // Does nothing until addDot has recorded a positive count.
        if (dataSize > 0) {
            viewPager.startAutoScroll();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Example: with 3 dots, page position 7 selects dot 1; prePosition is stored already
            // reduced.
            int nextPosition = position % dataSize;
            dotList.get(prePosition % dataSize).setBackgroundResource(dotNormal);
            dotList.get(nextPosition).setBackgroundResource(dotSelected);
            prePosition = nextPosition;
        } catch (Exception e) {
            Logger.d(e.getMessage(), new Object[0]);
        }
    }

    public void setAdapter(PagerAdapter viewPagerAdapter) {
        // The dot count is not taken from this adapter, so addDot must be given it separately.
        this.viewPagerAdapter = viewPagerAdapter;
        viewPager.setAdapter(this.viewPagerAdapter);
    }
}

package com.valmevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.valmevo.app.R;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.support.util.AppDataCleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 *
 */
public class YDActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.vp)
    ViewPager vp;

    @Bind(R.id.ll_dot)
    LinearLayout llDot;

    @Bind(R.id.btn_start)
    Button btnStart;

    /**
     * Pages and dots must stay the same length, because onPageSelected indexes dots by page
     * position.
     */
    private List<View> yds = new ArrayList<>();
    private List<View> dots = new ArrayList<>(); // 点

    /**
     * Position of the page whose dot is currently highlighted, starting at the first page.
     */
    private int index = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes to the home screen, like the start button, instead of the default back
            // handling.
            case KeyEvent.KEYCODE_BACK:
                jumpActivity();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_yd);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        // 添加多张引导图
        yds.add(getLayoutInflater().inflate(R.layout.yd1, null));
        yds.add(getLayoutInflater().inflate(R.layout.yd2, null));
        yds.add(getLayoutInflater().inflate(R.layout.yd3, null));
        yds.add(getLayoutInflater().inflate(R.layout.yd4, null));
        yds.add(getLayoutInflater().inflate(R.layout.yd5, null));

        // The dots come from the activity layout. The pages are inflated without a parent and
        // attached by the adapter.
        dots.add(findViewById(R.id.dot1));
        dots.add(findViewById(R.id.dot2));
        dots.add(findViewById(R.id.dot3));
        dots.add(findViewById(R.id.dot4));
        dots.add(findViewById(R.id.dot5));

        vp.setOnPageChangeListener(this);
        vp.setAdapter(new MyViewPagerAdapter());

        // Marked as seen as soon as the guide opens, so leaving it midway still skips it on the
        // next launch.
        AppDataCleaner.put(YDActivity.this, "YD2", true);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity();
            }
        });
    }

    /**
     * Pages are the pre-inflated views, so instantiateItem re-attaches the same instance each
     * time. That is why isViewFromObject can compare by identity.
     */
    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return yds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = yds.get(position);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(yds.get(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int item) {
        // Highlights the new dot first, then sets the previous one back to normal.
        dots.get(item).setBackgroundResource(R.drawable.focus_dot_selected);
        dots.get(index).setBackgroundResource(R.drawable.focus_dot_normal);
        index = item;

        // Only the last page shows the start button, and it hides the dots.
        if (item == yds.size() - 1) {
            btnStart.setVisibility(View.VISIBLE);
            llDot.setVisibility(View.GONE);
        } else {
            btnStart.setVisibility(View.GONE);
            llDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void jumpActivity() {
        // Reuses the launching intent, so its extras travel on to MainActivity.
        Intent intent = getIntent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        close();
    }
}

package com.valmevo.support.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevo.support.R;

import java.util.Locale;

/**
 * 倒计时view: a title followed by hours, minutes and seconds ("title 05:09:30").
 * startCountDown ticks once a second towards an end time and hands every tick to the
 * TimeChangeListener; setTime only shows the given values, for a copy that mirrors a running one.
 */
public class CountDownView extends LinearLayout {

    private TextView tvTitle;
    private TextView tvHour;
    private TextView tvMin;
    private TextView tvSecond;

    private String title;

    /** End of the count down, on the SystemClock.elapsedRealtime() clock */
    private long endRealtime;

    private TimeChangeListener timeChangeListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountDownView(Context context) {
        super(context);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(getResources().getColor(R.color.support_count_down_title));
        tvTitle.setPadding(0, 0, padding, 0);
        addView(tvTitle);

        tvHour = addDigits(context, padding);
        addColon(context, padding);
        tvMin = addDigits(context, padding);
        addColon(context, padding);
        tvSecond = addDigits(context, padding);

        setTime("00", "00", "00");
    }

    private TextView addDigits(Context context, int padding) {
        TextView digits = new TextView(context);
        digits.setBackgroundColor(getResources().getColor(R.color.support_count_down_digit_bg));
        digits.setTextColor(getResources().getColor(R.color.support_count_down_digit_text));
        digits.setPadding(padding, 0, padding, 0);
        addView(digits);
        return digits;
    }

    private void addColon(Context context, int padding) {
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setTextColor(getResources().getColor(R.color.support_count_down_title));
        colon.setPadding(padding / 2, 0, padding / 2, 0);
        addView(colon);
    }

    /**
     * Shows the time left until endTime (milliseconds since the epoch) and reports it each second
     * until it reaches 00:00:00. Hours are not capped at 24, so 30 hours show as "30". showTitle
     * false hides the title.
     */
    public void startCountDown(long endTime, boolean showTitle) {
        // Counted on the monotonic clock, so a change of the wall clock does not move the end.
        endRealtime = SystemClock.elapsedRealtime() + endTime - System.currentTimeMillis();
        tvTitle.setVisibility(showTitle ? VISIBLE : GONE);
        handler.removeCallbacks(ticker);
        tick();
    }

    public void stopCountDown() {
        handler.removeCallbacks(ticker);
    }

    private void tick() {
        long left = Math.max(0, endRealtime - SystemClock.elapsedRealtime()) / 1000;
        String hour = twoDigits(left / 3600);
        String min = twoDigits(left / 60 % 60);
        String second = twoDigits(left % 60);
        setTime(hour, min, second);
        if (timeChangeListener != null) {
            timeChangeListener.onTimeChange(hour, min, second);
        }
        if (left > 0) {
            handler.postDelayed(ticker, 1000);
        }
    }

    private static String twoDigits(long value) {
        return String.format(Locale.US, "%02d", value);
    }

    public void setTime(String hour, String min, String second) {
        tvHour.setText(hour);
        tvMin.setText(min);
        tvSecond.setText(second);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public void setOnCountDownListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * Called on every tick with two-digit hours, minutes and seconds.
     */
    public interface TimeChangeListener {
        void onTimeChange(String hour, String min, String second);
    }
}

/*
 * Builds a dialog with a title, a message and two buttons from one inflated layout, configured by
 * chained setters, and plays an entrance animation each time it is shown. The private constructor
 * inflates the layout and looks up every view, so each with* call changes those views at once.
 * effect and duration are only read in show, so they may be set in any order before it. show
 * displays the dialog, then builds a new Animation from effect, gives it duration and starts it on
 * the root view.
 */
package com.valmevo.support.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.valmevo.support.R;

/**
 * 带动画效果的对话框: a title, a message and up to two buttons, set up through the with* calls and
 * shown with the chosen entrance animation. A button stays hidden until it gets a text.
 */
public class EffectsDialog extends Dialog {

    private View dialogView;

    private TextView tvTitle;

    private TextView tvMessage;

    private Button button1;

    private Button button2;

    /**
     * Fadein has no case of its own in createAnimation; it, like any value other than Fall or
     * SlideBottom, takes the default branch.
     */
    private Effectstype effect = Effectstype.Fadein;

    /**
     * Applied to the new Animation on every show, so a later withDuration affects the next show.
     */
    private int duration = 500;

    private EffectsDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = LayoutInflater.from(context).inflate(R.layout.support_dialog_effects, null);
        setContentView(dialogView);
        // The layout draws its own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvTitle = (TextView) dialogView.findViewById(R.id.support_dialog_title);
        tvMessage = (TextView) dialogView.findViewById(R.id.support_dialog_message);
        button1 = (Button) dialogView.findViewById(R.id.support_dialog_button1);
        button2 = (Button) dialogView.findViewById(R.id.support_dialog_button2);
    }

    /**
     * A new dialog for the context each call.
     */
    public static EffectsDialog getInstance(Context context) {
        return new EffectsDialog(context);
    }

    public EffectsDialog withTitle(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }

    public EffectsDialog withMessage(CharSequence message) {
        tvMessage.setText(message);
        return this;
    }

    /** colour as "#RRGGBB" */
    public EffectsDialog withTitleColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and also
        // accepts "#AARRGGBB".
        tvTitle.setTextColor(Color.parseColor(color));
        return this;
    }

    /** colour as "#RRGGBB" */
    public EffectsDialog withMessageColor(String color) {
        tvMessage.setTextColor(Color.parseColor(color));
        return this;
    }

    /** Background of both buttons */
    public EffectsDialog withButtonDrawable(int resId) {
        // Both buttons get the same resource, including a button that stays hidden because it
        // never got a text.
        button1.setBackgroundResource(resId);
        button2.setBackgroundResource(resId);
        return this;
    }

    /** Length of the entrance animation, in milliseconds */
    public EffectsDialog withDuration(int duration) {
        // Animation.setDuration throws for a negative value, so the error only shows up later, in
        // show.
        this.duration = duration;
        return this;
    }

    public EffectsDialog withEffect(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    public EffectsDialog withButton1Text(CharSequence text) {
        // A button shows once this is called, even with null text; no method hides it again.
        button1.setVisibility(View.VISIBLE);
        button1.setText(text);
        return this;
    }

    public EffectsDialog withButton2Text(CharSequence text) {
        button2.setVisibility(View.VISIBLE);
        button2.setText(text);
        return this;
    }

    public EffectsDialog withCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * The listener replaces any earlier one, and nothing here dismisses the dialog on a click.
     */
    public EffectsDialog setButton1Click(View.OnClickListener l) {
        button1.setOnClickListener(l);
        return this;
    }

    public EffectsDialog setButton2Click(View.OnClickListener l) {
        button2.setOnClickListener(l);
        return this;
    }

    @Override
    public void show() {
        // The dialog is shown first so its root view is in a window when the animation starts.
        super.show();
        Animation animation = createAnimation();
        animation.setDuration(duration);
        dialogView.startAnimation(animation);
    }

    private Animation createAnimation() {
        switch (effect) {
            case Fall: {
                AnimationSet set = new AnimationSet(true);
                // The view starts at twice its size, scaled about its centre (pivots at half its
                // own width and height), and shrinks to normal while fading in. A 300 px wide view
                // starts drawn 600 px wide.
                set.addAnimation(new ScaleAnimation(2f, 1f, 2f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                set.addAnimation(new AlphaAnimation(0f, 1f));
                return set;
            }
            case SlideBottom:
                // Only Y moves: it starts one of its own heights below its place and ends there,
                // so a 400 px tall view rises 400 px.
                return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            default:
                return new AlphaAnimation(0f, 1f);
        }
    }
}

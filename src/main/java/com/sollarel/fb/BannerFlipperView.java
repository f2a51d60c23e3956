/*
 * A ViewFlipper that moves to its next child on a timer and lets the user swipe between children.
 * The timer starts when the view is constructed and is cancelled when the view leaves its window.
 * This view handles touches itself.
 */
package com.sollarel.fb;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

public class BannerFlipperView extends ViewFlipper {
    /**
     * Read once when each view builds its timer, so a change affects only views created
     * afterwards.
     */
    public static long flipInterval = 3500L;
    Animation flipInAnimation;
    Animation flipOutAnimation;
    Animation flipInReverseAnimation;
    Animation flipOutReverseAnimation;
    /**
     * X position of the last ACTION_DOWN, compared with the ACTION_UP position to find the swipe
     * direction.
     */
    float touchStartX;
    CountDownTimer flipTimer;

    public BannerFlipperView(Context context) {
        super(context);
        initAnimations(context);
    }

    public BannerFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    private void initAnimations(Context context) {
        this.flipInAnimation = AnimationUtils.loadAnimation(context, R.anim.flipin);
        this.flipOutAnimation = AnimationUtils.loadAnimation(context, R.anim.flipout);
        this.flipInReverseAnimation = AnimationUtils.loadAnimation(context, R.anim.flipin_reverse);
        this.flipOutReverseAnimation = AnimationUtils.loadAnimation(context, R.anim.flipout_reverse);
        // Flip to the next banner every flipInterval ms for 20 minutes
        flipTimer = new CountDownTimer(1200000, flipInterval) {

            @Override
            public final void onTick(long l) {
                setInAnimation(BannerFlipperView.this.flipInAnimation);
                setOutAnimation(BannerFlipperView.this.flipOutAnimation);
                showNext();
            }

            @Override
            public final void onFinish() {
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it no longer calls showNext on a view that is off screen.
        flipTimer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float touchEndX = event.getX();
                // A release left of the press point moves forward unless child 1 is shown. Any
                // other release moves back unless child 0 is shown. For example, down at 300 and
                // up at 100 calls showNext from child 0.
                if (this.touchStartX > touchEndX) {
                    if (getDisplayedChild() != 1) {
                        showNext();
                        break;
                    }
                } else if (getDisplayedChild() != 0) {
                    showPrevious();
                    break;
                }
                break;
        }
        // Returning true for every action, including ACTION_DOWN, keeps the gesture's later
        // events, such as ACTION_UP, coming to this view.
        return true;
    }
}

/*
 * Lets a view be dragged sideways and dismissed, keeping drag state in fields that persist between
 * touch events. A down event starts velocity tracking only when canDismiss allows it. A mostly
 * horizontal move past the touch slop starts a swipe that moves and fades the view. On release the
 * view is either dismissed or animated back. Dismissal slides the view out, shrinks its height to
 * one pixel, calls onDismiss, then restores the view's alpha, translation and height. Up and
 * cancel both reset the fields for the next gesture.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeDismissTouchListener implements View.OnTouchListener
{
    private View view;
    private Object token;
    private long animationDuration;
    private DismissCallbacks callbacks;
    private float downX;
    private float downY;
    private float deltaX;
    private int touchSlop;
    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero
    private int slopOffset;
    /**
     * Non-null only during a gesture that canDismiss accepted; move, up and cancel ignore the
     * event while it is null.
     */
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private boolean swiping;

    public interface DismissCallbacks
    {
        boolean canDismiss(Object token);
        void onDismiss(View view, Object token);
    }

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks)
    {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        // The fling threshold is 16 times the system minimum, so only fast flicks dismiss without
        // a long drag.
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }

    /**
     * Animates from the current translation and alpha to the targets by scaling both differences
     * with the same animated fraction, so both finish together after the short animation time.
     */
    private void animateTo(float toX, float toAlpha, AnimatorListenerAdapter listener)
    {
        final float fromX = getViewTranslationX();
        final float deltaX = toX - fromX;
        final float fromAlpha = view.getAlpha();
        final float deltaAlpha = toAlpha - fromAlpha;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                float newX = fromX + valueAnimator.getAnimatedFraction() * deltaX;
                float newAlpha = fromAlpha + valueAnimator.getAnimatedFraction() * deltaAlpha;
                setViewTranslationX(newX);
                setViewAlpha(newAlpha);
            }
        });
        if (listener != null) animator.addListener(listener);
        animator.start();
    }

    private void collapseView()
    {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int originalHeight = view.getHeight();
        // The height shrinks from its current value to 1. At the end onDismiss runs first, and
        // only then are alpha, translation and the saved height put back, using the view directly
        // rather than the protected setters.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animator)
            {
                callbacks.onDismiss(view, token);
                view.setAlpha(1f);
                view.setTranslationX(0);
                layoutParams.height = originalHeight;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                layoutParams.height = (Integer)valueAnimator.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    /**
     * Drag and animation steps move and fade the view through these protected methods, apart from
     * the reset at the end of the collapse, so a subclass can override them.
     */
    protected float getViewTranslationX()
    {
        return view.getTranslationX();
    }

    protected void setViewAlpha(float alpha)
    {
        view.setAlpha(alpha);
    }

    protected void setViewTranslationX(float translationX)
    {
        view.setTranslationX(translationX);
    }

    protected void resetView()
    {
        animateTo(0, 1f, null);
    }

    protected void dismiss(boolean dismissRight)
    {
        // Slides the view a full width toward the chosen side while fading it to 0, then collapses
        // its height.
        animateTo(dismissRight ? viewWidth : -viewWidth, 0, new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                collapseView();
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        event.offsetLocation(deltaX, 0);
        // The width is read again on each event until it is at least 2, so a view not yet laid out
        // keeps being measured.
        if (viewWidth < 2) viewWidth = this.view.getWidth();
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                if (callbacks.canDismiss(token))
                {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                // Returning false lets the view handle the down event itself, for example as the
                // start of a click, until a swipe begins.
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker == null) break;
                resetView();
                velocityTracker.recycle();
                velocityTracker = null;
                deltaX = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            case MotionEvent.ACTION_UP:
                if (velocityTracker == null) break;
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Drag rule: a swipe that has moved more than half the width dismisses in its
                // direction. viewWidth / 2 is integer division, so a 401-pixel view needs more
                // than 200 pixels.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping)
                {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                }
                else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX
                        && absVelocityY < absVelocityX && swiping)
                {
                    // Fling rule: horizontal speed must be inside the system range and above the
                    // vertical speed, and the gesture must already be a swipe. It dismisses only
                    // if velocity and drag share a sign, and the velocity's sign picks the side.
                    // For example, a drag of +30 followed by a fling at -1000 px/s does not
                    // dismiss.
                    boolean dismissRightSwipe = (velocityX < 0) == (deltaX < 0); // dismiss only if flinging in the same direction as dragging
                    if (velocityTracker.getXVelocity() > 0)
                    {
                        dismissRight = true;
                        dismiss = dismissRightSwipe;
                    }
                    else
                    {
                        dismissRight = false;
                        dismiss = dismissRightSwipe;
                    }
                }
                if (dismiss) dismiss(dismissRight);
                else if (swiping) resetView();
                if (velocityTracker != null) velocityTracker.recycle();
                velocityTracker = null;
                this.deltaX = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) break;
                velocityTracker.addMovement(event);
                float moveDeltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // A swipe starts once the horizontal move exceeds the slop and the vertical move
                // is under half of it. For example, with a slop of 8, dx 20 and dy 9 qualifies
                // because 9 < 10.
                if (Math.abs(moveDeltaX) > touchSlop && Math.abs(deltaY) < Math.abs(moveDeltaX) / 2)
                {
                    swiping = true;
                    // slopOffset is subtracted from the translation so the view starts moving from
                    // 0 instead of jumping by the slop.
                    slopOffset = (moveDeltaX > 0 ? touchSlop : -touchSlop);
                    // The parent is told not to intercept. The view also gets a cancel event, so
                    // its press or click state is dropped now that the gesture is a swipe.
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (swiping)
                {
                    this.deltaX = moveDeltaX;
                    setViewTranslationX(moveDeltaX - slopOffset);
                    // Alpha falls linearly to 0 at half the width. With a width of 400, a
                    // 100-pixel drag gives 0.5, and 200 or more gives 0.
                    setViewAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(moveDeltaX) / viewWidth)));
                    // Returning true consumes moves once swiping, so the view does not act on
                    // them.
                    return true;
                }
                break;
        }
        return false;
    }
}

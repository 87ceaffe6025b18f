package com.garlerix.power_of_two;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns one finger drag on a view into one swipe event. The detector listens to the view's
 * touches itself; the larger of the horizontal and vertical movement gives the direction, and a
 * tap or a drag shorter than MIN_DISTANCE pixels is not a swipe.
 */
public class SwipeDetector implements View.OnTouchListener {

    public enum SwipeTypeEnum {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT, TOP_TO_BOTTOM, BOTTOM_TO_TOP
    }

    public interface onSwipeEvent {
        void SwipeEventDetected(View v, SwipeTypeEnum SwipeType);
    }

    private static final int MIN_DISTANCE = 100;
    private float downX, downY;
    private onSwipeEvent swipeEventListener;

    public SwipeDetector(View v) {
        v.setOnTouchListener(this);
    }

    public void setOnSwipeListener(onSwipeEvent listener) {
        swipeEventListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // MOVE events are ignored, so only the net drag from DOWN to UP counts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float deltaX = event.getX() - downX;
            float deltaY = event.getY() - downY;
            // A tie such as dx = dy = 120 counts as horizontal.
            if (Math.abs(deltaX) >= Math.abs(deltaY) && Math.abs(deltaX) >= MIN_DISTANCE) {
                // The listener must be set before the first swipe because it starts null.
                swipeEventListener.SwipeEventDetected(v, deltaX > 0 ? SwipeTypeEnum.LEFT_TO_RIGHT : SwipeTypeEnum.RIGHT_TO_LEFT);
            } else if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) >= MIN_DISTANCE) {
                swipeEventListener.SwipeEventDetected(v, deltaY > 0 ? SwipeTypeEnum.TOP_TO_BOTTOM : SwipeTypeEnum.BOTTOM_TO_TOP);
            }
        }
        // DOWN must be consumed, or the view sends no later UP.
        return true;
    }
}

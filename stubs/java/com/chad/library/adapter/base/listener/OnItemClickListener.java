// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with RecyclerView.addOnItemTouchListener: a tap on a row calls
 * {@link #onSimpleItemClick} with the RecyclerView's adapter, the row and its adapter position.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private MotionEvent mLastEvent;
    private int mLastAction;
    private long mLastEventTime;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    /** Watches every event for a tap and never takes the stream from the rows. */
    @Override
    public boolean onInterceptTouchEvent(@NonNull final RecyclerView rv, @NonNull MotionEvent e) {
        // Built on the first event; the listener belongs to one RecyclerView, so rv stays the same.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = rv.findChildViewUnder(event.getX(), event.getY());
                    if (child == null) {
                        return false;
                    }
                    onSimpleItemClick((BaseQuickAdapter) rv.getAdapter(), child, rv.getChildAdapterPosition(child));
                    return true;
                }
            });
        }
        // When no row takes the gesture, RecyclerView shows each event to its listeners twice (to
        // intercept it, then to handle it); the detector must see it once, or one tap is two.
        if (e == mLastEvent && e.getAction() == mLastAction && e.getEventTime() == mLastEventTime) {
            return false;
        }
        mLastEvent = e;
        mLastAction = e.getAction();
        mLastEventTime = e.getEventTime();
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Never called: onInterceptTouchEvent always returns false.
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Nothing to release: the tap detector only watches.
    }
}

// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Stacks a header, the content child from XML and an optional ClassicsFooter from XML. The header
 * comes from the creator set with setDefaultRefreshHeaderCreater, which must be set first. Pulling
 * down by more than 60dp while the content is at its top starts a refresh; pulling up as far at
 * its end starts a load-more. Every state change happens at once, without animation.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;

    private RefreshHeader mHeader;
    private View mContent;
    private ClassicsFooter mFooter;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mLoadmoreFinished;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragDirection;
    private float mDownY;
    private final int mTouchSlop;
    private final float mTriggerDistance;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
                mFooter.setVisibility(GONE);
            } else if (mContent == null) {
                // The content fills the height the header and the footer leave.
                mContent = child;
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.height = 0;
                params.weight = 1;
            }
        }
        mHeader = sHeaderCreater.createRefreshHeader(getContext(), this);
        mHeader.setPrimaryColors(mPrimaryColors);
        mHeader.getView().setVisibility(GONE);
        addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mHeader.getView().setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore();
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        updateFooter();
        return this;
    }

    /** Called by the header creator, before the header exists; onFinishInflate applies the colors. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... colorResIds) {
        mPrimaryColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        return this;
    }

    /** Takes over the touch stream only once a pull has started, so taps still reach the content. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return drag(ev.getY() - mDownY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                drag(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
                release(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_CANCEL:
                release(0);
                break;
        }
        return true;
    }

    /** Starts or follows a pull by dy pixels from the touch-down point; returns whether one is under way. */
    private boolean drag(float dy) {
        if (mDragDirection == 0 && !mRefreshing && !mLoading) {
            if (dy > mTouchSlop && mRefreshListener != null && !canScroll(mContent, -1)) {
                mDragDirection = 1;
                mHeader.getView().setVisibility(VISIBLE);
            } else if (dy < -mTouchSlop && mLoadmoreListener != null && !mLoadmoreFinished
                    && !canScroll(mContent, 1)) {
                mDragDirection = -1;
                if (mFooter != null) {
                    mFooter.setVisibility(VISIBLE);
                }
            }
        }
        if (mDragDirection == 1) {
            mHeader.onPulling(dy >= mTriggerDistance);
        } else if (mDragDirection == -1 && mFooter != null) {
            mFooter.onPulling(-dy >= mTriggerDistance);
        }
        return mDragDirection != 0;
    }

    /** Ends a pull: far enough starts the refresh or the load-more, otherwise it is dropped. */
    private void release(float dy) {
        if (mDragDirection == 1 && dy >= mTriggerDistance) {
            mRefreshing = true;
            mHeader.onRefreshing();
            mRefreshListener.onRefresh(this);
        } else if (mDragDirection == 1) {
            mHeader.getView().setVisibility(GONE);
        } else if (mDragDirection == -1 && -dy >= mTriggerDistance) {
            mLoading = true;
            if (mFooter != null) {
                mFooter.onLoading();
            }
            mLoadmoreListener.onLoadmore(this);
        } else if (mDragDirection == -1) {
            updateFooter();
        }
        mDragDirection = 0;
    }

    /** The footer stays visible while loading and once no more data is left. */
    private void updateFooter() {
        if (mFooter == null) {
            return;
        }
        mFooter.setVisibility(mLoading || mLoadmoreFinished ? VISIBLE : GONE);
        if (mLoading) {
            mFooter.onLoading();
        } else if (mLoadmoreFinished) {
            mFooter.onNoMoreData();
        }
    }

    /** Whether the view, or a visible view inside it, can still scroll in the direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}

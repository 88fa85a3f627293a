// Stand-in for SmartRefreshLayout 1.x: a ViewGroup hosting one content view; a drag past its top refreshes, past its bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private ClassicsHeader mHeader;
    private View mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mNoMoreData;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private int mState = IDLE;
    private final int mTouchSlop;
    private final int mMinTrigger;
    private float mLastDownY;
    // With auto load-more on, scrolling the content to its end loads more without a pull.
    private final ViewTreeObserver.OnScrollChangedListener mAutoLoadMore = () -> {
        if (mEnableAutoLoadMore && mState == IDLE && !mNoMoreData && canPullUp() && mContent.canScrollVertically(-1)) {
            startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mHeader = new ClassicsHeader(context);
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xff666666);
        int pad = mMinTrigger / 3;
        footer.setPadding(0, pad, 0, pad);
        mFooter = footer;
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showFooter(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout: a ClassicsHeader replaces the built-in one, the first other child is the
        // content, and a further one replaces the built-in footer.
        View[] children = new View[getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = getChildAt(i);
        }
        for (View child : children) {
            if (child == mHeader || child == mFooter) {
                continue;
            }
            if (child instanceof ClassicsHeader) {
                setRefreshHeader((ClassicsHeader) child);
            } else if (mContent == null) {
                mContent = child;
            } else {
                removeView(mFooter);
                mFooter = child;
            }
        }
    }

    public void setRefreshHeader(ClassicsHeader header) {
        removeView(mHeader);
        detach(header);
        mHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Puts view in place of the current content (the old content leaves this layout). */
    public void setRefreshContent(View content) {
        if (content == mContent) {
            return;
        }
        if (mContent != null) {
            removeView(mContent);
        }
        detach(content);
        mContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        moveSpinner(getSpinner());
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mState != LOADING) {
            showFooter(false);
        }
    }

    /** Starts a refresh as a pull would, once the layout runs its queue (so a listener set just after counts). */
    public void autoRefresh() {
        post(() -> {
            if (mState == IDLE && mRefreshListener != null) {
                startRefresh();
            }
        });
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        Runnable finish = () -> {
            if (mState == REFRESHING) {
                // Here the header shows its finished text and the layout collapses at once. The
                // library keeps the finished header in view for a short time before it retracts.
                mHeader.onFinish();
                mState = IDLE;
                moveSpinner(0);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        Runnable finish = () -> {
            if (mState == LOADING) {
                mState = IDLE;
                showFooter(false);
                moveSpinner(0);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.onRefreshing();
        moveSpinner(trigger(mHeader));
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = LOADING;
        showFooter(false);
        moveSpinner(-trigger(mFooter));
        mLoadMoreListener.onLoadMore(this);
    }

    private void showFooter(boolean releaseToLoad) {
        if (mFooter instanceof TextView) {
            ((TextView) mFooter).setText(mNoMoreData ? "没有更多数据了" : mState == LOADING ? "正在加载..."
                    : releaseToLoad ? "释放立即加载" : "上拉加载更多");
        }
    }

    private int trigger(View view) {
        return Math.max(view.getMeasuredHeight(), mMinTrigger);
    }

    private float getSpinner() {
        return mContent == null ? 0 : mContent.getTranslationY();
    }

    /**
     * Every child jumps straight to the new offset in one step here, while the library's layout
     * animates the spinner into place and back.
     */
    private void moveSpinner(float spinner) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private boolean canPullDown() {
        return mRefreshListener != null && (mContent == null || !mContent.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mLoadMoreListener != null && mContent != null && !mContent.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || mContent.canScrollVertically(-1));
    }

    /** Starts a drag when the finger has moved past the slop towards an edge the content has reached. */
    private boolean startDragIfPulled(float y) {
        float dy = y - mLastDownY;
        if (mState != IDLE || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        if (dy > 0 && canPullDown()) {
            mState = PULLING_DOWN;
        } else if (dy < 0 && canPullUp()) {
            mState = PULLING_UP;
        } else {
            return false;
        }
        mLastDownY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE) {
                    startDragIfPulled(ev.getY());
                }
                if (mState == PULLING_DOWN) {
                    float spinner = Math.max(0, (ev.getY() - mLastDownY) / 2);
                    mHeader.onPulling(spinner >= trigger(mHeader));
                    moveSpinner(spinner);
                } else if (mState == PULLING_UP) {
                    float spinner = Math.min(0, (ev.getY() - mLastDownY) / 2);
                    showFooter(-spinner >= trigger(mFooter));
                    moveSpinner(spinner);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        float spinner = getSpinner();
        if (mState == PULLING_DOWN && spinner >= trigger(mHeader)) {
            startRefresh();
        } else if (mState == PULLING_UP && -spinner >= trigger(mFooter) && !mNoMoreData) {
            startLoadMore();
        } else if (mState == PULLING_DOWN || mState == PULLING_UP) {
            mState = IDLE;
            mHeader.onPulling(false);
            showFooter(false);
            moveSpinner(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mAutoLoadMore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mAutoLoadMore);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width;
        int height;
        if (mContent != null && mContent.getVisibility() != GONE) {
            LayoutParams lp = mContent.getLayoutParams();
            mContent.measure(getChildMeasureSpec(widthMeasureSpec, padH, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            width = resolveSize(mContent.getMeasuredWidth() + padH, widthMeasureSpec);
            height = resolveSize(mContent.getMeasuredHeight() + padV, heightMeasureSpec);
        } else {
            width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(childWidth, unspecified);
        mFooter.measure(childWidth, unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            bottom = top + mContent.getMeasuredHeight();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), bottom);
        } else {
            bottom = b - t - getPaddingBottom();
        }
        // The header waits above the content and the footer below it; the drag slides all three.
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
    }
}

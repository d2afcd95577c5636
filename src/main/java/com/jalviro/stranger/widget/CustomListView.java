package com.jalviro.stranger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.jalviro.widget.ListView;
import com.jalviro.widget.PLA_AbsListView;
import com.jalviro.widget.PLA_AdapterView;

/**
 * 下拉刷新、上拉加载更多的列表（PLA 列表上的 XListView）
 */
public class CustomListView extends ListView {
    private static final float OFFSET_RADIO = 1.8f;
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private static final int RESULT_DELAY = 500;

    CustomHeaderView headerView;
    View headerContentView;
    int headerHeight;
    boolean refreshing = false;
    CustomFooterView footerView;
    int footerHeight;
    boolean loadingMore = false;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoLoadOnBottom = false;
    private boolean footerAdded = false;
    private float lastY = -1;
    private OnRefreshEventListener refreshListener;
    private OnOverScrollListener overScrollListener;
    private OnTouchEventListener touchEventListener;
    private PLA_AbsListView.OnScrollListener scrollListener;

    public interface OnRefreshEventListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnOverScrollListener {
        boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                             int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    public interface OnTouchEventListener {
        void onTouchEvent(MotionEvent event);
    }

    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        super.setOnScrollListener(new BottomScrollListener());
        headerView = new CustomHeaderView(context);
        headerContentView = headerView.contentLayout;
        addHeaderView(headerView);
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this));
        footerView = new CustomFooterView(context);
        footerView.hide();
        getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void addHeadView(View view) {
        addHeaderView(view);
    }

    @Override
    public void setOnItemClickListener(PLA_AdapterView.c listener) {
        super.setOnItemClickListener(listener == null ? null : new SafeItemClickListener(this, listener));
    }

    @Override
    public void setOnScrollListener(PLA_AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        overScrollListener = listener;
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        touchEventListener = listener;
    }

    /** Called with the screen's own touch listener (e.g. the profile's parallax header). */
    public void setOnLoadListener(OnTouchEventListener listener) {
        setOnTouchEventListener(listener);
    }

    public void setOnRefreshEventListener(OnRefreshEventListener listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        headerContentView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            loadingMore = false;
            footerView.show();
            footerView.setState(0);
            footerView.setOnClickListener(new RefreshClickListener(this));
        } else {
            footerView.hide();
            footerView.setOnClickListener(null);
        }
    }

    public void setAutoLoadOnBottom(boolean autoLoad) {
        autoLoadOnBottom = autoLoad;
    }

    public void setNormalText(int resId) {
        footerView.setNormalText(getContext().getText(resId));
        if (!loadingMore) {
            footerView.setState(0);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isPullRefreshing() {
        return refreshing && headerView.getVisibleHeight() > 0;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isLoading() {
        return refreshing || loadingMore;
    }

    /** Shows the header as refreshing without calling the listener (the caller loads itself). */
    public void setPullRefreshing(boolean pullRefreshing) {
        if (pullRefreshing) {
            refreshing = true;
            headerView.setState(CustomHeaderView.STATE_REFRESHING);
            headerView.setVisibleHeight(headerHeight);
        } else {
            stopRefresh();
        }
    }

    /** Starts a refresh from code: scrolls to the top, shows the header and calls onRefresh. */
    public void resetRefresh() {
        setSelection(0);
        setPullRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void stopRefresh() {
        stopRefresh(true, false);
    }

    public void stopRefresh(boolean succeed) {
        stopRefresh(succeed, true);
    }

    /** Ends a refresh; with showResult the header shows "succeed" or "failed" for a moment first. */
    public void stopRefresh(boolean succeed, boolean showResult) {
        if (!refreshing) {
            return;
        }
        if (showResult) {
            headerView.setState(succeed ? CustomHeaderView.STATE_SUCCEED : CustomHeaderView.STATE_FAILED);
            postDelayed(new ResetFlagRunnable(this), RESULT_DELAY);
        } else {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    public void finishRefresh(boolean succeed, boolean showResult) {
        if (refreshing && showResult) {
            headerView.setState(succeed ? CustomHeaderView.STATE_SUCCEED : CustomHeaderView.STATE_FAILED);
            postDelayed(new ResetFlagRunnableAlt(this), RESULT_DELAY);
        } else {
            stopRefresh(succeed, false);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(0);
            footerView.setBottomMargin(0);
        }
    }

    void loadMore() {
        if (loadingMore || !pullLoadEnable) {
            return;
        }
        loadingMore = true;
        footerView.setState(2);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    void resetHeaderHeight() {
        int height = headerView.getVisibleHeight();
        if (refreshing && height > 0) {
            headerView.setVisibleHeight(headerHeight);
        } else {
            headerView.setVisibleHeight(0);
            headerView.setState(CustomHeaderView.STATE_NORMAL);
        }
    }

    private void updateHeaderHeight(float delta) {
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
        if (!refreshing) {
            headerView.setState(headerView.getVisibleHeight() > headerHeight
                    ? CustomHeaderView.STATE_READY : CustomHeaderView.STATE_NORMAL);
        }
        setSelection(0);
    }

    private void updateFooterHeight(float delta) {
        int height = footerView.getBottomMargin() + (int) delta;
        if (!loadingMore) {
            footerView.setState(height > PULL_LOAD_MORE_DELTA ? 1 : 0);
        }
        footerView.setBottomMargin(height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && !loadingMore && getFirstVisiblePosition() == 0
                        && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (pullLoadEnable && !refreshing && getLastVisiblePosition() == getCount() - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && headerView.getVisibleHeight() > 0) {
                    if (pullRefreshEnable && !refreshing && headerView.getVisibleHeight() > headerHeight) {
                        refreshing = true;
                        headerView.setState(CustomHeaderView.STATE_REFRESHING);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == getCount() - 1 && footerView.getBottomMargin() > 0) {
                    if (pullLoadEnable && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        loadMore();
                    }
                    if (!loadingMore) {
                        footerView.setBottomMargin(0);
                    }
                }
                break;
        }
        if (touchEventListener != null) {
            touchEventListener.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (overScrollListener != null && overScrollListener.onOverScroll(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)) {
            return true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /** Loads more on reaching the bottom (when enabled) and passes scrolling on to the screen's listener. */
    private class BottomScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(CustomListView.this, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int first, int visible, int total) {
            if (autoLoadOnBottom && pullLoadEnable && !refreshing && total > getHeaderViewsCount() + getFooterViewsCount()
                    && first + visible >= total) {
                loadMore();
            }
            if (scrollListener != null) {
                scrollListener.onScroll(CustomListView.this, first, visible, total);
            }
        }
    }
}

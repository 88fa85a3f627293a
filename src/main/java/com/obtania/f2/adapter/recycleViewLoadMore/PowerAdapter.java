package com.obtania.f2.adapter.recycleViewLoadMore;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtania.f2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Data rows from {@link #list}, followed by one footer row once there is data and a load-more
 * listener. The footer shows a spinner while more pages may come (and asks the listener for the
 * next page when it comes into view), "no more" once load-more is off, or a load error that
 * retries on tap. With no data, the empty view (if set) is the only row.
 */
public abstract class PowerAdapter<T> extends RecyclerView.Adapter<PowerHolder<T>> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;

    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_ERROR = 3;

    protected List<T> list = new ArrayList<>();
    private boolean mEnableLoadMore;
    private boolean mLoadError;
    /**
     * Set once the listener was asked for a page, so re-binding the footer does not ask again until
     * data, an error or a load-more change arrives.
     */
    private boolean mLoadMoreRequested;
    private OnLoadMoreListener mLoadMoreListener;
    private View mEmptyView;

    public abstract PowerHolder<T> onViewHolderCreate(ViewGroup parent, int viewType);

    public abstract void onViewHolderBind(PowerHolder<T> holder, int position);

    /**
     * Copies the items into the adapter's own list, replacing what it held.
     */
    public void setList(List<T> data) {
        if (data != list) {
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
        }
        resetLoadState();
        notifyDataSetChanged();
    }

    public void appendList(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = list.size();
        list.addAll(data);
        resetLoadState();
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, data.size());
            // The footer moved down; binding it again lets it ask for the next page if it is
            // still in view.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public List<T> getList() {
        return list;
    }

    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
        mLoadMoreRequested = false;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Becomes the list's adapter. In a grid, the footer and the empty view take a whole row.
     */
    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_FOOTER || type == TYPE_EMPTY ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * The last page failed: the footer shows the error until it is tapped or data arrives.
     */
    public void loadMoreError() {
        mLoadError = true;
        mLoadMoreRequested = false;
        if (hasFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    private void resetLoadState() {
        mLoadError = false;
        mLoadMoreRequested = false;
    }

    private boolean hasFooter() {
        return !list.isEmpty() && mLoadMoreListener != null;
    }

    private boolean showsEmptyView() {
        return list.isEmpty() && mEmptyView != null;
    }

    private int getLoadState() {
        if (mLoadError) {
            return STATE_ERROR;
        }
        return mEnableLoadMore ? STATE_LOADING : STATE_NO_MORE;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return list.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        if (position >= list.size()) {
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public PowerHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder<>(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.poweradapter_footer, parent, false));
        }
        if (viewType == TYPE_EMPTY) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PowerHolder<>(frame);
        }
        return onViewHolderCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull PowerHolder<T> holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_FOOTER) {
            bindFooter((FooterHolder<T>) holder);
        } else if (type == TYPE_EMPTY) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (mEmptyView.getParent() != frame) {
                if (mEmptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
                }
                frame.removeAllViews();
                frame.addView(mEmptyView);
            }
        } else {
            onViewHolderBind(holder, position);
        }
    }

    private void bindFooter(FooterHolder<T> footer) {
        switch (getLoadState()) {
            case STATE_LOADING:
                footer.progressBar.setVisibility(View.VISIBLE);
                footer.content.setText("");
                footer.itemView.setOnClickListener(null);
                if (!mLoadMoreRequested && mLoadMoreListener != null) {
                    mLoadMoreRequested = true;
                    // Posted: the listener may change the adapter, which is not allowed while
                    // the list is laying out this row.
                    footer.itemView.post(() -> {
                        if (mLoadMoreListener != null) {
                            mLoadMoreListener.onLoadMore();
                        }
                    });
                }
                break;
            case STATE_NO_MORE:
                footer.progressBar.setVisibility(View.GONE);
                footer.content.setText(R.string.text_no_more);
                footer.itemView.setOnClickListener(null);
                break;
            default:
                footer.progressBar.setVisibility(View.GONE);
                footer.content.setText(R.string.text_load_error);
                footer.itemView.setOnClickListener(v -> {
                    mLoadError = false;
                    mLoadMoreRequested = true;
                    footer.progressBar.setVisibility(View.VISIBLE);
                    footer.content.setText("");
                    footer.itemView.setOnClickListener(null);
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                });
                break;
        }
    }

    private static class FooterHolder<T> extends PowerHolder<T> {
        final ProgressBar progressBar;
        final TextView content;

        FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.poweradapter_footer_progress);
            content = itemView.findViewById(R.id.poweradapter_footer_text);
        }
    }
}

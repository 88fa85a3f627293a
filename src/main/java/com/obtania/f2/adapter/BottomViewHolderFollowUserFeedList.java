/*
 * Footer holder for FollowUserFeedListAdapter's load-more list, rendering the state held in the
 * adapter's loadState. In state 1 it shows the spinner and calls the adapter's listener on every
 * bind; in 2 it shows the no-more text and ignores taps; in 3 it shows the error text and makes
 * the footer a tap-to-retry button. Values outside 1 to 3 leave the views as they were.
 */
package com.obtania.f2.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtania.f2.R;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreMineListener;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerHolder;

public class BottomViewHolderFollowUserFeedList<T> extends PowerHolder<T> {

    private final FrameLayout container;
    private final ProgressBar pb;
    private final TextView content;

    public BottomViewHolderFollowUserFeedList(View view) {
        super(view);
        container = view.findViewById(R.id.footer_container);
        pb = view.findViewById(R.id.progressbar);
        content = view.findViewById(R.id.content);
    }

    public void bindDateViewHome(final FollowUserFeedListAdapter adapter) {
        // The listener is fetched once per bind and may be null, so every use checks it first.
        final OnLoadMoreMineListener listener = adapter.getLoadMoreListener();
        switch (adapter.loadState) {
            // loading
            case 1:
                pb.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                content.setText("");
                // Clearing the click removes a retry handler set in state 3, so tapping while
                // loading starts no extra request.
                container.setOnClickListener(null);
                if (listener != null) {
                    listener.onLoadMoreMine();
                }
                break;
            // no more data
            case 2:
                pb.setVisibility(View.INVISIBLE);
                container.setVisibility(View.VISIBLE);
                container.setOnClickListener(null);
                content.setText(R.string.text_no_more);
                break;
            // load failed, tap to retry
            case 3:
                container.setVisibility(View.VISIBLE);
                pb.setVisibility(View.INVISIBLE);
                content.setText(R.string.text_load_error);
                // The click requests again and restores the spinner itself, without changing
                // loadState, which stays 3 until the adapter updates it.
                container.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLoadMoreMine();
                    }
                    content.setText("");
                    pb.setVisibility(View.VISIBLE);
                });
                break;

        }

    }
}

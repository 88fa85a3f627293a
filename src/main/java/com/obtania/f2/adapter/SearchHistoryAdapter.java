/*
 * Shows saved search keywords, each with its text and a remove icon, and turns taps into events
 * posted on the default EventBus. The adapter itself is the click listener for both views in every
 * row, and bindData stores the keyword as each view's tag so onClick can recover it. A tap on the
 * text posts a SearchEvent with 1 and the keyword, and a tap on the remove icon posts one with 2.
 * The rows change only when refreshData is given a new list.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtania.f2.R;
import com.obtania.f2.data.model.event.SearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	private List<String> mDataList = new ArrayList<>();
	private Context         mContext;
	private LayoutInflater  mInflater;

	public SearchHistoryAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void refreshData(List<String> dataList) {
		// Copies the given list, so later changes to the caller's list don't show until the next
		// refresh; a null argument throws here.
		mDataList = new ArrayList<>(dataList);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SearchHistoryHolder(mInflater.inflate(R.layout.item_search_history_view,parent,false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((SearchHistoryHolder)holder).bindData(mDataList.get(position));
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Views without a keyword tag are ignored.
		if (tag == null) return;
		String keyword = (String)tag;
		SearchEvent event = null;
		// Only the two ids wired in SearchHistoryHolder produce an event; any other id leaves
		// event null, and nothing is posted.
		switch (v.getId()) {
			case R.id.search_history_keyword:
				event = new SearchEvent(1,keyword);
				break;
			case R.id.search_history_remove:
				event = new SearchEvent(2,keyword);
				break;
		}
		if (event != null) {
			EventBus.getDefault().post(event);
		}
	}

	public class SearchHistoryHolder extends RecyclerView.ViewHolder {

		private View itemView;
		private ImageView removeView;
		private TextView keywordView;

		public SearchHistoryHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			removeView = itemView.findViewById(R.id.search_history_remove);
			keywordView = itemView.findViewById(R.id.search_history_keyword);
			// Listeners are set once per holder, not per bind, because the tag set in bindData
			// already carries the current keyword.
			removeView.setOnClickListener(SearchHistoryAdapter.this);
			keywordView.setOnClickListener(SearchHistoryAdapter.this);
		}

		public void bindData(String keyword) {
			removeView.setTag(keyword);
			keywordView.setTag(keyword);
			// The row's own tag is also set, though this adapter makes only the two child views
			// clickable.
			itemView.setTag(keyword);
			keywordView.setText(keyword);
		}

	}
}

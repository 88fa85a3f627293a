/*
 * Shows topic results as rounded cover images with a participant count, and passes the tapped
 * row's topic to FeedTopicChatActivity.actionStart. The adapter owns its data list: refreshData
 * empties it and appends, appendList adds more, and each ends in a full redraw. The adapter is the
 * click listener for every row and reads the TopicBean stored as the row's tag at bind time, so it
 * never needs a position.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.R;
import com.obtania.f2.activity.FeedTopicChatActivity;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.TopicBean;
import com.obtania.f2.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeTopicListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	private Context                mContext;
	private LayoutInflater         mInflater;
	private List<TopicBean>        mDataList;
	/**
	 * One set of options shared by all rows: the same placeholder while loading and on failure,
	 * GlideRoundTransform with the value 5, and no fade-in.
	 */
	private RequestOptions         options = new RequestOptions() //圆角裁剪
			.placeholder(R.drawable.search_topic_placeholder)
			.error(R.drawable.search_topic_placeholder)
			.transform(new GlideRoundTransform(5))
			.dontAnimate();
	public SearchHomeTopicListAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mDataList = new ArrayList<>();
	}

	/**
	 * Returns the live list, not a copy; changing it without a notify call leaves the shown rows
	 * out of date.
	 */
	public List<TopicBean> getDataList() {
		return mDataList;
	}

	public void refreshData(List<TopicBean> topicList) {
		// Null is ignored and keeps the current rows, whereas an empty list clears them.
		if (topicList == null) {
			return;
		}
		mDataList.clear();
		appendList(topicList);
	}

	/**
	 * Adds to the end of the owned list; a null argument throws from addAll.
	 */
	public final void appendList(List<TopicBean> topicList) {
		int oldCount = mDataList.size();
		mDataList.addAll(topicList);
		if (oldCount == 0) {
			notifyDataSetChanged();
		} else {
			notifyDataSetChanged();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TopicHolder(mInflater.inflate(R.layout.item_search_topic_view, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((TopicHolder)holder).bindData(mDataList.get(position));
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag == null) return;
		TopicBean topicBean = (TopicBean)tag;
		// Only getTopic() is handed on, together with the context the adapter was built with.
		FeedTopicChatActivity.actionStart(mContext,topicBean.getTopic());
	}

	public class TopicHolder extends RecyclerView.ViewHolder {

		private View      itemView;
		private ImageView topicImageView;
		private TextView  joinCountView;

		public TopicHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			topicImageView = itemView.findViewById(R.id.topic_image);
			joinCountView = itemView.findViewById(R.id.topic_joincount);
			// Set on the whole row once per holder; the current topic comes from the tag.
			itemView.setOnClickListener(SearchHomeTopicListAdapter.this);
		}

		public void bindData(TopicBean topicBean) {
			itemView.setTag(topicBean);
			Glide.with(mContext).load(ApiUtils.fileHost("http://resources.example/")+topicBean.getTopicImageUrl()).apply(options).into(topicImageView);
			// The count is followed by the fixed text "人参与", so a count of 12 shows as "12人参与".
			joinCountView.setText(topicBean.getPtCount()+"人参与");
		}
	}
}

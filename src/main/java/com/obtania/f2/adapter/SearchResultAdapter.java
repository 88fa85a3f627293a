/*
 * Lists users found by a search with avatar, name, number, signature and a follow-state icon, and
 * opens PersonHomePageActivity for the tapped user. refreshData clears and appends, and appendList
 * adds a page. The first batch into an empty list gets a full redraw, and later batches get only
 * an insert notice for the new range. Each row carries its UserBean as its tag, so the adapter, as
 * click listener for all rows, reads the user from the tapped view and passes its uid as a long
 * extra named "uid".
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtania.f2.R;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.data.model.response.UserBean;
import com.obtania.f2.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	private Context               mContext;
	private LayoutInflater        mInflater;
	private List<UserBean> mDataList;
	public SearchResultAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mDataList = new ArrayList<>();
	}


	/**
	 * Returns the live list, not a copy.
	 */
	public List<UserBean> getDataList() {
		return mDataList;
	}

	public void refreshData(List<UserBean> list) {
		// Null is ignored and keeps the current rows.
		if (list == null) {
			return;
		}
		mDataList.clear();
		appendList(list);
	}

	public final void appendList(List<UserBean> list) {
		int oldCount = mDataList.size();
		mDataList.addAll(list);
		int newCount = mDataList.size();
		// Example: 20 rows are held and 10 arrive, so oldCount is 20, newCount is 30, and 10 rows
		// are announced from position 20 onward.
		int append = newCount - oldCount;
		if (oldCount == 0) {
			// An empty list has no old rows to animate against, so a plain redraw is used.
			notifyDataSetChanged();
		} else {
			notifyItemRangeInserted(oldCount,append);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SearchResultHolder(mInflater.inflate(R.layout.item_search_result_view, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((SearchResultHolder)holder).bindData(mDataList.get(position));
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag == null) return;
		UserBean userBean = (UserBean)tag;
		Intent intent = new Intent(mContext, PersonHomePageActivity.class);
		// The cast fixes the extra as a long, so the receiver must read it with a long getter.
		intent.putExtra("uid",(long) userBean.getUid());
		mContext.startActivity(intent);
	}

	public class SearchResultHolder extends RecyclerView.ViewHolder {

		private View      itemView;
		public  ImageView iv_head;//头像
		public  TextView  tv_name;//名字
		public  TextView  tv_onionNo;//洋葱号
		public  TextView  tv_signature;//签名
		public  ImageView iv_state;//关注状态

		public SearchResultHolder(View v) {
			super(v);
			this.itemView = v;
			iv_head = itemView.findViewById(R.id.iv_head);
			tv_name = itemView.findViewById(R.id.tv_name);
			tv_onionNo = itemView.findViewById(R.id.tv_onionNo);
			tv_signature = itemView.findViewById(R.id.tv_signature);
			iv_state = itemView.findViewById(R.id.iv_state);
			itemView.setOnClickListener(SearchResultAdapter.this);
		}

		public void bindData(UserBean searchBean) {
			itemView.setTag(searchBean);
			// A non-empty avatar name goes through Utils.getResourceIdByName and is loaded by
			// Glide. An empty or null avatar shows the default head image.
			if (!TextUtils.isEmpty(searchBean.getAvatar())) {
				Glide.with(mContext).load(Utils.getResourceIdByName(searchBean.getAvatar())).into(iv_head);
			} else {
				iv_head.setImageResource(R.drawable.icon_page_head_default);
			}
			tv_name.setText(searchBean.getName());
			// The number is prefixed with the fixed label "洋葱号 " and a space.
			tv_onionNo.setText("洋葱号 "+searchBean.getOnionNo());
			tv_signature.setText(searchBean.getSignature());
			// Only 0, 1 and 2 set an icon; any other value leaves whatever icon a recycled row
			// last showed.
			switch (searchBean.getFollowStatus()) {
				case 0:
					iv_state.setImageResource(R.drawable.search_page_icon_focus);
					break;
				case 1:
					iv_state.setImageResource(R.drawable.search_page_icon_followed);
					break;
				case 2:
					iv_state.setImageResource(R.drawable.search_page_icon_mutual);
					break;
			}
		}
	}
}

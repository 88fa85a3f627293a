/*
 * Binds user feedback rows into a load-more list, one inflated user_feed_item view per row,
 * showing who wrote the entry, when, and what it says. PowerAdapter calls onViewHolderCreate to
 * build a ContentHolder and onViewHolderBind to fill it from the inherited list at that position.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtania.f2.R;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerHolder;
import com.obtania.f2.data.model.response.FeedbackRows;
import com.obtania.f2.utils.CalculationUtils;

/**
 * Title: UserFeedbackAdapter
 * Description:
 * 用户反馈列表，关于我
 */
public class UserFeedbackAdapter extends PowerAdapter<FeedbackRows> {
    private Context mContext;
    private LayoutInflater mInflater; // 获取解析器

    /**
     * Finds the four item views once per inflated row, so each later bind only has to set text.
     */
    private class ContentHolder extends PowerHolder<FeedbackRows> {
        private TextView feed_name;
        private TextView feed_time;
        private TextView feed_content;
        private LinearLayout ll_feed_back;

        public ContentHolder(View itemView) {
            super(itemView);
            ll_feed_back = itemView.findViewById(R.id.ll_feed_back);
            feed_name = itemView.findViewById(R.id.feed_name);
            feed_time = itemView.findViewById(R.id.feed_time);
            feed_content = itemView.findViewById(R.id.feed_content);

        }

        public void setContentHolderData(FeedbackRows feedbackRows, int position) {
          // Role 1 labels the row as the user's own feedback and role 2 as a customer-service
          // reply; any other role value leaves the name text as it was.
          int role=feedbackRows.getRole();
          if (role==1){
              feed_name.setText("我的反馈");
          }else if (role==2){
              feed_name.setText("客服回复");
          }

            // The creation time goes to CalculationUtils with the year-month-day hour-minute
            // pattern to produce the displayed date text.
            feed_time.setText(CalculationUtils.getStringDateBySecond(feedbackRows.getCreateTime(),CalculationUtils.MINUS_YEAR_MONTH_DAY_HOUR_MIN));
            feed_content.setText(feedbackRows.getContent());
        }
    }

    public UserFeedbackAdapter(Context context) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public PowerHolder<FeedbackRows> onViewHolderCreate(ViewGroup viewGroup, int itemViewType) {
        return new ContentHolder(mInflater.inflate(R.layout.user_feed_item, viewGroup, false));
    }

    @Override
    public void onViewHolderBind(PowerHolder<FeedbackRows> holder, int position) {
        // The cast holds because onViewHolderCreate only ever creates ContentHolder instances.
        ContentHolder contentHolder = (ContentHolder) holder;
        contentHolder.setContentHolderData(list.get(position), position);
    }
}

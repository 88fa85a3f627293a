/*
 * Shows gold balance records, one row each with the formatted time, the record's comment and the
 * amount. Type 1 records get a leading "+" and pink text; other types are printed black with no
 * sign added.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtania.f2.R;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerHolder;
import com.obtania.f2.data.model.response.GoldDetailsResult;
import com.obtania.f2.utils.DateUtils;

import java.util.Date;

/**
 * Rows come from the list inherited from PowerAdapter, and each holds one
 * GoldDetailsResult.ListBean.
 */
public class GoldDetailsAdapter extends PowerAdapter<GoldDetailsResult.ListBean> {
    private Context mContext;

    public GoldDetailsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public PowerHolder<GoldDetailsResult.ListBean> onViewHolderCreate(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_gold_details, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onViewHolderBind(PowerHolder<GoldDetailsResult.ListBean> holder, int position) {
        ViewHolder goldDetailsHolder = (ViewHolder) holder;
        // createTime is read as epoch milliseconds by Date and shown with two spaces between the
        // date and the time.
        String date = DateUtils.getFormatTime(new Date(list.get(position).createTime), "yyyy-MM-dd  HH:mm");
        goldDetailsHolder.mTvDate.setText(date);
        goldDetailsHolder.mTvDetails.setText(list.get(position).comment);
        StringBuilder goldNumBuilder = new StringBuilder();
        // Only type 1 gets the plus sign. Other types rely on the sign of doubleMoney itself, so a
        // negative amount shows its own minus.
        if (list.get(position).type == 1) {
            goldNumBuilder.append("+");
            goldDetailsHolder.mTvGoldNum.setTextColor(mContext.getResources().getColor(R.color.text_color_pink));
        } else {
            goldDetailsHolder.mTvGoldNum.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Always two decimals in the default locale; for example, type 1 with 3.5 shows "+3.50".
        goldNumBuilder.append(String.format("%.2f", list.get(position).doubleMoney));
        goldDetailsHolder.mTvGoldNum.setText(goldNumBuilder.toString());
    }

    /**
     * Holds the three text views that onViewHolderBind fills.
     */
    public class ViewHolder extends PowerHolder<GoldDetailsResult.ListBean> {
        private TextView mTvDetails;
        private TextView mTvDate;
        private TextView mTvGoldNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvDetails = itemView.findViewById(R.id.tv_details);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvGoldNum = itemView.findViewById(R.id.tv_gold_num);
        }
    }
}

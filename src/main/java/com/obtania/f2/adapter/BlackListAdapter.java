/*
 * Lists blocked users in a RecyclerView, each item_blacklist row showing nickname, avatar and
 * signature. Tapping a row opens a custom confirmation dialog, and confirming hands that user's id
 * and row position to the presenter's delBlackList. The adapter works directly on the list it was
 * given: setList replaces its contents and appendList adds to them, each followed by a full
 * refresh.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtania.f2.R;
import com.obtania.f2.data.model.response.BlackListBean;
import com.obtania.f2.presenter.BlackListPresenter;
import com.obtania.f2.utils.Utils;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.MessageViewHolder> {

    private BlackListPresenter presenter;

    public Context context;

    private LayoutInflater mInflater;

    /**
     * The same list object the constructor received, not a copy, so it must be modifiable: setList
     * clears it, appendList adds to it, and the caller sees both changes.
     */
    private List<BlackListBean.DBean.ListBean> mDatas;

    public BlackListAdapter(Context context, BlackListPresenter presenter, List<BlackListBean.DBean.ListBean> datas) {
        this.presenter = presenter;
        this.context = context;
        this.mDatas = datas;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(mInflater.inflate(R.layout.item_blacklist, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        final BlackListBean.DBean.ListBean bean = mDatas.get(position);
        holder.tv_name.setText(bean.getNickname());
        Utils.setUserAvatar(holder.iv_head, bean.getAvatar());
        holder.tv_content.setText(bean.getSignature());
        // The listener closes over this binding's bean and position, so confirming removes the
        // user shown in this row and passes the index the row had when bound.
        holder.rl_layout.setOnClickListener(v -> {
            showRemoveFromBlacklistDialog(bean.getNickname(), bean.getId(), position);
        });
    }

    public void showRemoveFromBlacklistDialog(String name, int id, int position) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.my_dialog).create();
        // A transparent window background leaves only the inflated item_dialog layout to draw the
        // dialog's visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = View.inflate(context, R.layout.item_dialog, null);
        dialog.setView(v, 0, 0, 0, 0);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        TextView tv_ok = v.findViewById(R.id.tv_ok);
        TextView tv_title = v.findViewById(R.id.tv_title);
        tv_title.setText("确认将" + name + "移出黑名单吗？");
        tv_cancel.setOnClickListener(v1 -> dialog.dismiss());
        tv_ok.setOnClickListener(v12 -> {
            // The dialog is closed before the presenter request starts, so it is gone whatever the
            // request does next.
            dialog.dismiss();
            presenter.delBlackList(id, position);
        });
        dialog.show();
    }

    /**
     * A null list is ignored and the rows stay; an empty list clears every row, since nothing is
     * appended before the refresh.
     */
    public void setList(List list) {
        if (list == null) {
            return;
        }
        mDatas.clear();
        appendList(list);
    }

    /**
     * Unlike setList it has no null check; notifyDataSetChanged redraws every row, not only the
     * added ones.
     */
    public final void appendList(List list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class MessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name, tv_content;
        public LinearLayout rl_layout;

        public MessageViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_layout = itemView.findViewById(R.id.rl_layout);
        }
    }


}

package com.obtania.f2.message.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.message.bean.VideoBean;
import com.obtania.f2.message.model.Conversation;
import com.obtania.f2.message.model.CustomMessage;
import com.obtania.f2.message.model.NormalConversation;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.CircleImageView;
import com.tencent.TIMCustomElem;

import java.util.List;

import org.json.JSONObject;

/**
 * Lists conversations with a name, avatar, last-message preview, time and unread badge.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {
    private List<Conversation> conversations;
    private Context context;

    private int resourceId;

    public ConversationAdapter(Context context, int resourceId, List<Conversation> conversations) {
        this.resourceId = resourceId;
        this.context = context;
        this.conversations = conversations;
    }

    //点击事件监听接口，供外部使用
    public static interface OnItemClickLitener {
        void onItemClick(View view, int postion);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemMenuClickLitener {
        void OnItemMenuClick(int postion);
    }

    private OnItemMenuClickLitener menuClickLitener;

    //菜单点击监听
    public void setMenuClickLitener(OnItemMenuClickLitener menuClickLitener) {
        this.menuClickLitener = menuClickLitener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public CircleImageView avatar;
        public TextView lastMessage;
        public TextView time;
        public TextView unread;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.name);
            avatar = view.findViewById(R.id.avatar);
            lastMessage = view.findViewById(R.id.last_message);
            time = view.findViewById(R.id.message_time);
            unread = view.findViewById(R.id.unread_num);
        }
    }

    @Override
    public ConversationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(FApplication.getContext()).inflate(resourceId, parent, false);
        return new ConversationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConversationAdapter.ViewHolder holder, int position) {
        Conversation data = conversations.get(position);
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, so it follows the row after inserts or
                // removals.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });
        }
        holder.itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Only normal conversations get the delete menu entry, and item id 1 is that
                // entry.
                if (data instanceof NormalConversation) {
                    MenuItem mi = menu.add(0, 1, 0, FApplication.getContext().getResources().getString(R.string.conversation_del));
                    mi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case 1:
                                    if (data != null && menuClickLitener != null) {
                                        menuClickLitener.OnItemMenuClick(position);
                                    }
                                    break;

                            }
                            // Returning false leaves the menu event unconsumed.
                            return false;
                        }
                    });
                }
            }
        });

        // The account "10000" shows a fixed name and a bundled avatar instead of its own profile.
        if ((!TextUtils.isEmpty(data.getIdentify()))&& "10000".equals(data.getIdentify()))
        {
            holder.tvName.setText("洋葱小助手");
            Bitmap mBitmap= BitmapFactory.decodeResource(FApplication.getInstance().getResources(), R.drawable.onion_butler_head);
            holder.avatar.setImageBitmap(mBitmap);
            if(data instanceof NormalConversation){
                //普通消息
                NormalConversation c = (NormalConversation) data;
                if (c.getLastMessage() instanceof CustomMessage){
                    CustomMessage customMessage=(CustomMessage) c.getLastMessage();
                    // The first element of the custom message is taken as a TIMCustomElem, and its
                    // bytes are read as JSON text in the platform default charset.
                    byte[] data1 = ((TIMCustomElem) customMessage.getMessage().getElement(0)).getData();
                    String jsonStr = new String(data1);
                    try {
                        JSONObject jsonObject=new JSONObject(jsonStr);
                        String version = jsonObject.optString("version");
                        // A version above 1.0 means this app cannot render the message. For
                        // example, "1.1" shows the update hint in gray, while "1.0" or no version
                        // shows tips. An unparsable version lands in the catch and is only
                        // printed.
                        if (!TextUtils.isEmpty(version) && 1.0f<Float.parseFloat(version)){
                            holder.lastMessage.setText("[主人，当前版本不支持此类消息，请先去更新最新版本哟!]");
                            holder.lastMessage.setTextColor(context.getResources().getColor(R.color.text_gray));
                        }else {
                            String tips = jsonObject.optString("tips");
                            holder.lastMessage.setText(tips);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        else
        {
            holder.tvName.setText(data.getName());
            Utils.setUserAvatar(holder.avatar, data.getFaceUrl());
            if(data instanceof NormalConversation){
                //普通消息
                NormalConversation c = (NormalConversation) data;
                if (c.getLastMessage() instanceof CustomMessage){
                    CustomMessage customMessage=(CustomMessage) c.getLastMessage();
                    try {
                        // Any cast, JSON or number failure in this block blanks the preview.
                        byte[] data1 = ((TIMCustomElem) customMessage.getMessage().getElement(0)).getData();
                        String jsonStr = new String(data1);
                        JSONObject jsonObject=new JSONObject(jsonStr);
                        String version = jsonObject.optString("version");
                        VideoBean videoBean=new Gson().fromJson(jsonStr,VideoBean.class);
                        if ( !TextUtils.isEmpty(videoBean.getVersion()) && 1.0f<Float.parseFloat(version)){
                            holder.lastMessage.setText("[主人，当前版本不支持此类消息，请先去更新最新版本哟!]");
                            holder.lastMessage.setTextColor(context.getResources().getColor(R.color.text_gray));
                        }else {
                            holder.lastMessage.setText(customMessage.getSummary(c.getLast2Message()));
                        }

                    } catch (Exception e) {
                        holder.lastMessage.setText("");
                    }
                }
            }}
        // Multiplied by 1000L so showTime gets milliseconds, e.g. 1500 becomes 1500000.
        holder.time.setText( Utils.showTime(data.getLastMessageTime() * 1000L));
        long unreadnum = data.getUnreadNum();
        // Zero or negative counts hide the badge with INVISIBLE, which keeps its space in the
        // layout.
        if (unreadnum <= 0){
            holder.unread.setVisibility(View.INVISIBLE);
        }else {
            holder.unread.setVisibility(View.VISIBLE);
            String unread = String.valueOf(unreadnum);
            // Counts above 99, e.g. 100, show the time_more string instead; 99 is still shown as a
            // number.
            if (unreadnum > 99){
                unread = FApplication.getContext().getResources().getString(R.string.time_more);
            }
            holder.unread.setText(unread);
        }
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}

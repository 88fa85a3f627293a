/*
 * Message subclass that wraps a TIMMessage whose first element is a custom element carrying a JSON
 * payload. Incoming messages are parsed into a Type: TYPING when userAction is 14 and the param is
 * not the end marker, otherwise INVALID. Outgoing ones are built by encoding a typing-status JSON,
 * or a caller's string, into a new custom element. The render methods from Message mostly set the
 * time text and show or hide it with two images according to hasTime. getSummary and
 * getVideoMsgStr produce list and call text from the element's ext field and from a DataBean
 * action code.
 */
package com.obtania.f2.message.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obtania.f2.activity.VideoPlayerActivity;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.message.adapters.ChatAdapter;
import com.obtania.f2.message.adapters.ViewHolder;
import com.obtania.f2.message.bean.DataBean;
import com.obtania.f2.message.bean.VideoBean;
import com.obtania.f2.message.utils.TimeUtil;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.Utils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */
public class CustomMessage extends Message {

    /**
     * userAction value that marks a typing-status payload, used both when building one and when
     * parsing.
     */
    private final int TYPE_TYPING = 14;
    private String desc;
    private String data;
    private Type type;
    private String TAG = getClass().getSimpleName();

    public enum Type{
        TYPING,
        INVALID,
    }

    public CustomMessage(){
        message = new TIMMessage();
    }

    public CustomMessage(TIMMessage message){
        this.message = message;
        // Assumes element 0 is a TIMCustomElem; any other element type makes the cast throw
        // ClassCastException.
        parse(((TIMCustomElem)message.getElement(0)).getData());
    }

    public CustomMessage(Type type){
        message = new TIMMessage();
        // Stays empty for any type other than TYPING, so an INVALID message is built with a
        // zero-length payload.
        String data = "";
        JSONObject jsonObject = new JSONObject();
        try{
            switch (type){
                case TYPING:
                    jsonObject.put("userAction", TYPE_TYPING);
                    // Param sent while typing; parse maps it back to TYPING, while the matching
                    // _End value maps to INVALID.
                    jsonObject.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = jsonObject.toString();
                    break;
            }
        } catch (JSONException e) {
            FLog.e(TAG, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    public CustomMessage(String data){
        this.data = data;
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /**
     * Each call adds another custom element to the message. parse and getSummary read only element
     * 0.
     */
    public void setData(String data){
        this.data = data;
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * 解析自定义消息
     *
     * @param data
     */
    private void parse(byte[] data) {
        // Starts as INVALID, so any parse failure or non-typing action leaves that result.
        type = Type.INVALID;
        try {

            String customStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(customStr);
            // optInt yields 0 when userAction is missing or not numeric, which falls through to
            // INVALID.
            int userAction = jsonObject.optInt("userAction");
            if (userAction == TYPE_TYPING) {
                type = Type.TYPING;
                // getString throws JSONException when actionParam is missing. Because type was set
                // on the line above, such a payload keeps TYPING.
                this.data = jsonObject.getString("actionParam");
                // Example: userAction 14 with actionParam EIMAMSG_InputStatus_End ends INVALID.
                // With EIMAMSG_InputStatus_Ing it ends TYPING, and data holds that param.
                if (this.data.equals("EIMAMSG_InputStatus_End"))
                    type = Type.INVALID;
            }
        } catch (IOException e) {
            FLog.e(TAG, "parse json error");
        } catch (JSONException e) {
            FLog.e(TAG, "parse json error");
        }
    }

    /**
     * Does nothing for custom messages.
     */
    @Override
        public void save() {
    }

    /**
     * Maps the bean's user action code to display text, choosing the wording by whether the
     * current user sent this message. A null bean, 129, 130 and any unlisted code all return an
     * empty string.
     */
    public String getVideoMsgStr(DataBean callBean) {

        if (callBean == null) {

            return "";
        }
        String descStr = "";
        switch (callBean.getUserAction()) {
            case 129:

                break;
            case 130:

                break;
            case 131:

                if (message.isSelf()) {
                    descStr = "已取消";

                } else {

                    descStr = "对方已取消";
                }
                break;
            case 132:

                if (message.isSelf()) {
                    descStr = "对方未接听";
                } else {
                    descStr = "对方已取消";
                }
                break;
            case 133:

                descStr = "已拒绝，聊天结束";
                break;
            case 134:

                // getChatingTime defaults to an empty string in Message, so an unset duration
                // yields only the prefix. A value such as 03:20 yields the prefix followed by
                // 03:20. The exact hang-up text is used as it is.
                if (!TextUtils.isEmpty(getChatingTime()) && getChatingTime().equals("已挂断")) {
                    descStr = getChatingTime();
                } else {
                    descStr = "通话时长" + getChatingTime();
                }

                break;
            case 135:

                if (message.isSelf()) {
                    descStr = "对方忙线中";
                } else {
                    descStr = "忙线未接听";
                }
                break;
        }
        return descStr;
    }


    //获取会话摘要
    public String getSummary(Message message) {
        // Returns the video label when element 0's ext decodes to CallNotification. Otherwise the
        // text depends on who sent this message and the passed one. Trace: this sent by self and
        // the argument not by self gives 你回复了消息. This sent by self, with the argument by self or
        // null, gives 你发了消息. This not sent by self gives 给你发了消息 whatever the argument.
        TIMCustomElem element = (TIMCustomElem) this.message.getElement(0);
        byte[] data1 = element.getExt();
        String ext = new String(data1);

        if (!TextUtils.isEmpty(ext) && ext.equals("CallNotification")) {

            return "[视频消息]";
        } else {
            return isSelf() ? message != null ? message.isSelf() ? "你发了消息" : "你回复了消息" : "你发了消息" : "给你发了消息";
        }


    }

    @Override
    public String getSummary() {
        // Returns an empty string, where the base class returns null.
        return "";
    }

    @Override
    public void showMessage(ChatAdapter.TextViewHolder holder) {
        // hasTime, set through Message.setHasTime, shows or hides the time label and both images
        // together. The time text is set even when hidden.
        holder.tv_time.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.tv_time.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        holder.img_1.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.img_2.setVisibility(hasTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(ChatAdapter.MessageUpHolder holder) {
        holder.tv_time.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.tv_time.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        holder.img_1.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.img_2.setVisibility(hasTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(ChatAdapter.HelperYangNotificationHolder holder) {
        holder.tv_time.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.tv_time.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        holder.img_1.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.img_2.setVisibility(hasTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(ChatAdapter.HelperActiveHolder holder) {
        holder.tv_time.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.tv_time.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        holder.img_1.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.img_2.setVisibility(hasTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(ChatAdapter.HelperNotificationHolder holder) {
        holder.tv_time.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.tv_time.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        holder.img_1.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.img_2.setVisibility(hasTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(ChatAdapter.MessageHelpUpHolder holder) {
        holder.tv_time.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.tv_time.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        holder.img_1.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.img_2.setVisibility(hasTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(ChatAdapter.NotKnowHolder holder) {
        // Unknown holders never show the time row, whatever hasTime is.
        holder.tv_time.setVisibility(View.GONE);
        holder.img_1.setVisibility(View.GONE);
        holder.img_2.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(ViewHolder holder, Context context) {

    }

    /**
     * 会话内视频是否卡片
     *
     * @param holder
     */
    @Override
    public void showMessage(ChatAdapter.VideoViewHolder holder, VideoBean videoBean) {

        // The source card shows only for a received message whose VideoBean has a msg with
        // non-empty tags. videoBean itself must be non-null here.
        if (videoBean.getMsg() != null && !TextUtils.isEmpty(videoBean.getMsg().getTags()) && !message.isSelf()) {
            holder.tv_form_card.setVisibility(View.VISIBLE);
            holder.tvFrom.setText("消息来源于" + Utils.showTime(videoBean.getMsg().getDate()) + "你发布的" + videoBean.getMsg().getTags() + "话题视频");
        } else {
            holder.tv_form_card.setVisibility(View.GONE);
        }
        holder.tv_time.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.tv_time.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        holder.img_1.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.img_2.setVisibility(hasTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(ChatAdapter.FeedTopicHolder holder) {
        holder.tv_time.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.tv_time.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        holder.img_1.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.img_2.setVisibility(hasTime ? View.VISIBLE : View.GONE);
    }

    private void showVideo(String videoPath, Context context) {

        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // Two extras use the key path: an int 1 on the intent, and a VideoInfo inside the bundle
        // stored under bundle.
        intent.putExtra("path", 1);
        Bundle bundle = new Bundle();
        VideoInfo videoInfo = new VideoInfo();
        // The string returned by ApiUtils.fileHost is joined directly to videoPath, with no
        // separator added.
        videoInfo.videoUrl = ApiUtils.fileHost("http://resources.videohost.example/") + videoPath;
        bundle.putParcelable("path", videoInfo);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);

    }

    private void setVideoEvent(ViewHolder holder, String videoPath, Context context) {
        getBubbleView(holder).setOnClickListener(view -> showVideo(videoPath,context));
    }

}

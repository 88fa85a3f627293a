/*
 * Shows one conversation as a scrolling message list and hands user actions to a ChatPresenter,
 * which reports back through the ChatView methods here. onCreate reads the peer's identify, name,
 * avatar and conversation type from the intent. It builds the presenter and an adapter over
 * messageList, loads the first page and queries blacklist state. Loaded pages are put in front of
 * the list: call notification rows are dropped or given a duration label, and single messages are
 * added at the end. The call button re-checks blacklist and follow state before opening
 * CallActivity, and the title's more button and one shared alert dialog handle blacklisting and
 * following.
 */
package com.obtania.f2.message.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.ReportActivity;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.response.CheckBlackListResult;
import com.obtania.f2.ilive.view.CallActivity;
import com.obtania.f2.message.adapters.ChatAdapter;
import com.obtania.f2.message.bean.DataBean;
import com.obtania.f2.message.bean.VideoBean;
import com.obtania.f2.message.event.MsgChatVideoEvent;
import com.obtania.f2.message.model.Message;
import com.obtania.f2.message.model.MessageFactory;
import com.obtania.f2.message.presenter.ChatPresenter;
import com.obtania.f2.message.utils.MediaUtil;
import com.obtania.f2.message.view.OptionMenu;
import com.obtania.f2.message.view.OptionMenuView;
import com.obtania.f2.message.view.TemplateTitle;
import com.obtania.f2.message.viewfeatures.ChatView;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.ToastUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity implements ChatView, View.OnClickListener, OptionMenuView.OnOptionMenuClickListener {
    /**
     * Reads messageList directly, so every change to the list is followed by a notify call on this
     * adapter.
     */
    private ChatAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The same list instance is given to the adapter; index 0 is the top row and the last index is
     * the bottom row.
     */
    private List<Message> messageList = new ArrayList<>();
    private ChatPresenter presenter;
    private TIMConversationType type;
    public String faceUrl;
    private String identify;
    private String userName;
    public SmartRefreshLayout refreshLayout;
    public static final String TAG = ChatActivity.class.getName();
    private ViewGroup callRelativeLayout;
    private ImageView callRl_callBtn;
    private ImageView callRl_videoBtn;
    public AlertDialog alertDialog;
    public View alertView;
    public AlertDialog bottomDialog;
    public View bottomView;
    /**
     * Latest blacklist state for this peer; null until the first check returns, and replaced by
     * each later check.
     */
    public CheckBlackListResult.Result checkBlackResult;
    /**
     * Together with startData, holds the last answered call seen while scanning, kept across page
     * loads so a later closing row can be matched to it.
     */
    private String startCallUUid;
    private int startData;

    /**
     * Puts the four extras that onCreate reads, opens the chat and sends a "gotoVOIP" hit.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type, String userName,
                                 String faceUrl) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("userName", userName);
        intent.putExtra("faceUrl", faceUrl);
        context.startActivity(intent);
        FApplication.getInstance().sendAliCustomHitBuilder("gotoVOIP");
    }

    /**
     * Same as the overload above, but the conversation type is always C2C and a "tags" extra is
     * added.
     */
    public static void navToChat(Context context, String identify, String tags, String userName,
                                 String faceUrl) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", TIMConversationType.C2C);
        intent.putExtra("userName", userName);
        intent.putExtra("faceUrl", faceUrl);
        intent.putExtra("tags", tags);
        context.startActivity(intent);
        FApplication.getInstance().sendAliCustomHitBuilder("gotoVOIP");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Every extra may be null if the caller did not put it; identify is later passed to
        // Long.parseLong by the blacklist, follow and report code.
        identify = getIntent().getStringExtra("identify");
        userName = getIntent().getStringExtra("userName");
        faceUrl = getIntent().getStringExtra("faceUrl");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        presenter = new ChatPresenter(this, identify, type, Injection.provideUserInfoRepository());
        adapter = new ChatAdapter(this, messageList, this);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        callRelativeLayout = findViewById(R.id.call_rl);
        callRl_callBtn = findViewById(R.id.call_rl_call_btn);
        callRl_videoBtn = findViewById(R.id.call_rl_video_btn);
        callRl_callBtn.setOnClickListener(this);
        callRl_videoBtn.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        // The header's last-update TextView is a private field, so it is reached by reflection to
        // recolor it. Any failure is only printed, and the header is still installed with its
        // default color.
        try {
            Field field = classicsHeader.getClass().getDeclaredField("mLastUpdateText");
            field.setAccessible(true);
            TextView textView = (TextView) field.get(classicsHeader);
            textView.setTextColor(Color.parseColor("#666666"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.chat_title))
                .statusBarColor(R.color.white)
                .init();
        presenter.init();
        // The anchor is the message in the top row, or null when the list is empty.
        presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
        refreshLayout.setRefreshHeader(classicsHeader);
        // A pull-down loads another page anchored on the current top row; showMessageOnPull puts
        // it in front and ends the refresh.
        refreshLayout.setOnRefreshListener(refreshLayout ->
                presenter.getMessageOnPull(messageList.size() > 0 ? messageList.get(0).getMessage() : null));
        registerForContextMenu(recyclerView);
        // For identify "10000" the title is a fixed text, the more image is hidden and the call
        // bar is gone, so the blacklist menu and calling cannot be reached from this screen.
        if (!TextUtils.isEmpty(identify) && "10000".equals(identify)) {
            TemplateTitle templateTitle = findViewById(R.id.chat_title);
            templateTitle.setTitleText("洋葱小助手");
            templateTitle.setMoreImgGone();
            templateTitle.setBackListener((v) -> {
                finish();
            });
            callRelativeLayout.setVisibility(View.GONE);
        } else {
            TemplateTitle templateTitle = findViewById(R.id.chat_title);
            templateTitle.setTitleText(userName);
            templateTitle.setMoreImg(R.drawable.icon_more);
            templateTitle.setBackListener((v) -> {
                finish();
            });
            templateTitle.setMoreImgAction((v) -> showBottomDialog());
        }
        // Paired with unregister in onDestroy; receiveEvent gets events only between the two.
        EventBus.getDefault().register(this);
        presenter.checkBlacklist(Long.parseLong(identify));
    }

    /**
     * The dialog and its view are built once and reused. The label and click listener are set
     * again on each show because checkBlackResult can change between shows. A status of 1 counts
     * as blacklisted, and any other status or a null result counts as not blacklisted. This
     * decides whether the button asks to confirm or removes the entry at once.
     */
    public void showBottomDialog() {
        if (bottomDialog == null) {
            bottomDialog = new AlertDialog.Builder(ChatActivity.this).create();
            bottomView = View.inflate(ChatActivity.this, R.layout.item_blacklist_bottom_dialog, null);
        }
        TextView blacklistTex = bottomView.findViewById(R.id.btn_blacklist);
        boolean isBlack;
        if (checkBlackResult != null && 1 == checkBlackResult.getStatus()) {
            isBlack = true;
        } else {
            isBlack = false;
        }
        blacklistTex.setText(isBlack ? "解除拉黑" : "拉黑");
        bottomView.findViewById(R.id.btn_blacklist).setOnClickListener(v -> {
            bottomDialog.dismiss();
            if(!isBlack) {
                showAddToBlacklistDialog();
            } else {
                // Uses the id from the last check result; the branch is reached only when
                // checkBlackResult was non-null with status 1.
                presenter.delBlackList(checkBlackResult.getId());
            }
        });
        bottomView.findViewById(R.id.btn_cancel).setOnClickListener(v -> bottomDialog.dismiss());
        bottomDialog.setView(bottomView, 0, 0, 0, 0);
        // 设置dialog显示的位置
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = bottomDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f;
        bottomDialog.getWindow().setAttributes(lp);
        bottomDialog.show();
    }

    @Override
    public void delBlackListSuccess() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) alertDialog.dismiss();
        }
        if (checkBlackResult != null) {
            checkBlackResult.setStatus(0);
        }
        presenter.checkBlacklist(Long.parseLong(identify));
        showToast("已解除拉黑");
    }

    /**
     * Confirming calls presenter.addBlacklist; addBlackListCallBackSuccess or
     * addBlackListCallBackFailure then dismisses the dialog.
     */
    public void showAddToBlacklistDialog() {
        // alertDialog and alertView are shared with the follow prompt in startCall. Title, OK
        // label and listeners are set again on each show for that reason.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this, R.style.my_dialog).create();
            alertView = View.inflate(this, R.layout.item_dialog, null);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView cancel = alertView.findViewById(R.id.tv_cancel);
        TextView mOk = alertView.findViewById(R.id.tv_ok);
        TextView tv_title = alertView.findViewById(R.id.tv_title);
        alertDialog.setView(alertView, 0, 0, 0, 0);
        tv_title.setText(R.string.blacklist);
        mOk.setText(R.string.confirm);
        cancel.setOnClickListener(v -> alertDialog.dismiss());
        mOk.setOnClickListener(v -> {
            alertDialog.dismiss();
            presenter.addBlacklist(Long.parseLong(identify));
        });
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the conversation read and stops any media playing whenever the screen leaves the
        // foreground, not only when it closes.
        presenter.readMessages();
        MediaUtil.getInstance().stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter before unregistering from EventBus.
        presenter.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMessage(TIMMessage message) {
        if (message != null) {
            FLog.d(TAG, "success msgid=" + message.getMsgId());
            for (Iterator<Message> it = messageList.iterator(); it.hasNext(); ) {
                Message m = it.next();
                FLog.d(TAG, "iterator msgid=" + m.getMessage().getMsgId());
                if (message.getCustomInt() != 0 && message.getCustomInt() == m.getMessage().getCustomInt()) {
                    it.remove();
                }
            }
        }
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            Message mMessage = MessageFactory.getMessage(message);
            // MessageFactory may return null for a message it cannot wrap; such a message is
            // skipped, but rows removed above stay removed.
            if (mMessage != null) {
                if (messageList.size() == 0) {
                    mMessage.setHasTime(null);
                } else {
                    mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                }
                messageList.add(mMessage);
                adapter.notifyDataSetChanged();
                recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void getMessageFailure(String errorMsg) {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        refreshLayout.finishRefresh();
        for (int i = 0; i < messages.size(); i++) {
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            if (i != messages.size() - 1) {
                mMessage.setHasTime(messages.get(i + 1));
                messageList.add(0, mMessage);
            } else {
                mMessage.setHasTime(null);
                messageList.add(0, mMessage);
            }
        }
        // The whole list is scanned from top to bottom, including rows from earlier loads. Element
        // 0 of every message is cast to TIMCustomElem, and only rows whose ext reads
        // "CallNotification" have their JSON data parsed. A parse failure on one row is printed
        // and the scan goes on.
        for (Iterator<Message> it = messageList.iterator(); it.hasNext(); ) {
            Message m = it.next();
            TIMCustomElem e = (TIMCustomElem) m.getMessage().getElement(0);
            byte[] ext = e.getExt();
            String tagName = new String(ext);
            try {
                if (!TextUtils.isEmpty(tagName) && tagName.equals("CallNotification")) {
                    byte[] b = e.getData();
                    String jsonString = new String(b);
                    DataBean gsonData = new Gson().fromJson(jsonString, DataBean.class);
                    FLog.d(TAG, "user data=" + jsonString);
                    if (gsonData.getUserAction() == 129) { //过滤掉拒绝接听通知
                        it.remove();
                    }
                    // The start time and call id are saved before the row is removed. Because the
                    // scan goes top to bottom, this happens before the matching closing row lower
                    // in the list is reached.
                    if (gsonData.getUserAction() == 130) { //接听
                        startData = gsonData.getCallDate();
                        startCallUUid = gsonData.getCallUUID();
                        it.remove();
                    }
                    if (gsonData.getUserAction() == 134) { //通话关闭
                        String chatingTime;
                        // Duration is end time minus saved start time, each part padded to two
                        // digits. For example, 3725 gives "01", "02", "05" and the label
                        // "01:02:05". 125 gives hour "00", so the label is "02:05". If the call id
                        // does not match the saved answer, or no answer was seen, the row gets the
                        // fixed hung-up text instead.
                        if (!TextUtils.isEmpty(startCallUUid) && startCallUUid.equals(gsonData.getCallUUID())) {
                            int time = gsonData.getCallDate() - startData;
                            DecimalFormat df = new DecimalFormat("00");
                            String hour = df.format(time / 3600);
                            String minute = df.format((time % 3600) / 60);
                            String second = df.format(time % 60);
                            if (!TextUtils.isEmpty(hour) && hour.equals("00")) {
                                chatingTime = new String(minute + ":" + second);
                            } else {
                                chatingTime = new String(hour + ":" + minute + ":" + second);
                            }
                        } else {
                            chatingTime = new String("已挂断");
                        }
                        m.setChatingTime(chatingTime);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the bottom row after the first page.
        recyclerView.getLayoutManager().scrollToPosition(messageList.size() - 1);
    }

    @Override
    public void showMessageOnPull(List<TIMMessage> messages) {
        refreshLayout.finishRefresh();
        int befSize = messageList.size();
        for (int i = 0; i < messages.size(); i++) {
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            if (i != messages.size() - 1) {
                mMessage.setHasTime(messages.get(i + 1));
                messageList.add(0, mMessage);
            } else {
                mMessage.setHasTime(null);
                messageList.add(0, mMessage);
            }
        }
        for (Iterator<Message> it = messageList.iterator(); it.hasNext(); ) {
            Message m = it.next();
            TIMCustomElem e = (TIMCustomElem) m.getMessage().getElement(0);
            byte[] ext = e.getExt();
            String tagName = new String(ext);
            try {
                if (!TextUtils.isEmpty(tagName) && tagName.equals("CallNotification")) {
                    byte[] b = e.getData();
                    String jsonString = new String(b);
                    DataBean gsonData = new Gson().fromJson(jsonString, DataBean.class);
                    FLog.d(TAG, "user data=" + jsonString);

                    if (gsonData.getUserAction() == 129) { //过滤掉拒绝接听通知
                        it.remove();
                    }
                    if (gsonData.getUserAction() == 130) { //接听
                        startData = gsonData.getCallDate();
                        startCallUUid = gsonData.getCallUUID();
                        it.remove();
                    }
                    if (gsonData.getUserAction() == 134) { //通话关闭
                        String chatingTime;
                        if (!TextUtils.isEmpty(startCallUUid) && startCallUUid.equals(gsonData.getCallUUID())) {
                            int time = gsonData.getCallDate() - startData;
                            DecimalFormat df = new DecimalFormat("00");
                            String hour = df.format(time / 3600);
                            String minute = df.format((time % 3600) / 60);
                            String second = df.format(time % 60);
                            if (!TextUtils.isEmpty(hour) && hour.equals("00")) {
                                chatingTime = new String(minute + ":" + second);
                            } else {
                                chatingTime = new String(hour + ":" + minute + ":" + second);
                            }
                        } else {
                            chatingTime = new String("已挂断");
                        }
                        m.setChatingTime(chatingTime);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
        // When no rows are removed, size minus befSize is the number of rows added, which is the
        // index of the row that was at the top before. For example, 20 shown plus 10 loaded
        // scrolls to index 10. Rows removed by the scan shift this index.
        recyclerView.getLayoutManager().scrollToPosition(messageList.size() - befSize);
    }

    @Override
    public void clearAllMessage() {
        // Does not notify the adapter; the caller's next showMessage call refreshes the view.
        messageList.clear();
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        showMessage(message);
    }

    @Override
    public void sendCustomVideo(String tags, long date) {
        presenter.sendLocalMessage();
        presenter.getFeedToken(tags, date);
    }

    @Override
    public void addBlackListCallBackSuccess() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) alertDialog.dismiss();
        }
        if (checkBlackResult != null) {
            checkBlackResult.setStatus(1);
        }
        presenter.checkBlacklist(Long.parseLong(identify));
        showToast("该用户已被你拉入黑名单");
    }

    @Override
    public void addBlackListCallBackFailure(String message) {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) alertDialog.dismiss();
        }
        showToast("网络错误！");
    }

    /**
     * Status 0 with follow status 2 opens CallActivity with the peer's details and CallType 2.
     * Status 0 with follow status 0 reuses the shared alert dialog as a follow prompt, and OK
     * calls presenter.follow. Follow status 1, and status 1 or 2, each show their own error toast.
     * Any other combination does nothing.
     */
    public void startCall(CheckBlackListResult.Result result) {
        if (result.getStatus() == 0) {
            if (2 == result.getFollowStatus()) { //相互关注
                Intent intent = new Intent();
                intent.setClass(this, CallActivity.class);
                intent.putExtra("from_message", 1);
                intent.putExtra("HostId", FApplication.getInstance().mUserInfo.getUid());
                intent.putExtra("identify", identify + "");
                intent.putExtra("userName", userName);
                intent.putExtra("faceUrl", faceUrl);
                intent.putExtra("CallType", 2);
                startActivity(intent);
                FApplication.getInstance().sendAliCustomHitBuilder("gotoVOIP");
            } else if (result.getFollowStatus() == 0) {
                if (alertDialog == null) {
                    alertDialog = new AlertDialog.Builder(this, R.style.my_dialog).create();
                    alertView = View.inflate(this, R.layout.item_dialog, null);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                TextView cancel = alertView.findViewById(R.id.tv_cancel);
                TextView mOk = alertView.findViewById(R.id.tv_ok);
                TextView tv_title = alertView.findViewById(R.id.tv_title);
                // The view is set again on every show because showAddToBlacklistDialog uses the
                // same dialog and view with a different title and OK label.
                alertDialog.setView(alertView, 0, 0, 0, 0);
                tv_title.setText(R.string.voip_error_follow_tips);
                mOk.setText("关注");
                cancel.setOnClickListener(v -> alertDialog.dismiss());
                mOk.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    presenter.follow(Long.parseLong(identify));
                });
                alertDialog.show();
            } else if (1 == result.getFollowStatus()) {
                ToastUtils.showToast(FApplication.getContext(), getResources().getString(R.string.voip_error_follow_oth));
            }
        } else if (1 == result.getStatus()) {
            ToastUtils.showToast(FApplication.getContext(), getResources().getString(R.string.voip_error_black_me));
        } else if (2 == result.getStatus()) {
            ToastUtils.showToast(FApplication.getContext(), getResources().getString(R.string.voip_error_black_oth));
        }
    }

    @Override
    public void checkBlackListCallBackSuccess(CheckBlackListResult.Result result) {
        checkBlackResult = result;
    }

    @Override
    public void followSuccess() {
        ToastUtils.showToast(FApplication.getContext(), "关注成功");
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.call_rl_call_btn:
                // Blacklist state is fetched again on each call click instead of using
                // checkBlackResult, so startCall always acts on a fresh result. A failed check is
                // ignored, and nothing happens.
                presenter.checkBlacklistByCallback(Long.parseLong(identify), new IUserDataSource.checkBlackListCallBack() {
                    @Override
                    public void checkBlackListCallBackSuccess(CheckBlackListResult.Result result) {
                        checkBlackResult = result;
                        startCall(result);
                    }

                    @Override
                    public void checkBlackListCallBackFailure(String message) {
                    }
                });
                break;
            case R.id.call_rl_video_btn:
                FApplication.getInstance().sendAliCustomHitBuilder("gotoChatDetail");
                // Opens PublishActivity with extras asking it to record a video message for this
                // chat; the result comes back as a MsgChatVideoEvent to receiveEvent.
                intent.setClass(this, PublishActivity.class);
                intent.putExtra("from", 2);
                intent.putExtra("send_video_message", true);
                intent.putExtra("from_chat_activity", true);
                startActivity(intent);
                break;
        }
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(MsgChatVideoEvent event) {
        sendCustomVideo(event.tags, event.data);
    }

    @Override
    public boolean onOptionMenuClick(int position, OptionMenu menu, int index) {
        if (menu.getId() == R.id.message_icon__waste) {
            Message msg = messageList.get(index); //获取被删除行的消息
            msg.remove();
            messageList.remove(msg);
            adapter.notifyDataSetChanged();
        } else if (menu.getId() == R.id.message_icon_report) {
            Intent intent = new Intent(ChatActivity.this, ReportActivity.class);
            intent.putExtra("uid", Long.parseLong(identify));
            try {
                byte[] b = ((TIMCustomElem) messageList.get(index).getMessage().getElement(0)).getData();
                String jsonString = new String(b);
                VideoBean videoBean = new Gson().fromJson(jsonString, VideoBean.class);
                intent.putExtra("videoUrl", videoBean.getMsg().getVideoUrl());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            startActivity(intent);
        }
        return true;
    }

    public String getIdentify() {
        return identify;
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean bool) {
        dismiss_Loading(bool);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(FApplication.getContext(), msg);
    }
}

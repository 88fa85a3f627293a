/*
 * Screen for publishing a recorded short video: it previews the first frame of the clip at
 * Constants.topicPath and lets the user write a description of up to 50 characters with one
 * #topic. The user can pick a topic from a list, optionally save a copy to the gallery, and then
 * pass the text to PublishSmallVideoPresenter. The text watcher, the topic button and the topic
 * list callback share the description text as state; each finds the current topic with the same
 * regex and then recolors or rewrites it. The activity adds itself to Parameters.publishProcedure
 * on create and removes itself on destroy. On publish success every unfinished activity in that
 * list is finished and a PUBLISH_SUCCESS event is posted.
 */
package com.obtania.f2.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.TopicInfoAdapter;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.TopicInfoData;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.GlobalInfoData;
import com.obtania.f2.presenter.GlobalInfoObjectManager;
import com.obtania.f2.presenter.PublishSmallVideoPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.FileUtils;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Parameters;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.AlertDialog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's upload view and as the topic adapter's click listener, so presenter
 * callbacks and list taps both end up in this class.
 */
public class PublishSmallVideoActivity extends BaseActivity implements View.OnClickListener, UserContract.UploadVideoView, TopicInfoAdapter.OnTopicItemClickListener {

    private static final String TAG = PublishSmallVideoActivity.class.getCanonicalName();
    private ImageView img_back;
    private ImageView iv_first_frame;
    private CheckBox mRbSaveFile;
    private TextView mTvTitle;
    private EditText mContent;
    private Button publishButton;
    private TextView tv_top_recommend;
    private RecyclerView mRecyclerView;
    public TopicInfoAdapter topicInfoAdapter;
    /**
     * Copied element by element into the int array that is passed to getFeedToken on publish.
     */
    public ArrayList<Integer> ints = new ArrayList<>();
    private PublishSmallVideoPresenter mPresenter;
    /**
     * Set once in initView and used as the file name of the saved copy, so every save from one
     * screen targets the same file and a second save is refused.
     */
    private long currentTimeMillis;
    private TextView tv_num;
    private Button mTvTopic;
    private String mTopic;
    /**
     * Stays -1 when the intent has no FEED_TYPE extra; selects the event label in
     * sendAliCustomHitBuilder.
     */
    private int mFeedType = -1;
    /**
     * Adapter position of the topic last inserted from the list, or -1; tapping that same position
     * again removes the topic, and the topic button resets it to -1.
     */
    private int nSelectPosition = -1;

    /**
     * 构造插入媒体库所需的视频信息，使视频显示在相册中。
     */
    public static ContentValues getVideoContentValues(
            Context context, File file, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis);
        // DATE_TAKEN is stored in milliseconds, while DATE_MODIFIED and DATE_ADDED are in seconds,
        // hence the division by 1000.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis / 1000L);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis / 1000L);
        // DATA points the media entry at the absolute path of the copied file.
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_small_video);
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).init();

        // Registered so that a successful publish can finish this screen together with the other
        // screens in the list.
        Parameters.publishProcedure.add(this);
        // A topic passed in by the caller is written into the description later, in initView.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constants.FEED_TOPIC)) {
            mTopic = getIntent().getStringExtra(Constants.FEED_TOPIC);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constants.FEED_TYPE)) {
            mFeedType = getIntent().getIntExtra(Constants.FEED_TYPE, -1);
        }

        mTvTitle = findViewById(R.id.tv_title);
        mRbSaveFile = findViewById(R.id.rb_save_file);
        publishButton = findViewById(R.id.rb_publish);
        mContent = findViewById(R.id.et_content);
        iv_first_frame = findViewById(R.id.video_view);
        tv_top_recommend = findViewById(R.id.tv_top_recommend);
        mRecyclerView = findViewById(R.id.topic_item_recyclerview);
        tv_num = findViewById(R.id.tv_num);
        img_back = findViewById(R.id.img_back);
        mTvTopic = findViewById(R.id.tv_topic);
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against the 50-character cap that
                // onCheckItemClick enforces.
                tv_num.setText(s.length() + "/50");
                String title = "";
                String content = mContent.getText().toString();
                // The pattern's group captures a # or full-width ＃ followed by the shortest
                // non-empty run of non-# characters that is followed by whitespace or another #;
                // for "hi #cats now" the group is "#cats".
                String regex = "([#＃][^#＃]+?)[\\s#＃]+?";
                title = Utils.getMatcher(regex, content);
                // If nothing matched but an ASCII # is present, the topic is still being typed:
                // the text from the first # to the end is used, e.g. "hi #ca" gives "#ca", or just
                // "#" when "# " occurs.
                if (TextUtils.isEmpty(title) && content.indexOf("#") != -1) {
                    if (content.indexOf("# ") == -1) {
                        title = content.substring(content.indexOf("#"));
                    } else {
                        title = "#";
                    }
                }
                // Only the first occurrence of the topic in the text is colored.
                if (!TextUtils.isEmpty(title))
                    s.setSpan(new ForegroundColorSpan(Color.parseColor("#6633ff")), content.indexOf(title), content.indexOf(title) + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });
        mTvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the topic button first clears the list selection and every check mark.
                nSelectPosition = -1;
                if (topicInfoAdapter != null) {
                    for (TopicInfoData datum : topicInfoAdapter.getList()) {
                        if (datum != null) {
                            datum.setCheck(false);
                        }

                    }
                    topicInfoAdapter.notifyDataSetChanged();
                }
                String title = "";
                String content = mContent.getText().toString();
                String regex = "([#＃][^#＃]+?)[\\s#＃]+?";
                title = Utils.getMatcher(regex, content);
                // Unlike the text watcher, there is no "# " special case here; the whole tail from
                // the first # is taken as the topic.
                if (TextUtils.isEmpty(title) && content.indexOf("#") != -1) {
                    title = content.substring(content.indexOf("#"));
                }
                //判断是否包含#前缀
                if (!TextUtils.isEmpty(title)) {
                    // A trailing space after the topic is taken as well, so the replacement does
                    // not leave a double space.
                    if (content.indexOf(title + " ") != -1)
                        title = title + " ";
                    // Old color spans are dropped because the text they covered is being replaced.
                    mContent.getText().clearSpans();
                    String p;
                    // If the whole description is the topic it becomes a bare "#"; otherwise "hi
                    // #cats now" becomes "hi # now" with the cursor right after the #, ready for a
                    // new topic.
                    if (title.equals(content)) {
                        p = "#";
                    } else {
                        p = "# ";
                    }
                    String newContent = content.replace(title, p);
                    mContent.setText(newContent);
                    mContent.setSelection(newContent.indexOf(p) + 1);
                } else {
                    //在文本末尾追加#
                    mContent.append("#");
                    mContent.setSelection(mContent.getText().length());
                }
            }
        });


        initView();
    }

    private void initView() {
        img_back.setOnClickListener(this);
        mPresenter = new PublishSmallVideoPresenter(this, Injection.provideUserInfoRepository());

        currentTimeMillis = System.currentTimeMillis();

        //显示视频首帧
        Bitmap bitmap = Utils.getVideoFirstFrame(Constants.topicPath);
        // The preview image is the first frame of the clip at Constants.topicPath.
        iv_first_frame.setImageBitmap(bitmap);

        mTvTitle.setText("发布");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        topicInfoAdapter = new TopicInfoAdapter(this, this);
        mRecyclerView.setAdapter(topicInfoAdapter);

        // Topics come from the shared global info; if that is not loaded, the list stays empty.
        GlobalInfoData.Result result = GlobalInfoObjectManager.sharedInstance().getResult();
        if (result != null) {
            topicInfoAdapter.setList(result.topics);
        }
        // A caller-supplied topic is prefilled followed by a space, with the cursor placed just
        // before that space, and the recommendation list is hidden.
        if (!TextUtils.isEmpty(mTopic)) {
            mContent.setText(mTopic + " ");
            mContent.setSelection(mTopic.length());
            mContent.requestFocus();
            tv_top_recommend.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
        publishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rb_publish: // 发布
                // Saving to the gallery and the event below both run before the login check, so
                // they happen even when the user is sent to log in.
                if (mRbSaveFile.isChecked()) {
                    saveSmallVideo();
                }
                sendAliCustomHitBuilder();

                UserInfo userInfo = FApplication.getInstance().getUserInfo();
                // Without a login or a cached user, the login screen opens and nothing is
                // uploaded.
                if (!LoginHelper.getInstance().isLogin() || userInfo == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                String content = mContent.getText().toString().trim();
                // The clip must still exist at Constants.topicPath before an upload is requested.
                if (!FileUtils.fileIsExists(Constants.topicPath)) {
                    showToast("文件不存在");
                    return;
                }

                int size = ints.size();
                int[] array = new int[size];
                for (int i = 0; i < size; i++) {
                    array[i] = ints.get(i);
                }

                // The presenter receives the trimmed text and the id array; its outcome comes back
                // through the UploadVideoView callbacks below.
                mPresenter.getFeedToken(content, array, "", 20);
                break;
            case R.id.rb_save_file: // 保存
                saveSmallVideo();
                break;
        }
    }

    /**
     * Maps mFeedType to an event label: -1 to Publish, 0 to Publish_Normal, 1 to Publish_Topic, 2
     * to Publish_Hot, 3 to Publish_Active; any other value sends nothing.
     */
    public void sendAliCustomHitBuilder() {
        if (mFeedType == -1) {
            FApplication.getInstance().sendAliCustomHitBuilder("Publish");
        } else if (mFeedType == 0) {
            FApplication.getInstance().sendAliCustomHitBuilder("Publish_Normal");
        } else if (mFeedType == 1) {
            FApplication.getInstance().sendAliCustomHitBuilder("Publish_Topic");
        } else if (mFeedType == 2) {
            FApplication.getInstance().sendAliCustomHitBuilder("Publish_Hot");
        } else if (mFeedType == 3) {
            FApplication.getInstance().sendAliCustomHitBuilder("Publish_Active");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirm dialog and returns true to consume the key; the left button
        // releases any video player and closes the screen, and the right button's handler is
        // empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog(this, "", getResources().getString(R.string.cancel_publish_info),
                    getResources().getString(R.string.delete_dialog_left),
                    getResources().getString(R.string.delete_dialog_right),
                    false, false, false, true).builder()
                    .setPositiveButtonDouble_left(v ->

                    {
                        if (JZVideoPlayerManager.getVideoPlayer() != null) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                        finish();
                    })
                    .setPositiveButtonDouble_right(v -> {

                    }).

                    show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // If a player exists and JZVideoPlayer.backPress() returns true, the press is consumed
        // there and the screen stays open.
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            if (JZVideoPlayer.backPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        FLog.d(TAG, "onPause");
    }

    private void saveSmallVideo() {
        // The target directory is created if it is missing.
        if (!FileUtils.fileIsExists(Constants.recordNewPath)) {
            FileUtils.createDir(Constants.recordNewPath);
        }
        FApplication.getInstance().sendAliCustomHitBuilder("FeedActionSave");
        // An existing file named with this screen's timestamp means the clip was already saved, so
        // the copy is skipped.
        if (FileUtils.fileIsExists(Constants.recordNewPath + currentTimeMillis + ".mp4")) {
            ToastUtils.showToast(FApplication.getContext(), "已经保存过了");
            return;
        }
        scanFile(PublishSmallVideoActivity.this, com.obtania.f2.utils.Constants.topicPath);
    }

    /**
     * 复制视频到本地目录并登记到媒体库
     *
     * @param path 源视频的路径
     */
    private void scanFile(Context context, String path) {
        // copyFile result 1 means the copy succeeded, 2 is reported as a missing source and 3 as
        // an exception; any other code shows no message.
        int result = FileUtils.copyFile(path, Constants.recordNewPath + currentTimeMillis + ".mp4");
        if (result == 1) {
            File file = new File(Constants.recordNewPath + currentTimeMillis + ".mp4");
            ContentResolver resolver = context.getContentResolver();
            // The media dates use a fresh timestamp rather than the one in the file name.
            ContentValues values = getVideoContentValues(context, file, System.currentTimeMillis());
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            FLog.d(TAG, "uri==" + uri);
            // A null URI from the insert is reported as a failed save, even though the copied file
            // stays on disk.
            if (uri != null) {
                ToastUtils.showToast(FApplication.getContext(), "已保存到本地");
            } else {
                ToastUtils.showToast(FApplication.getContext(), "保存到本地失败");
            }
        } else if (result == 2) {
            ToastUtils.showToast(FApplication.getContext(), "原文件不存在");
        } else if (result == 3) {
            ToastUtils.showToast(FApplication.getContext(), "出现异常");
        }
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean success) {
        dismiss_Loading(success);
    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void publishFeedVideoSuccess() {
        // On success the screen releases any player and finishes, then finishes the rest of the
        // publishing flow and posts PUBLISH_SUCCESS with pull type 1.
        ToastUtils.showToast(this, "发布成功", R.drawable.icon_success);
        hideLoading(true);
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.releaseAllVideos();
        }
        finish();
        // Each registered activity that is not already finishing is finished, and then the shared
        // list is cleared.
        if (Parameters.publishProcedure != null && !Parameters.publishProcedure.isEmpty()) {
            for (Activity a : Parameters.publishProcedure) {
                if (a != null && !a.isFinishing()) {
                    a.finish();
                }
            }
            Parameters.publishProcedure.clear();
        }
        AppEvent event = new AppEvent(AppEvent.Type.PUBLISH_SUCCESS);
        event.setPullType(1);
        EventBus.getDefault().post(event);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    @Override
    public void setUploadPercentMessage(String message) {
        super.setUploadPercentMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Removal keeps the shared list from holding this activity after it closes without
        // publishing.
        Parameters.publishProcedure.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onCheckItemClick(TopicInfoData topicInfoData, int position) {
        if (topicInfoData != null) {
            String content = mContent.getText().toString();
            // The topic is inserted with a trailing space so that typing can continue after it.
            String value = topicInfoData.getTopic() + " ";
            String title = "";
            String regex = "([#＃][^#＃]+?)[\\s#＃]+?";
            title = Utils.getMatcher(regex, content);
            if (TextUtils.isEmpty(title) && content.indexOf("#") != -1) {
                if (content.indexOf("# ") == -1) {
                    title = content.substring(content.indexOf("#"));
                } else {
                    title = "#";
                }
            }
            if (!TextUtils.isEmpty(title)) {
                if (content.indexOf(title + " ") != -1) {
                    title = title + " ";
                }
                // Tapping the already-selected position removes the current topic from the text
                // instead of inserting it.
                if (nSelectPosition == position) {
                    String newContent = content.replace(title, "");
                    mContent.setText(newContent);
                    return false;
                }
                String newContent = content.replace(title, value);
                // The 50-character cap is checked after the replacement; if the text would exceed
                // it, the item is unchecked and the text is left as it was.
                if (newContent.length() > 50) {
                    topicInfoData.setCheck(false);
                    showToast("视频描述不能超过50个字");
                    return false;
                }
                nSelectPosition = position;
                SpannableString spannableString = new SpannableString(newContent);
                // Only the inserted topic is colored, found at its first occurrence in the new
                // text.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6633ff")), newContent.indexOf(value), newContent.indexOf(value) + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContent.setText(spannableString);
            } else {
                nSelectPosition = position;
                // With no topic present, the new one is appended, e.g. 45 characters plus "#travel
                // " (8) gives 53, which is refused.
                String newContent = content + value;
                if (newContent.length() > 50) {
                    topicInfoData.setCheck(false);
                    showToast("视频描述不能超过50个字");
                    return false;
                }
                SpannableString spannableString = new SpannableString(newContent);
                // Here the span starts at the old text length, where the appended topic begins.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6633ff")), content.length(), content.length() + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContent.setText(spannableString);
            }
            // The cursor moves to the end, and the list redraws so that its check marks match.
            mContent.setSelection(mContent.getText().length());
            topicInfoAdapter.notifyDataSetChanged();
        }
        return true;
    }
}

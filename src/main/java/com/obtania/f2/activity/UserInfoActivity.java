/*
 * Lets the user fill in or edit a profile (nickname, gender, birthday, signature and one of six
 * bundled avatars) and sends it through UserInfoChangePresenter. The "type" intent extra picks the
 * mode. With 0, first-time setup, back is blocked, the avatar dialog opens at once, gender is
 * required and nickname edits are checked after a one-second pause. With 1, the stored UserInfo is
 * shown with name and gender locked. The finish button validates the form, calls the presenter and
 * keeps the sent values in userInfoTemp, which perfectUserInfoSuccess later copies into the saved
 * LoginResult before posting a home-page refresh.
 */
package com.obtania.f2.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.adapter.InfoHeadAdapter;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.HeadPicBean;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.LoginResult;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.presenter.UserInfoChangePresenter;
import com.obtania.f2.utils.DateUtils;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息编辑类
 */

public class UserInfoActivity extends BaseActivity implements View.OnClickListener,
        UserContract.UserInforChangeView, CompoundButton.OnCheckedChangeListener {
    public static final String TAG = UserInfoActivity.class.getCanonicalName();


    private UserInfoChangePresenter mPresenter;

    private View mTvSexTip;
    private AlertDialog mHeadListDialog;

    /**
     * Gender as sent to the presenter: 1 from the boy button, -1 from the girl button, 0 until one
     * is checked; setup mode refuses to submit while it is 0.
     */
    private Integer mGender = 0;////性别，0 为未选择
    private TextView mTvTitle;////标题
    private EditText mEtName;////姓名
    private ImageView mIvBack;
    private EditText mEtSignature;////签名
    private TextView mEtBirthday;//生日
    private ImageView mStartF2;

    private RadioButton mRbBoySex;//男生
    private RadioButton mRbGirlSex;//女生

    private View mRlBirthday;
    /**
     * Mode from the "type" intent extra, 0 by default; only 1 selects profile editing, and every
     * other value takes the setup path.
     */
    private int type;
    private int defaultPosition = 100;

    private CircleImageView mIvHead;
    /**
     * Avatar name of the stored profile, replaced when an avatar is tapped in profile mode; used
     * to pre-check the matching entry in the avatar dialog.
     */
    private String avatarPre;
    /**
     * Six selectable avatars; each entry's isCheck flag is the selection state shared by the
     * dialog adapter, the dialog's finish text and the submit handler.
     */
    private List<HeadPicBean> mHeadList;

    /**
     * Message code for the nickname check that mRunnable sends to mHandler.
     */
    private final int EDIT_OK = 100;
    private TimePickerView mPvTime;
    //临时保存
    private LoginResult.InfoBean userInfoTemp = new LoginResult.InfoBean();
    /**
     * Runs on the main looper and handles only EDIT_OK: rejects an empty or over-10-character
     * nickname with a toast, enables the finish button when a gender is also chosen in setup mode,
     * then asks the presenter whether the name is acceptable; the answer arrives in isNameLegal.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (EDIT_OK == msg.what) {
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入昵称");
                    return;
                }
                if (name.length() > 10){
                    showToast("主人，昵称不能超过10个字喔");
                    return;
                }
                if (mGender != 0 && type == 0){
                    mStartF2.setImageResource(R.drawable.icon_bt_finish);
                    mStartF2.setClickable(true);
                }
                mPresenter.isLegal(name);

            }
        }
    };

    /**
     * The name watcher removes and re-posts this with a one-second delay on each edit, so the
     * handler check runs only after typing has paused for a second.
     */
    private Runnable mRunnable = () -> {
        mHandler.sendEmptyMessage(EDIT_OK);
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ImmersionBar.with(this)
                .titleBarMarginTop(findViewById(R.id.title_bar))
                .init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPresenter = new UserInfoChangePresenter(this, Injection.provideUserInfoRepository());
        mStartF2 = findViewById(R.id.start_f2);
        mIvHead = findViewById(R.id.iv_head);
        mIvBack = findViewById(R.id.iv_back);

        mEtBirthday = findViewById(R.id.et_birthday);
        mEtName = findViewById(R.id.et_name);
        mEtSignature = findViewById(R.id.et_signature);

        mTvSexTip = findViewById(R.id.sex_tip);

        mRbBoySex = findViewById(R.id.rb_boy);
        mRbGirlSex = findViewById(R.id.rb_girl);
        mEtName = findViewById(R.id.et_name);
        mTvTitle = findViewById(R.id.tv_title);
        mRlBirthday = findViewById(R.id.rl_birthday);
        type = getIntent().getIntExtra("type", 0);
        mHeadList = new ArrayList<>();
        //可选头像
        mHeadList.add(new HeadPicBean("head_girl_1", R.drawable.head_girl_1, false));
        mHeadList.add(new HeadPicBean("head_girl_2", R.drawable.head_girl_2, false));
        mHeadList.add(new HeadPicBean("head_boy_1", R.drawable.head_boy_1, false));
        mHeadList.add(new HeadPicBean("head_girl_3", R.drawable.head_girl_3, false));
        mHeadList.add(new HeadPicBean("head_boy_2", R.drawable.head_boy_2, false));
        mHeadList.add(new HeadPicBean("head_boy_3", R.drawable.head_boy_3, false));


        // initClick also builds the time picker, so mPvTime exists before the birthday row can be
        // tapped.
        initClick();
        //个人资料界面
        if (type == 1) {
            mIvBack.setVisibility(View.VISIBLE);
            mEtName.setEnabled(false);
            mStartF2.setImageResource(R.mipmap.icon_bt_save);
            UserInfo me = UserInfoDataMasger.getUserInfo();
            // Without a stored profile the method stops here, leaving the title, fields and avatar
            // at their layout defaults.
            if (me == null) {
                return;
            }

            mTvTitle.setText("个人资料");
            avatarPre = me.getAvatar();
            mEtName.setText(me.getName());
            Long time = me.getBirthday();
            if (time != null) {
                mEtBirthday.setText(DateUtils.getFormatTime(new Date(time)));
            }
            mEtSignature.setText(me.getSignature());

            mTvSexTip.setVisibility(View.GONE);
            // Only the button for the stored gender is shown, and it is disabled, so gender cannot
            // be changed here; a null or other value leaves both buttons as the layout defines
            // them.
            if (me.getGender() != null && me.getGender() == -1) {
                mRbBoySex.setVisibility(View.GONE);
                mRbGirlSex.setVisibility(View.VISIBLE);
                mRbGirlSex.setEnabled(false);
            } else if (me.getGender() != null && me.getGender() == 1) {
                mRbBoySex.setVisibility(View.VISIBLE);
                mRbGirlSex.setVisibility(View.GONE);
                mRbBoySex.setEnabled(false);
            }

            Utils.setUserAvatar(mIvHead, avatarPre);
            //填写资料信息
        } else {
            mTvSexTip.setVisibility(View.VISIBLE);
            mRbBoySex.setVisibility(View.VISIBLE);
            mRbGirlSex.setVisibility(View.VISIBLE);

            mIvBack.setVisibility(View.GONE);
            // Setup mode pre-fills today's date in a muted colour; picking a date switches to the
            // selected colour. Submitting this text unchanged sends today's date as the birthday.
            mEtBirthday.setTextColor(ContextCompat.getColor(this, R.color.bg_division_line));
            mEtBirthday.setText(DateUtils.getFormatTime(new Date()));
            mTvTitle.setText("填写资料");
            // The avatar dialog opens at once and cannot be cancelled, so setup begins with
            // choosing a head picture.
            initHeadChoose();
            mHeadListDialog.show();
        }
    }

    private void initClick() {
        //选择头像
        mIvHead.setOnClickListener(this);
        //选择生日
        mRlBirthday.setOnClickListener(this);
        //返回
        mIvBack.setOnClickListener(this);

        mStartF2.setOnClickListener(this);
        mRbBoySex.setOnCheckedChangeListener(this);
        mRbGirlSex.setOnCheckedChangeListener(this);
        initTimePicker();

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Profile mode disables the name field, and this debounce runs only in setup mode.
            @Override
            public void afterTextChanged(Editable editable) {
                //只有开始页面才需要判断
                if (type == 0) {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 1000);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_birthday:
                mPvTime.show();
                break;
            //选择头像
            case R.id.iv_head:
                // A new dialog and adapter are built on each tap, reading the current isCheck
                // flags in mHeadList.
                initHeadChoose();
                mHeadListDialog.show();
                break;
            //完成按钮
            case R.id.start_f2:
                String showbirthday = mEtBirthday.getText().toString().trim();
                String signature = "";
                if (!TextUtils.isEmpty(mEtSignature.getText().toString().trim())) {
                    signature = mEtSignature.getText().toString().trim();
                }
                // Birthday in milliseconds. Empty text gives the current time. Text that does not
                // parse as yyyy-MM-dd leaves it null. Parsable text such as "1990-05-20" is
                // converted by DateUtils.dateToStamp.
                Long birthday = null;
                if (!TextUtils.isEmpty(showbirthday)) {
                    Date date = DateUtils.strToDate(showbirthday, "yyyy-MM-dd");
                    if (date != null) {
                        birthday = DateUtils.dateToStamp(date);
                    }
                } else {
                    //默认给一个当前时间
                    birthday = (new Date()).getTime();
                }
                String userName = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    showToast("昵称为必填项噢");
                    return;
                }
                if (userName.length() > 10){
                    showToast("主人，昵称不能超过10个字喔");
                    return;
                }
                // Gender is required only in setup mode; profile mode never sends it.
                if (type == 0 && mGender == 0) {
                    showToast("性别为必填项噢");
                    return;
                }

                // Takes the name of the last checked avatar. It is null when none is checked, for
                // example in profile mode before the avatar dialog has been opened.
                String headPic = null;
                for (int i = 0; i < mHeadList.size(); i++) {
                    if (mHeadList.get(i).isCheck) {
                        headPic = mHeadList.get(i).headPicName;
                    }
                }

                // Both branches keep what was sent in userInfoTemp for perfectUserInfoSuccess.
                // Profile mode stores an empty name and gender -2 so that method leaves the saved
                // name and gender unchanged.
                if (type == 1) {
                    mPresenter.updateUserInfo(signature, headPic, birthday);

                    userInfoTemp.signature = signature;
                    userInfoTemp.avatar = headPic;
                    userInfoTemp.birthday = birthday;
                    userInfoTemp.name = "";
                    userInfoTemp.gender = -2;
                } else {

                    mPresenter.perfectUserInfo(mGender, signature, userName, headPic,
                            birthday);

                    userInfoTemp.signature = signature;
                    userInfoTemp.gender = mGender;
                    userInfoTemp.name = userName;
                    userInfoTemp.avatar = headPic;
                    userInfoTemp.birthday = birthday;
                }


                break;

        }

    }

    private void initTimePicker() {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        // Calendar months count from 0, so this is 1 February 2000, the date the wheels start on.
        // endDate, 1 January 1918, serves as the lower bound of the selectable range, which ends
        // today.
        startDate.set(2000, 1, 1);
        endDate.set(1918, 0, 1);

        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            //选中事件回调
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only a date confirmed in the picker switches the text to the selected colour,
                // replacing the muted default from setup mode.
                mEtBirthday.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.bottom_bar_select));
                mEtBirthday.setText(DateUtils.getFormatTime(date));
            }
        }).setLayoutRes(R.layout.item_time_bar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom bar's finish icon commits the wheel position through returnData,
                // which fires onTimeSelect, and then closes the picker.
                ImageView iv_finish = v.findViewById(R.id.iv_finish);
                iv_finish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPvTime.returnData();
                        mPvTime.dismiss();
                    }
                });
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                FLog.i("mPvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .setBgColor(getResources().getColor(R.color.edit_time_bg))
                .setRangDate(endDate, currentDate)
                .setDate(startDate)
                .build();

        // The remaining styling applies only when the picker built a dialog. Its content is
        // stretched full width at the bottom, and the window gets the picker_view_slide_anim
        // animation and bottom gravity.
        Dialog mDialog = mPvTime.getDialog();
        if (mDialog == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        params.leftMargin = 0;
        params.rightMargin = 0;
        mPvTime.getDialogContainerLayout().setLayoutParams(params);

        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);////修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);////改成Bottom,底部显示
        }
    }

    private void initHeadChoose() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_info_head, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        ImageView ivLine = view.findViewById(R.id.iv_line);
        TextView tvFinish = view.findViewById(R.id.tv_finish);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        //个人头像编辑
        if (type == 1) {
            // Profile mode pre-checks the entry matching the stored avatar name and hides the
            // finish row, since tapping an avatar applies it and closes the dialog directly. Setup
            // mode checks the first avatar each time the dialog is built.
            for (int i = 0; i < mHeadList.size(); i++) {
                if (mHeadList.get(i).headPicName.equals(avatarPre)) {
                    mHeadList.get(i).isCheck = true;
                }
            }
            ivLine.setVisibility(View.GONE);
            tvFinish.setVisibility(View.GONE);
            //初始化选择
        } else {
            //默认给第一个女孩图像
            mHeadList.get(0).isCheck = true;
        }
        // The adapter shows the same mHeadList objects, so flags changed in the dialog are what
        // the submit handler reads later.
        final InfoHeadAdapter adapterHead = new InfoHeadAdapter(this, mHeadList);
        recyclerView.setAdapter(adapterHead);

        mHeadListDialog = new AlertDialog.Builder(this, R.style.my_dialog).create();
        mHeadListDialog.setView(view);
        mHeadListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable: it closes only through the finish text in setup mode or an avatar tap in
        // profile mode.
        mHeadListDialog.setCancelable(false);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the last checked avatar in the header, falling back to index 0 when none
                // is checked.
                int headPosition = 0;
                for (int i = 0; i < mHeadList.size(); i++) {
                    if (mHeadList.get(i).isCheck) {
                        headPosition = i;
                    }
                }
                mIvHead.setImageResource(mHeadList.get(headPosition).id);
                mHeadListDialog.dismiss();
            }
        });

        adapterHead.setOnItemClickListener((view1, position) -> {

            HeadPicBean headPicBean = mHeadList.get(position);
            // Checks the tapped entry and clears the others by comparing drawable ids. Setup mode
            // only redraws the grid; profile mode shows the choice and closes the dialog.
            headPicBean.isCheck = true;
            for (HeadPicBean head : mHeadList) {
                if (head.id != headPicBean.id) {
                    head.isCheck = false;
                }
            }
            if (type == 0) {
                adapterHead.notifyDataSetChanged();
            } else {
                avatarPre = mHeadList.get(position).headPicName;
                mIvHead.setImageResource(mHeadList.get(position).id);
                mHeadListDialog.dismiss();

            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed outside profile mode, so the setup screen cannot be left with the back
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type != 1) {////////不是个人资料类型
                return true;////////不返回
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean isShowFail) {
        dismiss_Loading(isShowFail);
    }

    @Override
    public void onError(String error) {
        FLog.d(TAG, "msg==" + error);
        showToast(error);
    }

    @Override
    public void perfectUserInfoSuccess() {
        //只需要改变本地个人信息
        LoginResult result = LoginHelper.getInstance().getLoginResult();
        LoginResult.InfoBean info = result.getInfo();
        info.signature = userInfoTemp.signature;
        if (userInfoTemp.gender != -2) {
            info.gender = mGender;
        }
        if (userInfoTemp.name.length() > 0) {
            info.name = userInfoTemp.name;
        }
        info.avatar = userInfoTemp.avatar;
        info.birthday = userInfoTemp.birthday;
        result.setIsnew(false);
        UserInfoDataMasger.save(result);
        EventBus.getDefault().post(new AppEvent(AppEvent.Type.HOME_PAGE_REFRESH));

        finish();
    }

    @Override
    public void editUserInfoSuccess() {
        showToast("更新成功");
        finish();
    }

    @Override
    public void isNameLegal(boolean isLegal) {
        // Answer to the presenter's isLegal check started by the name debounce; only a rejected
        // name produces a toast.
        if (!isLegal) {
            showToast(getResources().getString(R.string.login_name));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Records the checked gender and, in setup mode with a non-empty name, enables the finish
        // button. Events for a button becoming unchecked change nothing.
        switch (buttonView.getId()) {
            case R.id.rb_boy:
                if (isChecked) {
                    mGender = 1;
                    if (!TextUtils.isEmpty(mEtName.getText().toString().trim()) && type == 0) {
                        mStartF2.setImageResource(R.drawable.icon_bt_finish);
                        mStartF2.setClickable(true);
                    }
                }
                break;
            case R.id.rb_girl:
                if (isChecked) {
                    mGender = -1;
                    if (!TextUtils.isEmpty(mEtName.getText().toString().trim()) && type == 0) {
                        mStartF2.setImageResource(R.drawable.icon_bt_finish);
                        mStartF2.setClickable(true);
                    }
                }
                break;
            default:
                break;
        }

    }
}

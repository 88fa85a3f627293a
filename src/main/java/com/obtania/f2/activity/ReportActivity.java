/*
 * Lets the user report another user. The starting Intent supplies a uid and, optionally, a
 * videoUrl. A popup lists the report_type string array to choose a reason, and a text box takes a
 * description with a live character counter. The popup's positive button copies the adapter's
 * selection into checkedPosition, which the dismiss listener turns into the visible label and the
 * report button later checks. Submitting needs both a confirmed type and non-blank trimmed text,
 * then goes to ReportPresenter. The ReportView methods here show loading, errors, or a success
 * toast after which the activity closes.
 */
package com.obtania.f2.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.adapter.ReportTypeAdapter;
import com.obtania.f2.api.Injection;
import com.obtania.f2.presenter.ReportPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.CustomPopWindow;

public class ReportActivity extends BaseActivity implements UserContract.ReportView, View.OnClickListener {
	private static final String TAG = "ReportActivity";
	/**
	 * Index into reportType of the confirmed reason, or -1 while none is confirmed. Only the
	 * popup's positive button sets it, and both the dismiss listener and the report button read
	 * it.
	 */
	private int checkedPosition = -1;
	private long uid;
	private String videoUrl = "";

	public LinearLayout mLlReport;
	public RelativeLayout mRlReportType;
	private ReportTypeAdapter reportTypeAdapter;
	private ImageView mBtnClose;
	private Button mBtReport;
	private CustomPopWindow popWindow;
	private String[] reportType;
	private EditText mEtContent;

	private ReportPresenter mPresenter;
	private TextView mTvTitle;
	private TextView mTvReportName;
	private TextView tv_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		FApplication.getInstance().sendAliCustomHitBuilder("FeedActionReport");
		// A missing uid extra is sent as 0.
		uid = getIntent().getLongExtra("uid", 0);
		// The starting Intent is expected to carry extras. videoUrl stays the empty string when
		// that key is absent.
		if (getIntent().getExtras().containsKey("videoUrl")) {
			videoUrl = getIntent().getExtras().getString("videoUrl");
		}

		tv_num = findViewById(R.id.tv_num);
		mLlReport = findViewById(R.id.contentview_main);
		mRlReportType = findViewById(R.id.rl_report_type);
		mTvTitle = findViewById(R.id.tv_title);
		mBtnClose = findViewById(R.id.btn_close);
		mEtContent = findViewById(R.id.et_content);
		mEtContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against 200; for example, 37 characters gives "37/200".
				// No limit is enforced in this listener.
				tv_num.setText(s.length() + "/200");
			}
		});
		mBtReport = findViewById(R.id.bt_report);
		mTvReportName = findViewById(R.id.tv_report_name);
		initView();
	}

	private void initView() {
		mTvTitle.setText("用户举报");
		// The order of this array fixes the positions the adapter reports, and therefore the type
		// number sent on submit.
		reportType = getResources().getStringArray(R.array.report_type);
		mPresenter = new ReportPresenter(this, Injection.provideUserInfoRepository());
		mBtnClose.setOnClickListener(this);
		mRlReportType.setOnClickListener(this);
		mBtReport.setOnClickListener(this);
	}

	@Override
	public void showLoading() {
		show_Loading();
	}

	@Override
	public void hideLoading(boolean isSuccess) {
		dismiss_Loading(isSuccess);
	}

	@Override
	public void onError(String message) {
		showToast(message);
	}

	@Override
	public void reportIllegalVideoSuccess() {
		showToast("收到举报后，我们会在72小时内对该用户进行审核及相关处理。");
		finish();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close:
				finish();
				break;
			case R.id.rl_report_type:
				showPopWindow();
				break;
			// Cancel closes the popup without touching checkedPosition, so an earlier confirmed
			// choice survives.
			case R.id.btnAlertDialogNegative:
				popWindow.dissmiss();
				break;
			case R.id.btnAlertDialogPositive:
				// The adapter is null until showPopWindow has run at least once; in that case this
				// click does nothing.
				if (reportTypeAdapter != null) {
					checkedPosition = reportTypeAdapter.getCheckedPosition();
					// With nothing selected, the popup stays open and checkedPosition is left at
					// -1.
					if (checkedPosition == -1) {
						showToast("请选择举报类型");
						return;
					}
					// Dismissing fires the onDismiss listener set in showPopWindow, which writes
					// the chosen name into the label.
					popWindow.dissmiss();
				}

				break;
			case R.id.bt_report:
				if (checkedPosition == -1) {
					showToast("请选择举报类型");
					return;
				}
				String content = mEtContent.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					showToast("请输入举报内容");
					return;
				}
				// The type goes out 1-based: position 0 in report_type is sent as 1, position 2 as
				// 3.
				mPresenter.reportIllegalVideo(uid, videoUrl, checkedPosition + 1, content);
				break;
		}
	}

	/**
	 * Builds a fresh view, adapter and popup on every call and replaces the reportTypeAdapter and
	 * popWindow fields, so the positive button always reads the newest adapter.
	 */
	private void showPopWindow() {
		View contentView = View.inflate(this, R.layout.report_type, null);
		RecyclerView rl_report = contentView.findViewById(R.id.rl_report);
		Button alertDialogNegative = contentView.findViewById(R.id.btnAlertDialogNegative);
		Button alertDialogPositive = contentView.findViewById(R.id.btnAlertDialogPositive);
		alertDialogNegative.setOnClickListener(this);
		alertDialogPositive.setOnClickListener(this);
		//创建并显示popWindow
		rl_report.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		rl_report.setHasFixedSize(true);
		reportTypeAdapter = new ReportTypeAdapter(this, reportType);
		rl_report.setAdapter(reportTypeAdapter);
		popWindow = new CustomPopWindow.PopupWindowBuilder(this)
						.size(Utils.dip2px(269), ViewGroup.LayoutParams.WRAP_CONTENT)
						.setView(contentView)
						.setAnimationStyle(R.style.home_menu)
						.enableBackgroundDark(true)
						.setFocusable(false)
						.setOutsideTouchable(false)
						.setOnDissmissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								FLog.d(TAG, "onDismiss==" + checkedPosition);
								// Runs after either button closes the popup. After a cancel, the
								// label keeps showing the last confirmed reason, or stays
								// unchanged if none was ever confirmed.
								if (checkedPosition != -1) {
									mTvReportName.setText(reportType[checkedPosition]);
								}
							}
						})
						.create();
		popWindow.showAtLocation(mLlReport, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes any popup still showing and drops the reference along with the activity.
		if (popWindow != null) {
			popWindow.dissmiss();
			popWindow = null;
		}

	}
}

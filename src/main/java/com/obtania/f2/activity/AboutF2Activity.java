/*
 * Shows the about screen: the title bar is pushed below the status bar, the bar's title text is
 * hidden, the version label is filled in and the back arrow closes the screen.
 */
package com.obtania.f2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.utils.Utils;

public class AboutF2Activity extends BaseActivity implements View.OnClickListener {

    protected LinearLayout mBtnClose;
    protected TextView mAppVersionName;
    private ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_f2);
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).init();
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        mAppVersionName = findViewById(R.id.app_version_name);
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        // The label is "v" followed by the version name, so a version name of 2.1.0 shows as
        // v2.1.0.
        mAppVersionName.setText("v"+Utils.getAppVersionName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back)
            finish();

    }

}

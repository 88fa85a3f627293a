/*
 * Shows a first-run guide as a two-image ViewPager and records in the cache that it has been
 * shown. Leaving happens only from the last page, by tapping its image or the start button, and
 * either way opens MainActivity and finishes this activity. The page-change listener shows the
 * start button on the last page and hides it elsewhere.
 */
package com.obtania.f2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.adapter.NewerGuidePageAdapter;
import com.obtania.f2.manager.DataInitHelper;

import java.util.ArrayList;
import java.util.List;

public class NewGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager vp;

    private List<View> viewList;
    private int[] imageIdArray;
    private Button ib_start;
    private ImageView iv_point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guide);
        // The flag is stored as soon as the guide opens, before the user reaches the end.
        DataInitHelper.getInstance().getACache().put("HAD_SHOW_NEW_GUIDE", true);
        ib_start = findViewById(R.id.guide_ib_start);

        ib_start.setOnClickListener(v -> {
            startActivity(new Intent(NewGuideActivity.this, MainActivity.class));
            finish();
        });
        initViewPager();
    }


    private void initViewPager() {
        vp = findViewById(R.id.guide_vp);
        // One full-size ImageView is built per drawable id, so the page count equals this array's
        // length.
        imageIdArray = new int[]{R.drawable.splash1, R.drawable.splash2};
        viewList = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int len = imageIdArray.length;
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(imageIdArray[i]);
            // Only the last image, index 1 with two drawables, gets a click handler that leaves
            // the guide.
            if (i == len - 1) {
                imageView.setOnClickListener(v -> {
                    startActivity(new Intent(NewGuideActivity.this, MainActivity.class));
                    finish();
                });
            }
            viewList.add(imageView);
        }
        vp.setAdapter(new NewerGuidePageAdapter(viewList));
        vp.setOnPageChangeListener(this);
    }
    // 当滑动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 当当前页面被滑动时调用
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // 当新的页面被选中时调用
    @Override
    public void onPageSelected(int position) {
        // With two images, position 1 makes the button visible and position 0 sets it to GONE.
        if (position == imageIdArray.length - 1) {
            ib_start.setVisibility(View.VISIBLE);
        } else {
            ib_start.setVisibility(View.GONE);
        }
    }

}

// Stand-in for the FaceUnity beauty control panel: a plain FrameLayout that shows the call time and a record button; effects and filters have no renderer to drive.
package com.faceunity.beautycontrolview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.beautycontrolview.entity.Effect;
import com.faceunity.beautycontrolview.entity.Filter;

import java.util.ArrayList;

public class BeautyControlView extends FrameLayout {

    public interface RecordListener {
        /**
         * @return true when the click was handled
         */
        boolean onClickRecord();
    }

    public interface ChooseAvatarCallback {
        void onChooseAvatar(int titleRes, int avatarIndex);
    }

    private final TextView mTimeView;
    private RecordListener mRecordListener;

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        // The time stays hidden until the call is connected and setTimeVisible shows it.
        mTimeView = new TextView(context);
        mTimeView.setTextColor(Color.WHITE);
        mTimeView.setVisibility(GONE);
        panel.addView(mTimeView);
        Button record = new Button(context);
        record.setText("录制");
        record.setOnClickListener(v -> {
            if (mRecordListener != null) {
                mRecordListener.onClickRecord();
            }
        });
        panel.addView(record);
        addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setTime(String time) {
        mTimeView.setText(time);
    }

    public void setTimeVisible(int visibility) {
        mTimeView.setVisibility(visibility);
    }

    public void setRecordListener(RecordListener recordListener) {
        mRecordListener = recordListener;
    }

    /**
     * The listener is dropped in this stub, so no panel choice ever reaches a renderer, unlike the
     * FaceUnity panel, which reports each effect, filter and beauty change to the listener set
     * here.
     */
    public void setOnFaceUnityControlListener(OnFaceUnityControlListener listener) {
    }

    public void setEffects(ArrayList<Effect> effects, int selectedIndex) {
    }

    public void setFilters(ArrayList<Filter> filters) {
    }

    public void setBeautyFilters(ArrayList<Filter> beautyFilters) {
    }

    public void setChooseAvatarCallback(ChooseAvatarCallback chooseAvatarCallback) {
    }
}

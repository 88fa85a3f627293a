package com.obtania.f2.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.obtania.f2.R;

/**
 * The home feed's first-run guide: a full-screen hint to swipe up for the next video. Back and
 * outside touches do not close it; a tap anywhere on it does.
 */
public class NewGuideDialog extends Dialog {

    public NewGuideDialog(Context context) {
        super(context, R.style.Dialog_FS);
        setContentView(R.layout.newguidedialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(R.color.new_guide_bgcolor);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.newguidedialog_root).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }
}

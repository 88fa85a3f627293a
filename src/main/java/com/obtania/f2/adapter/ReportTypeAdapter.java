/*
 * Lists report reasons from a string array, each with a check box, and lets at most one be
 * checked. The map and checkedPosition are shared by every holder. Checking a box clears the map,
 * records that position and redraws every row so the others show unchecked. Unchecking removes the
 * entry and resets checkedPosition to -1 once the map is empty. The onBind flag stops the
 * setChecked calls made during binding from starting a redraw. Callers read the choice through
 * getCheckedPosition.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obtania.f2.R;
import com.obtania.f2.activity.ReportActivity;

import java.util.HashMap;
import java.util.Map;

public class ReportTypeAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private String[] mReportType;
    /**
     * Holds at most one entry, position to true, because every check clears it first.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 means no reason is selected.
     */
    private int checkedPosition = -1;
    private String TAG = ReportTypeAdapter.class.getSimpleName();
    private ReportActivity mContext;
    /**
     * True only while setReportData applies the stored state, so the listener knows the change did
     * not come from the user.
     */
    private boolean onBind;

    public ReportTypeAdapter(ReportActivity context, String[] reportTypes) {
        this.mReportType = reportTypes;
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportHolder(mInflater.inflate(R.layout.report_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportHolder reportHolder = (ReportHolder) holder;
        reportHolder.setReportData(position);
    }

    @Override
    public int getItemCount() {
        return mReportType.length;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    private class ReportHolder extends RecyclerView.ViewHolder {
        public TextView mReportName;
        public CheckBox mReportCk;

        public ReportHolder(View itemView) {
            super(itemView);
            mReportName = itemView.findViewById(R.id.report_name);
            mReportCk = itemView.findViewById(R.id.report_ck);
        }

        public void setReportData(final int position) {
            mReportName.setText(mReportType[position]);
            // Replaced on every bind so the captured position is the row's current one. It is set
            // before the stored state is applied, so that call also runs through this listener,
            // which only writes back what the map already holds.
            mReportCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Clearing first keeps the choice single: checking row 3 while row 1 is
                        // checked leaves only {3=true}.
                        map.clear();
                        map.put(position, isChecked);
                        checkedPosition = position;
                    } else {
                        map.remove(position);
                        if (map.size() == 0) {
                            checkedPosition = -1;
                        }
                    }
                    if (!onBind) {
                        // A full redraw unchecks whichever row was ticked before. It is skipped
                        // while binding because RecyclerView does not allow notify calls during a
                        // bind.
                        notifyDataSetChanged();
                    }
                }
            });

            //用于记录用户选择的条目
            onBind = true;
            // The box follows the map rather than its own recycled state, so a reused view never
            // shows another row's tick.
            if (map != null && map.containsKey(position)) {
                mReportCk.setChecked(true);
            } else {
                mReportCk.setChecked(false);
            }
            onBind = false;
        }
    }
}

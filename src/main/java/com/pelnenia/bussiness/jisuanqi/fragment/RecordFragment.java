/*
 * Shows one overtime or leave record from an OvertimeModel, picking fields by type. Type 0 reads
 * the o-prefixed fields and shows the type row; any other type reads the l-prefixed fields. A null
 * model shows only the empty state. delete removes the record from the LitePal database by its id
 * and finishes the host activity.
 */
package com.pelnenia.bussiness.jisuanqi.fragment;

import android.view.View;
import android.widget.TextView;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.pelnenia.bussiness.jisuanqi.entity.OvertimeModel;

import org.litepal.LitePal;

/**
 * 一条记录：加班显示时长、类型、时薪、备注，请假显示时长、时薪、备注；没有记录时显示空状态
 */
public final class RecordFragment extends BaseFragment {
    private final int type;
    private final OvertimeModel model;

    public RecordFragment(int type, OvertimeModel model) {
        this.type = type;
        this.model = model;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void lazyInit() {
        View root = getView();
        // Both visibilities are set before the null check returns, so the empty state and the
        // record never show together.
        root.findViewById(ViewIds.tv_empty).setVisibility(model == null ? View.VISIBLE : View.GONE);
        root.findViewById(ViewIds.ll_record).setVisibility(model == null ? View.GONE : View.VISIBLE);
        if (model == null) {
            return;
        }
        // type 0 加班，其余按请假显示
        boolean overtime = type == 0;
        root.findViewById(ViewIds.ll_type).setVisibility(overtime ? View.VISIBLE : View.GONE);
        ((TextView) root.findViewById(ViewIds.tv_hour)).setText(overtime ? model.oHour : model.lHour);
        ((TextView) root.findViewById(ViewIds.tv_type)).setText(model.oType);
        ((TextView) root.findViewById(ViewIds.tv_wage)).setText(overtime ? model.oWage : model.lWage);
        ((TextView) root.findViewById(ViewIds.tv_content)).setText(overtime ? model.oContent : model.lContent);
    }

    //删除这条记录（没有记录时不删），并关闭页面
    public void delete() {
        if (model != null) {
            LitePal.delete(OvertimeModel.class, model.id);
        }
        // The activity is finished even when there was no record to delete.
        activity.finish();
    }
}

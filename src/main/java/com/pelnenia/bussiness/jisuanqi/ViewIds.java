package com.pelnenia.bussiness.jisuanqi;

/**
 * View ids under the names the screens read; two names of one view share its id.
 */
public final class ViewIds {
    public static final int topBar = R.id.topbar;
    public static final int topbar = R.id.topbar;
    public static final int submitButton = R.id.tijiao;
    public static final int tvAppVersion = R.id.tvAppVersion;
    public static final int tvCustomerService = R.id.tvCustomerService;
    public static final int tvServiceDes = R.id.tvServiceDes;
    public static final int pager = R.id.pager;
    public static final int tv_tab_1 = R.id.tv_tab_1;
    public static final int tv_tab_2 = R.id.tv_tab_2;
    public static final int tv_tab_3 = R.id.tv_tab_3;
    public static final int iv_1 = R.id.iv_1;
    public static final int iv_2 = R.id.iv_2;
    public static final int iv_3 = R.id.iv_3;
    public static final int ad_container = R.id.ad_container;
    public static final int tv_1 = R.id.tv_1;
    public static final int tv_2 = R.id.tv_2;
    public static final int tv_3 = R.id.tv_3;
    public static final int tv_4 = R.id.tv_4;
    public static final int tv_5 = R.id.tv_5;
    public static final int tv_tax = R.id.tv_tax;
    public static final int tv_title_1 = R.id.tv_title_1;
    public static final int tv_title_2 = R.id.tv_title_2;
    public static final int ll_layout_1 = R.id.ll_layout_1;
    public static final int ll_layout_2 = R.id.ll_layout_2;
    public static final int et_month_wage = R.id.et_month_wage;
    public static final int et_hour_wage = R.id.et_hour_wage;
    public static final int et_overtime_wage_1 = R.id.et_overtime_wage_1;
    public static final int et_overtime_wage_2 = R.id.et_overtime_wage_2;
    public static final int et_overtime_wage_3 = R.id.et_overtime_wage_3;
    public static final int btn_save = R.id.btn_save;
    public static final int iv_delete = R.id.iv_delete;
    public static final int tv_wage_label = R.id.tv_wage_label;
    public static final int ll_month = R.id.ll_month;
    public static final int tv_month = R.id.tv_month;
    public static final int ib_calculate = R.id.ib_calculate;
    public static final int et_wage = R.id.et_wage;
    public static final int et_insurance = R.id.et_insurance;
    public static final int et_additional = R.id.et_additional;
    public static final int tv_empty = R.id.tv_empty;
    public static final int ll_record = R.id.ll_record;
    public static final int ll_type = R.id.ll_type;
    public static final int tv_hour = R.id.tv_hour;
    public static final int tv_type = R.id.tv_type;
    public static final int tv_wage = R.id.tv_wage;
    public static final int tv_content = R.id.tv_content;
}

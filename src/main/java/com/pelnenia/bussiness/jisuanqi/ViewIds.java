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
    public static final int et_money_1 = R.id.et_money_1;
    public static final int et_money_2 = R.id.et_money_2;
    public static final int et_money_3 = R.id.et_money_3;
    public static final int et_money_4 = R.id.et_money_4;
    public static final int et_money_5 = R.id.et_money_5;
    public static final int et_money_7 = R.id.et_money_7;
    public static final int et_money_8 = R.id.et_money_8;
    public static final int tv_interest_rate_way_1 = R.id.tv_interest_rate_way_1;
    public static final int tv_interest_rate_way_2 = R.id.tv_interest_rate_way_2;
    public static final int tv_interest_rate_way_3 = R.id.tv_interest_rate_way_3;
    public static final int tv_interest_rate_way_4 = R.id.tv_interest_rate_way_4;
    public static final int tv_calculate = R.id.tv_calculate;
    public static final int btn_calculate = R.id.btn_calculate;
    public static final int tv_start_count = R.id.tv_start_count;
    public static final int tv_title_1 = R.id.tv_title_1;
    public static final int tv_title_2 = R.id.tv_title_2;
    public static final int tv_title_3 = R.id.tv_title_3;
    public static final int tv_title_4 = R.id.tv_title_4;
    public static final int pager = R.id.pager;
    public static final int tv_tab_1 = R.id.tv_tab_1;
    public static final int tv_tab_2 = R.id.tv_tab_2;
    public static final int tv_tab_3 = R.id.tv_tab_3;
    public static final int ad_container = R.id.ad_container;
    public static final int status_bar_layout = R.id.status_bar_layout;
    public static final int iv_calculation_list_view = R.id.iv_calculation_list_view;
    public static final int iv_text_1 = R.id.iv_text_1;
    public static final int iv_text_2 = R.id.iv_text_2;
    public static final int iv_text_3 = R.id.iv_text_3;
    public static final int iv_text_4 = R.id.iv_text_4;
    public static final int iv_text_5 = R.id.iv_text_5;
    public static final int iv_text_6 = R.id.iv_text_6;
    public static final int iv_text_7 = R.id.iv_text_7;
    public static final int iv_text_8 = R.id.iv_text_8;
    public static final int top_bar = R.id.topbar;
}

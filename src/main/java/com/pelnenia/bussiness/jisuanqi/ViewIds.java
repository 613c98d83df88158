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
    public static final int top_bar = R.id.topbar;
    public static final int et_money_2 = R.id.et_money_2;
    public static final int et_money_3 = R.id.et_money_3;
    public static final int et_money_4 = R.id.et_money_4;
    public static final int et_money_5 = R.id.et_money_5;
    public static final int et_money_7 = R.id.et_money_7;
    public static final int et_money_8 = R.id.et_money_8;
    public static final int et_money_9 = R.id.et_money_9;
    public static final int line_5 = R.id.line_5;
    public static final int iv_bg_5 = R.id.iv_bg_5;
    public static final int ib_calculate = R.id.ib_calculate;
    public static final int line_car_loan = R.id.line_car_loan;
    public static final int line_commercial_loan = R.id.line_commercial_loan;
    public static final int iv_select_img = R.id.iv_select_img;
    public static final int iv_select_img_1 = R.id.iv_select_img_1;
    public static final int iv_dk_select = R.id.iv_dk_select;
    public static final int iv_text_2 = R.id.iv_text_2;
    public static final int iv_text_6 = R.id.iv_text_6;
    public static final int iv_text_7 = R.id.iv_text_7;
    public static final int iv_text_8 = R.id.iv_text_8;
    public static final int iv_text_11 = R.id.iv_text_11;
    public static final int iv_text_12 = R.id.iv_text_12;
    public static final int status_bar_layout = R.id.status_bar_layout;
    public static final int iv_add_bj_recyclerview = R.id.iv_add_bj_recyclerview;
    public static final int tv_interest_rate_way_1 = R.id.tv_interest_rate_way_1;
    public static final int tv_interest_rate_way_2 = R.id.tv_interest_rate_way_2;
    public static final int tv_interest_rate_way_3 = R.id.tv_interest_rate_way_3;
    public static final int tv_interest_rate_way_4 = R.id.tv_interest_rate_way_4;
    public static final int iv_calculate = R.id.iv_calculate;
    public static final int idSjz = R.id.idSjz;
    public static final int idHlName = R.id.idHlName;
    public static final int contentContainer = R.id.contentContainer;
    public static final int calculationRecyclerView = R.id.calculationRecyclerView;
    public static final int ad_container = R.id.ad_container;
    public static final int et_limit = R.id.et_limit;
    public static final int et_money = R.id.et_money;
    public static final int et_interest_rate = R.id.et_interest_rate;
    public static final int tv_total_input = R.id.tv_total_input;
    public static final int tv_total_payment = R.id.tv_total_payment;
    public static final int tv_total_earnings = R.id.tv_total_earnings;
    public static final int tv_total_rate = R.id.tv_total_rate;
    public static final int tv_unit = R.id.tv_unit;
    public static final int tv_unit_1 = R.id.tv_unit_1;
}

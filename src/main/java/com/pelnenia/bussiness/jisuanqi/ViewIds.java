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
}

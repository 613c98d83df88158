/*
 * Pairs the total text with the list of single amounts, which the necessary-cost screen hands back
 * when it closes.
 */
package com.pelnenia.bussiness.jisuanqi.loginAndVip.model;

import java.util.List;

/**
 * 必要花费页关闭时回传：合计文字与各项金额
 */
public class UserEvent {
    public String SEND_MUSTS_PEND;
    public List<String> dataList;

    public UserEvent(String SEND_MUSTS_PEND, List<String> dataList) {
        this.SEND_MUSTS_PEND = SEND_MUSTS_PEND;
        this.dataList = dataList;
    }
}

/*
 * Result of one picker launch: a request code fixed at construction, a flag and a list of chosen
 * media. The flag starts false and only addData sets it, so isPicker stays false when no data was
 * added.
 */
package com.pelnenia.bussiness.jisuanqi.entity;

import java.util.ArrayList;

/**
 * 媒体选择结果
 */
public class PickerMediaResult {

    /**
     * 请求代码
     */
    private final int requestCode;

    /**
     * 结果数据列表
     */
    private final ArrayList<MediaModel> resultData = new ArrayList<>();

    /**
     * 是否产生结果
     */
    private boolean isPicker = false;


    public PickerMediaResult(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Replaces rather than appends. PickerMediaContract calls this only with a non-empty list, so
     * along that path a true isPicker means resultData has items.
     */
    public void addData(ArrayList<MediaModel> data) {
        this.isPicker = true;
        resultData.clear();
        resultData.addAll(data);
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * 是否产生结果
     *
     * @return boolean
     */
    public boolean isPicker() {
        return isPicker;
    }

    /**
     * 获取结果数据列表
     *
     * @return 结果数据列表
     */
    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}

/*
 * Shows a list of drawable resource ids as images, setting each item's id on the iv_item view of
 * the login_item_mine row layout.
 */
package com.pelnenia.bussiness.jisuanqi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnenia.bussiness.jisuanqi.R;

import java.util.List;

public class MineIconAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {
    public MineIconAdapter(List<Integer> data) {
        super(R.layout.login_item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}

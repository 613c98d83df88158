/*
 * Shows one day's record in a RecordFragment. The intent supplies a date and a record type,
 * loadRecords reads the matching OvertimeModel rows from LitePal, and showFragment gives the
 * newest row, or null, to a new fragment and sets the title. The delete icon appears only when a
 * date was given, and it opens a DeleteDialog whose confirm calls delete on that fragment.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.pelnenia.bussiness.jisuanqi.entity.OvertimeModel;
import com.pelnenia.bussiness.jisuanqi.fragment.RecordFragment;
import com.pelnenia.bussiness.jisuanqi.view.DeleteDialog;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * 查看记录
 */
public final class RecordActivity extends BaseActivity{

  /** 加班记录 */
  private static final int TYPE_OVERTIME = 0;

  /** 请假记录 */
  private static final int TYPE_LEAVE = 1;

  /** 日期 */
  private String date = "";

  /** 类型 */
  private int type;

  /** fragment */
  private RecordFragment fragment;

  /** 已查找过的 View，按 id 缓存 */
  private HashMap<Integer, View> viewCache;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_record;
  }

  @Override
  protected void initViews() {
    date = getIntent().getStringExtra("DATE");
    // A missing extra becomes "" so that the query gets a non-null argument and the icon check
    // below treats it as no date.
    if (date == null) {
      date = "";
    }
    // Without the extra, the screen is treated as an overtime record.
    type = getIntent().getIntExtra("TYPE", TYPE_OVERTIME);
    overridePendingTransition(R.anim.down_in, R.anim.down_out);
    loadRecords();
    ((ImageView) findCachedViewById(ViewIds.iv_delete)).setOnClickListener(v -> {
      new DeleteDialog(activity, () -> fragment.delete())
          .show();
    });
  }

  /**
   * 查询记录
   */
  private void loadRecords() {
    // Rows are sorted by id descending, so index 0 is the latest one saved for that date; with no
    // rows the fragment gets null.
    List<OvertimeModel> list = LitePal.where("date = ?", date)
        .order("id desc")
        .find(OvertimeModel.class);
    ((ImageView) findCachedViewById(ViewIds.iv_delete))
        .setVisibility(TextUtils.isEmpty(date) ? View.GONE : View.VISIBLE);
    showFragment(list);
  }

  /**
   * 显示
   */
  private void showFragment(List<OvertimeModel> list) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragment = new RecordFragment(type, list.size() > 0 ? list.get(0) : null);
    fragmentTransaction.add(R.id.frame_layout, fragment).commit();
    // Only types 0 and 1 change the title; any other value leaves the layout's text.
    switch (type) {
      case TYPE_OVERTIME:
        ((TextView) findCachedViewById(ViewIds.tv_title_1)).setText("记加班");
        break;
      case TYPE_LEAVE:
        ((TextView) findCachedViewById(ViewIds.tv_title_1)).setText("记请假");
        break;
    }
  }

  /**
   * 按 id 查找 View，查到的结果会被缓存
   */
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    // A null lookup is stored as well, but get returns null for it again, so that id is searched
    // again on the next call.
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}

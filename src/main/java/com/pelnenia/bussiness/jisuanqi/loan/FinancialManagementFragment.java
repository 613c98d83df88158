/*
 * Lets the user build a list of per-period deposit amounts, pick a rate and two options, and then
 * opens a result screen with a per-period compound-growth table. lazyInit first wires the form
 * toggles and the edit dialog, then creates dataList and dataMoney, then the row adapter and its
 * click handler. The toggles write rateCycle and calcMethod, which the row labels and the
 * calculation read. A row edit goes through the one shared dialog, whose EditText tag carries the
 * row index from the row tap to the confirm button. On calculate, the rate field becomes a
 * per-period rate, createModels fills dataMoney from dataList, and the rows go to
 * FinancialCalculationActivity as JSON.
 */
package com.pelnenia.bussiness.jisuanqi.loan;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.ads.AppConfig;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.pelnenia.bussiness.jisuanqi.activity.FinancialCalculationActivity;
import com.pelnenia.bussiness.jisuanqi.entity.FinancialModel;
import com.pelnenia.bussiness.jisuanqi.util.LoanOptions;
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator;
import com.google.gson.Gson;
import com.liys.dialoglib.LDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import me.dkzwm.widget.fet.MaskNumberEditText;

public final class FinancialManagementFragment extends BaseFragment {
    private BaseQuickAdapter<String, BaseViewHolder> listAdapter;
    /**
     * Deposit amount per period, kept as text with one entry per row. It starts with "0" and a
     * delete needs more than one entry, so it is never emptied through the UI.
     */
    private LinkedList<String> dataList;
    /**
     * Output rows, reused and cleared on each createModels call.
     */
    private List<FinancialModel> dataMoney;
    private LDialog dialog;
    /**
     * 0 gives rows the month unit and divides the annual rate by 12; 1 gives the year unit and
     * uses the full rate.
     */
    private int rateCycle;
    /**
     * Set to 0 or 1 by the third and fourth toggles and only copied into each model.
     */
    private int calcMethod;
    /**
     * Maps a view id to its View; filled by getChildView.
     */
    private HashMap viewCache;

    // One row per period: the running total compounds at the given rate and each period's deposit is added to it.
    private final List<FinancialModel> createModels(List<String> amounts, double rate) {
        int i = 0;
        // The first amount seeds the running principal, so amounts must be non-empty and each
        // entry must parse as a double.
        double principal = Double.parseDouble(amounts.get(0));
        List<FinancialModel> list = dataMoney;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMoney");
            throw null;
        }
        list.clear();
        int size = amounts.size();
        double total = 0.0D;
        while (i < size) {
            // Each later period adds its own deposit to the previous period's total before
            // compounding.
            if (i != 0) {
                principal += Double.parseDouble(amounts.get(i));
            }
            total = principal * (rate + 1);
            FinancialModel financialModel = new FinancialModel();
            financialModel.ye = amounts.get(i);
            financialModel.nhl = String.valueOf(rate);
            double interest;
            // Interest counts only growth. Example with amounts 1000 and 500 at rate 0.01: row 0
            // totals 1010, interest 10. Row 1 has principal 1010 + 500 = 1510, total 1525.1,
            // interest 1525.1 − 1010 − 500 = 15.1.
            if (i == 0) {
                interest = total - Double.parseDouble(amounts.get(i));
            } else {
                list = dataMoney;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataMoney");
                    throw null;
                }
                // Reads the previous row's total back from its string form, as stored in zjs on
                // the last pass.
                String str = list.get(i - 1).zjs;
                interest = total - Double.parseDouble(str) - Double.parseDouble(amounts.get(i));
            }
            financialModel.lx_sr = String.valueOf(interest);
            financialModel.irr = "--";
            financialModel.zjs = String.valueOf(total);
            financialModel.InterestCalculation = calcMethod;
            financialModel.compoundInterest = rateCycle;
            list = dataMoney;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataMoney");
                throw null;
            }
            list.add(financialModel);
            i++;
            // Carries the total forward so the next period compounds on it.
            principal = total;
        }
        list = dataMoney;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMoney");
            throw null;
        }
        return list;
    }

    private final void initAdapter() {
        this.listAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_financial_fragment, null) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                TextView textMoney = (TextView) holder.getView(R.id.it_input_money);
                ImageButton deleteButton = (ImageButton) holder.getView(R.id.iv_delete_bj);
                // Set visible first because a recycled holder may have been hidden for row 0
                // before.
                deleteButton.setVisibility(View.VISIBLE);
                // The first row gets no delete button, so its seed entry cannot be removed from
                // the list.
                if (holder.getLayoutPosition() == 0) {
                    deleteButton.setVisibility(View.INVISIBLE);
                }

                // Gives a 1-based period number; for example, position 2 labels the third period,
                // with the month or year unit chosen by rateCycle.
                int adapterPos = holder.getAdapterPosition() + 1;
                String unitText = "第" +
                        LoanOptions.toChineseNumber(adapterPos) +
                        (rateCycle == 0 ? "月" : "年");
                holder.setText(R.id.iv_text_bf_4, unitText);

                // The formatting is for display only; dataList keeps the raw string.
                textMoney.setText(MoneyCalculator.formatMoney(item));
            }

        };
        RecyclerView recyclerView = (RecyclerView) getChildView(ViewIds.iv_add_bj_recyclerview);
        BaseQuickAdapter<String, BaseViewHolder> adapter = this.listAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        recyclerView = (RecyclerView) getChildView(ViewIds.iv_add_bj_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        ((RecyclerView) getChildView(ViewIds.iv_add_bj_recyclerview)).setHasFixedSize(true);
        adapter = this.listAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        // Only clicks on these ids reach the listener set in initItemListeners.
        adapter.addChildClickViewIds(new int[] { R.id.iv_add_bj, R.id.it_input_money, R.id.iv_delete_bj });
        // This needs dataList already set, so lazyInit calls initDataList before this.
        notifyAdapter();
    }

    private final void initDataList() {
        this.dataList = new LinkedList();
        this.dataMoney = new ArrayList();
        LinkedList list = this.dataList;
        if (list != null) {
            list.add("0");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
    }

    private final void initFormViews() {
        TextView tv = (TextView) getChildView(ViewIds.tv_interest_rate_way_1);
        tv.setSelected(true);
        ((TextView) getChildView(ViewIds.tv_interest_rate_way_1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                rateCycle = 0;
                // Rebinds the rows so their labels switch to the month unit.
                notifyAdapter();
                TextView way1 = (TextView) getChildView(ViewIds.tv_interest_rate_way_1);
                way1.setSelected(true);
                TextView way2 = (TextView) getChildView(ViewIds.tv_interest_rate_way_2);
                way2.setSelected(false);
            }
        });
        ((TextView) getChildView(ViewIds.tv_interest_rate_way_2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                rateCycle = 1;
                notifyAdapter();
                TextView way1 = (TextView) getChildView(ViewIds.tv_interest_rate_way_1);
                way1.setSelected(false);
                TextView way2 = (TextView) getChildView(ViewIds.tv_interest_rate_way_2);
                way2.setSelected(true);
            }
        });
        tv = (TextView) getChildView(ViewIds.tv_interest_rate_way_3);
        tv.setSelected(true);
        ((TextView) getChildView(ViewIds.tv_interest_rate_way_3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The calcMethod toggles do not refresh the list, because the rows do not show it.
                calcMethod = 0;
                TextView way3 = (TextView) getChildView(ViewIds.tv_interest_rate_way_3);
                way3.setSelected(true);
                TextView way4 = (TextView) getChildView(ViewIds.tv_interest_rate_way_4);
                way4.setSelected(false);
            }
        });
        ((TextView) getChildView(ViewIds.tv_interest_rate_way_4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                calcMethod = 1;
                TextView way3 = (TextView) getChildView(ViewIds.tv_interest_rate_way_3);
                way3.setSelected(false);
                TextView way4 = (TextView) getChildView(ViewIds.tv_interest_rate_way_4);
                way4.setSelected(true);
            }
        });
        ((ImageButton) getChildView(ViewIds.iv_calculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppCompatEditText text = (MaskNumberEditText) getChildView(ViewIds.et_money_2);
                // An empty rate field shows a toast and stops, so calculate never parses an empty
                // string.
                if (String.valueOf(text.getText()).length() == 0) {
                    ToastUtils.showShort("请输入年化利率");
                    return;
                }
                // calculate runs directly only when AppConfig.isUnlocked is set; otherwise the
                // request goes through runCalculate.
                if (AppConfig.isUnlocked) {
                    calculate();
                } else {
                    runCalculate();
                }
            }
        });
        ((MaskNumberEditText) getChildView(ViewIds.et_money_2)).setText("1.95");
        // A single dialog is reused for every row edit; its EditText tag says which row is being
        // edited.
        LDialog inputDialog = LDialog.newInstance(this.context, R.layout.input_dialog);
        this.dialog = inputDialog;
        if (inputDialog != null) {
            inputDialog.setOnClickListener(new LDialog.DialogOnClickListener() {
                @Override
                public final void onClick(View v, LDialog ldialog) {
                    int id = v.getId();
                    // The cancel id only dismisses the dialog; any other id is ignored.
                    if (id != R.id.iv_sure) {
                        if (id == R.id.iv_tc) {
                            dialog.dismiss();
                        }
                    } else {
                        EditText input = (EditText) ldialog.getView(R.id.ed_input_money);
                        dialog.dismiss();
                        // An empty input leaves the row unchanged, and the tag is not reset on
                        // this path.
                        if (input.getText().toString().length() == 0) {
                            return;
                        }

                        // Removes comma separators so that Double.parseDouble in createModels can
                        // read the value.
                        String str = StringsKt.replace(input.getText().toString(), ",", "", false);
                        // The tag holds the row position stored when the row's amount was tapped.
                        dataList.set(Integer.parseInt(input.getTag().toString()), str);
                        notifyAdapter();
                        input.setText("");
                        // Resets the tag for the next edit.
                        input.setTag(0);
                    }
                }
            }, new int[] { R.id.iv_tc, R.id.iv_sure });

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

    private final void notifyAdapter() {
        BaseQuickAdapter<String, BaseViewHolder> adapter = listAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        LinkedList<String> linkedList = dataList;
        if (linkedList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }

        // Replaces the adapter data and rebinds every row, so labels and delete visibility follow
        // the shifted positions after an insert or delete.
        adapter.setList(linkedList);
        listAdapter.notifyDataSetChanged();
    }

    private final void initItemListeners() {
        BaseQuickAdapter<String, BaseViewHolder> adapter = listAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(
                    BaseQuickAdapter<?, ?> adapter,
                    View view,
                    int position
            ) {
                switch (view.getId()) {
                    case R.id.it_input_money:
                        // Loads the row's current value into the shared dialog, puts the cursor at
                        // its end, and records the position in the tag for the confirm handler.
                        EditText input = (EditText) dialog.getView(R.id.ed_input_money);
                        input.setTag(position);
                        CharSequence charSequence = dataList.get(position);
                        input.setText(charSequence);
                        charSequence = dataList.get(position);
                        input.setSelection(charSequence.length());
                        dialog.show();
                        break;
                    case R.id.iv_add_bj:
                        // Inserts a new "0" row directly below the tapped row.
                        dataList.add(position + 1, "0");
                        notifyAdapter();
                        break;
                    case R.id.iv_delete_bj:
                        // Keeps at least one row, which createModels needs for its seed amount.
                        if (dataList.size() > 1) {
                            dataList.remove(position);
                            notifyAdapter();
                        }
                    // After a delete, control falls through here and just returns.
                    default:
                        return;
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financial_management;
    }

    @Override
    protected void lazyInit() {
        // initFormViews runs first because it creates the dialog that the row listener uses;
        // initItemListeners runs last because it needs listAdapter set.
        this.initFormViews();
        this.initDataList();
        this.initAdapter();
        this.initItemListeners();
    }

    @Override
    protected void calculate() {
        super.calculate();
        ((ImageButton) this.getChildView(ViewIds.iv_calculate)).post(new Runnable() {
            @Override
            public final void run() {
                AppCompatEditText text = (MaskNumberEditText) getChildView(ViewIds.et_money_2);
                // Turns the percent into a per-period rate: "1.95" gives 1.95/100/12 = 0.001625
                // when rateCycle is 0 and 0.0195 when it is 1.
                double rate = Double.parseDouble(String.valueOf(text.getText())) / 100 / (rateCycle == 0 ? 12 : 1);
                Gson gson = new Gson();
                // Passes dataList itself to createModels, which rebuilds dataMoney; the rows are
                // serialized to the JSON string that the result activity receives.
                String model = gson.toJson(createModels(dataList, rate));
                FinancialCalculationActivity.Companion companion = FinancialCalculationActivity.companion;
                Context context = FinancialManagementFragment.this.context;
                companion.startActivity(context, model);
            }
        });
    }

    /**
     * Drops the cached views so that none outlive the destroyed layout.
     */
    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    // Looks up a view of this fragment's layout once and caches it by id.
    public View getChildView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                // With no layout yet, returns null and caches nothing.
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}

/*
 * Result screen for a financial calculation. The caller passes a JSON list of FinancialModel rows
 * as the MODEL1 string extra. initViews parses that list with Gson and uses the first row's
 * compoundInterest to choose the period and rate column labels. It then gives the whole list to a
 * FinancialModelAdapter shown in a vertical RecyclerView. The top bar is transparent with a back
 * arrow, the parsed list is logged, and an ad is loaded into the content container. Other screens
 * open it through the static startActivity, which forwards to Companion.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.pelnenia.bussiness.jisuanqi.entity.FinancialModel;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;
import java.util.List;

public final class FinancialCalculationActivity extends BaseActivity {

    private HashMap _$_findViewCache;
    /**
     * Single holder for the start helper; its private constructor allows no other instances.
     */
    public static final FinancialCalculationActivity.Companion companion = new FinancialCalculationActivity.Companion();
    /**
     * Set once in initViews from the intent extra and passed to the adapter as its data.
     */
    private List<FinancialModel> model1;
    private BaseQuickAdapter<FinancialModel, BaseViewHolder> listAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculation_financial;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topBar)).setTitle("计算结果");
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FinancialCalculationActivity.this.onBackPressed();
            }
        });
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topBar)).setBackgroundColor(Color.TRANSPARENT);
        // The extra must hold a non-empty JSON array, because only the first row is read below to
        // pick the labels.
        String data = this.getIntent().getStringExtra("MODEL1");
        Object parsed = (new Gson()).fromJson(data, (new FinancialModelListType()).getType());
        this.model1 = (List) parsed;
        TextView sjzView = (TextView) this.findViewCached(ViewIds.idSjz);
        List<FinancialModel> models = this.model1;

        // compoundInterest 0 means monthly, anything else yearly
        Integer compoundInterest = models.get(0).compoundInterest;
        String label;
        // Null counts as yearly, as does any nonzero value: 0 gives 月度, while 1 or null gives 年度.
        if (compoundInterest != null && compoundInterest == 0) {
            label = "月度";
        } else {
            label = "年度";
        }

        sjzView.setText(label);
        TextView hlNameView = (TextView) this.findViewCached(ViewIds.idHlName);
        List<FinancialModel> rateModels = this.model1;

        // The first row alone decides the rate header as well, so 0 gives 月化率 and anything else
        // gives 年化率.
        compoundInterest = rateModels.get(0).compoundInterest;
        if (compoundInterest != null && compoundInterest == 0) {
            label = "月化率";
        } else {
            label = "年化率";
        }

        hlNameView.setText(label);
        // Must run before setList below, because listAdapter is created here and is null until
        // then.
        this.initRecyclerView();
        StringBuilder logBuilder = new StringBuilder();
        Gson gson = new Gson();
        List<FinancialModel> loggedModels = this.model1;

        Log.d("calc", logBuilder.append("model1=").append(gson.toJson(loggedModels)).toString());
        BaseQuickAdapter<FinancialModel, BaseViewHolder> adapter = this.listAdapter;

        List<FinancialModel> listData = this.model1;

        adapter.setList(listData);
        RecyclerView.Adapter recyclerAdapter = this.listAdapter;

        recyclerAdapter.notifyDataSetChanged();
        this.loadAd((FrameLayout) this.findViewCached(ViewIds.contentContainer));
    }

    private final void initRecyclerView() {
        // Each row uses the item_activity_financial_calculation layout, which
        // FinancialModelAdapter fills.
        this.listAdapter = new FinancialModelAdapter(R.layout.item_activity_financial_calculation);
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(ViewIds.calculationRecyclerView);
        BaseQuickAdapter<FinancialModel, BaseViewHolder> adapter = this.listAdapter;

        recyclerView.setAdapter(adapter);
        // The repeated lookups return the same cached RecyclerView, so the adapter, layout manager
        // and fixed-size setting all apply to one view.
        recyclerView = (RecyclerView) this.findViewCached(ViewIds.calculationRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView = (RecyclerView) this.findViewCached(ViewIds.calculationRecyclerView);
        recyclerView.setHasFixedSize(true);
    }

    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static entry point for callers; it only forwards to the Companion instance.
     */
    public static final void startActivity(Context context, String model) {
        companion.startActivity(context, model);
    }

    public static final class Companion {
        public final void startActivity(Context context, String model) {
            // A null context makes the call do nothing, with no error.
            if (context == null) {
                return;
            }

            // Builds the intent for this class with MODEL1 set to the JSON string, which is the
            // key initViews reads.
            AnkoInternals.internalStartActivity(context, FinancialCalculationActivity.class, new Pair[]{TuplesKt.to("MODEL1", model)});
        }

        private Companion() {
        }
    }
}

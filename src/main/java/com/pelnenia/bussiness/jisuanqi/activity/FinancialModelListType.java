/*
 * Captures the generic type ArrayList<FinancialModel> so Gson can turn the MODEL1 JSON extra into
 * a typed list.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import com.pelnenia.bussiness.jisuanqi.entity.FinancialModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class FinancialModelListType extends TypeToken<ArrayList<FinancialModel>> {
    FinancialModelListType() {
    }
}

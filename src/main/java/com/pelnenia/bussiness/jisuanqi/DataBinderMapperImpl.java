/*
 * Data binding mapper for the app module that adds no bindings of its own and lists the
 * base-adapters and chad library mappers as its dependencies.
 */
package com.pelnenia.bussiness.jisuanqi;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Initial capacity 2 matches the two dependency mappers added below.
        ArrayList<DataBinderMapper> list = new ArrayList<>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.chad.library.DataBinderMapperImpl());
        return list;
    }
}

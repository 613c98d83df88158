package com.pelnenia.bussiness.jisuanqi.entity;

/**
 * 理财计算一期的结果
 */
public class FinancialModel {
    //本期存入
    public String ye;
    //每期利率
    public String nhl;
    //利息收入
    public String lx_sr;
    public String irr;
    //本息合计
    public String zjs;
    //计息方式
    public Integer InterestCalculation;
    //0按月 1按年
    public Integer compoundInterest;
}

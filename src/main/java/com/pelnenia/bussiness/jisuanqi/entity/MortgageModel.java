package com.pelnenia.bussiness.jisuanqi.entity;

/**
 * One month of a repayment schedule: date, payment (月供), principal (本金), interest (利息) and the
 * principal still owed after it (剩余本金), all as decimal strings.
 */
public class MortgageModel {
    public String date;
    public String yuegong;
    public String benjin;
    public String lixi;
    public String shengyu;
}

package com.pelnenia.bussiness.jisuanqi.entity;

import org.litepal.crud.LitePalSupport;

/**
 * Persistable record, built on LitePal's LitePalSupport base, that holds a monthly wage, an hourly
 * wage and three overtime wage amounts as decimal strings, plus an id. Every field starts with a
 * value, so a freshly built instance reads as id 1 with each amount "0.00" before any setter runs.
 * All accessors are final and plain, with no parsing or validation.
 */
public final class BasisWageModel extends LitePalSupport {
    /**
     * Starts at 1, not the long default 0, so every new instance carries the same id until setId
     * is called.
     */
    private long id = 1;
    /**
     * Amounts are kept as text, so callers must parse them. Setters accept any string, including
     * null or non-numeric text.
     */
    private String monthWage = "0.00";
    private String hoursWage = "0.00";
    private String overtimeWage1 = "0.00";
    private String overtimeWage2 = "0.00";
    private String overtimeWage3 = "0.00";

    public final String getHoursWage() {
        return this.hoursWage;
    }

    public final long getId() {
        return this.id;
    }

    public final String getMonthWage() {
        return this.monthWage;
    }

    public final String getOvertimeWage1() {
        return this.overtimeWage1;
    }

    public final String getOvertimeWage2() {
        return this.overtimeWage2;
    }

    public final String getOvertimeWage3() {
        return this.overtimeWage3;
    }

    public final void setHoursWage(String hoursWage) {
        this.hoursWage = hoursWage;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMonthWage(String monthWage) {
        this.monthWage = monthWage;
    }

    public final void setOvertimeWage1(String overtimeWage1) {
        this.overtimeWage1 = overtimeWage1;
    }

    public final void setOvertimeWage2(String overtimeWage2) {
        this.overtimeWage2 = overtimeWage2;
    }

    public final void setOvertimeWage3(String overtimeWage3) {
        this.overtimeWage3 = overtimeWage3;
    }
}

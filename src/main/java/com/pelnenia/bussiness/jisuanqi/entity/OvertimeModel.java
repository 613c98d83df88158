/*
 * LitePal-persisted record with public string fields for a date, a year-month, hours, types, wages
 * and content under two prefixes, plus an id and int position fields.
 */
package com.pelnenia.bussiness.jisuanqi.entity;

import org.litepal.crud.LitePalSupport;

public class OvertimeModel extends LitePalSupport {
    public String date;
    public String oHour;
    public String oType;
    public String oWage;
    public String lHour;
    public String lWage;
    public String oContent;
    public String lContent;
    public String yearMonth;
    public long id;
    /**
     * Position fields start at -1 rather than 0, so a record whose positions were never set
     * differs from one set to the first index.
     */
    public int oHourPos = -1;
    public int oWagePos = -1;
    public int oTypePos = -1;
    public int lHourPos = -1;
    public int lWagePos = -1;
}

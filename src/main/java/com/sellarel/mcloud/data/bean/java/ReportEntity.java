/*
 * Plain public-field carrier with no behaviour. Counts default to 0 and strings to null until a
 * caller sets them.
 */
package com.sellarel.mcloud.data.bean.java;

/**
 * What a measurement's report screen shows and hands to its shares: the counts over recentDay
 * days or the last totalCounts results, the month's counts, and the data the link is asked for.
 */
public class ReportEntity {
    public int recentDay;
    public int totalCounts;
    public int abnormalCounts;
    public int monthTotalCounts;
    public int monthAbnormalCounts;
    public String measureUID;
    /** yyyyMMdd */
    public String startShareYYYYMMDD;
    /** DateUtil.PATTERN_YEAR_MONTH */
    public String curYearMonth;
}

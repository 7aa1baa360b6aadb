/*
 * Declares one method, nearVal, whose string is the module's whole contribution.
 */
package com.sellarel.cloud.datacenter.statistics;

/**
 * A measurement module's text of its latest data for the statistics page.
 */
public interface StatisticsProvider {

    String nearVal();
}

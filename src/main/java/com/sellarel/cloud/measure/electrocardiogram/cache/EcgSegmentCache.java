/*
 * Reads and writes EcgSegment rows through the shared ORMLite DAO from DatabaseHelper. Two loaders
 * run raw SQL that selects six columns, leaving out ecg, and rebuild lightweight EcgSegment
 * objects from the string rows. findSegment loads one full row, saveSegment inserts or updates
 * one, and clearEcgBytes nulls the ecg column of one record's state-2 segments. Each method
 * catches SQLException and prints it, falling back to an empty list, null or -1 instead of
 * throwing.
 */
package com.sellarel.cloud.measure.electrocardiogram.cache;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EcgSegmentCache {

    /**
     * Returns the segments whose ecgMeasureUID equals recordId with only the six selected fields
     * set; ecg and every other field keep their defaults. Never returns null: on a SQL error the
     * list is simply empty.
     */
    public List<EcgSegment> loadSegments(String recordId) {
        List<EcgSegment> data = new ArrayList<>();
        Log.i("EcgSegmentCache", "zeg read EcgSegment+");
        try {
            Dao dao = DatabaseHelper.getInstance().getDao(EcgSegment.class);
            //不查询大字段ecg
            String raw = String.format("select ecgMeasureUID, segmentId,eventType, feelType, measureUID, stateFlag from EcgSegment where ecgMeasureUID ='%s'", String.valueOf(recordId).replace("'", "''"));
            // The query above doubles each single quote in recordId, so a'b becomes 'a''b' and
            // stays one SQL literal; a null recordId is formatted as the text null.
            GenericRawResults rawResults = dao.queryRaw(raw);
            List<String[]> datas = rawResults.getResults();
            if (null != datas) {
                int size = datas.size();
                for (int i = 0; i < size; i++) {
                    // Column indexes follow the select list, 0 for ecgMeasureUID through 5 for
                    // stateFlag. The numeric cells go through Short.valueOf and Integer.valueOf,
                    // so a null or non-numeric cell throws NumberFormatException, which is not
                    // caught here.
                    String[] resultArray = datas.get(i);
                    EcgSegment ecgSegment = new EcgSegment();
                    ecgSegment.setEcgMeasureUID(resultArray[0]);
                    ecgSegment.setSegmentId(Short.valueOf(resultArray[1]));
                    ecgSegment.setEventType(Integer.valueOf(resultArray[2]));
                    ecgSegment.setFeelType(Integer.valueOf(resultArray[3]));
                    ecgSegment.setMeasureUID(resultArray[4]);
                    ecgSegment.setStateFlag(Integer.valueOf(resultArray[5]));
                    data.add(ecgSegment);
                }
                // Returning here skips the closing log line, so it prints only when the results
                // were null or a SQLException was caught.
                return data;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Log.i("EcgSegmentCache", "zeg read EcgSegment-");
        return data;
    }

    /**
     * Sorts by measureTime descending, so among duplicate rows the one with the latest measureTime
     * is returned. Returns null when nothing matches or the query fails. Unlike loadSegments, this
     * loads every column, including ecg.
     */
    public EcgSegment findSegment(String recordID, int segmentID) {
        EcgSegment data = null;
        try {
            Dao dao = DatabaseHelper.getInstance().getDao(EcgSegment.class);
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("measureTime", false);// desc
            // where.and(a, b) joins the two eq clauses built on this same Where into one AND
            // condition.
            Where where = queryBuilder.where();
            where.and(
                    where.eq("ecgMeasureUID", recordID),
                    where.eq("segmentId", segmentID));
            List<EcgSegment> datas = dao.query(queryBuilder.prepare());
            if (datas != null && datas.size() != 0) {
                data = datas.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void saveSegment(EcgSegment segment) {
        try {
            Dao dao = DatabaseHelper.getInstance().getDao(EcgSegment.class);
            // createOrUpdate inserts when the segment's id is not yet stored and updates the row
            // otherwise, so saving the same object twice leaves one row.
            dao.createOrUpdate(segment);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same six-column projection as loadSegments, but across all of the current account's
     * segments with stateFlag 1, newest first by measureTimeHelp, capped at 100 rows. Returns null
     * rather than an empty list when no account is signed in.
     */
    public List<EcgSegment> loadRecentSegments() {
        Account account = AccountProxy.getInstance().getAccount();
        if (null == account) return null;
        List<EcgSegment> data = new ArrayList<>();
        Log.i("EcgSegmentCache", "zeg read EcgSegment+");
        try {
            Dao dao = DatabaseHelper.getInstance().getDao(EcgSegment.class);
            //不查询大字段ecg
            String recordSql = String.format("select ecgMeasureUID, segmentId,eventType, feelType, measureUID, stateFlag from EcgSegment where master_account_id ='%d' and stateFlag=1 order by measureTimeHelp DESC limit 100", account.getId());
            // The %d in the query above needs account.getId() to be an integral number; otherwise
            // String.format throws.
            GenericRawResults rawResults = dao.queryRaw(recordSql);
            List<String[]> datas = rawResults.getResults();
            if (null != datas) {
                int size = datas.size();
                for (int i = 0; i < size; i++) {
                    String[] resultArray = datas.get(i);
                    EcgSegment ecgSegment = new EcgSegment();
                    ecgSegment.setEcgMeasureUID(resultArray[0]);
                    ecgSegment.setSegmentId(Short.valueOf(resultArray[1]));
                    ecgSegment.setEventType(Integer.valueOf(resultArray[2]));
                    ecgSegment.setFeelType(Integer.valueOf(resultArray[3]));
                    ecgSegment.setMeasureUID(resultArray[4]);
                    ecgSegment.setStateFlag(Integer.valueOf(resultArray[5]));
                    data.add(ecgSegment);
                }
                return data;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Log.i("EcgSegmentCache", "zeg read EcgSegment-");
        return data;
    }

    /**
     * Sets ecg to null on the rows of recordID that belong to the current account and have
     * stateFlag 2, leaving the other columns alone. Returns the count of changed rows from
     * executeRaw, or -1 when there is no account or the update fails.
     */
    public int clearEcgBytes(String recordID) {
        int result = -1;
        Account account = AccountProxy.getInstance().getAccount();
        if (null == account) return result;
        try {
            Dao dao = DatabaseHelper.getInstance().getDao(EcgSegment.class);
            String recordSql = String.format("update EcgSegment SET ecg=null where master_account_id ='%d' and stateFlag=2 and ecgMeasureUID ='%s' ", account.getId(), String.valueOf(recordID).replace("'", "''"));
            result = dao.executeRaw(recordSql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
}

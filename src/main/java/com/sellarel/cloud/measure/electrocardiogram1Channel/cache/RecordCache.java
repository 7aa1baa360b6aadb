/*
 * Reads and writes Record rows, and in flush(EcgSegment) EcgSegment rows, through ORMLite DAOs
 * from DatabaseHelper, and packs records into JSON for upload. Per-user queries filter on
 * master_account_id, taken either from the account attached in the constructor or from
 * AccountProxy. Most of these queries return early when isValid() fails. Raw SQL drives the
 * statistics methods, which keep dcgType 26 and skip rows with actionFlag 1201 or isTestCreateData
 * set. SQLExceptions are printed and turned into null, false or an empty result instead of being
 * thrown.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import android.util.Base64;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.datacenter.statistics.StatisticsProvider;
import com.sellarel.cloud.measure.MeasureCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.test.LogFile;
import com.sellarel.framework.data.query.DataParam;
import com.sellarel.framework.data.query.DataReader;
import com.sellarel.framework.util.DateUtil;
import com.sellarel.framework.util.Preconditions;
import com.sellarel.mcloud.data.bean.dbtable.ContactPerson;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordCache extends MeasureCache<Record, DataParam> implements StatisticsProvider {

    public RecordCache() {
        // The account current at construction is attached and used by the instance queries that
        // call getAccountAttached. needUpload, readFirstMeasureTime and nearVal read
        // AccountProxy's account instead.
        setAccountAttached(AccountProxy.getInstance().getAccount());
    }

    @Override
    public List<Record> read(DataReader<DataParam> reader) {
        return null;
    }

    public static Record queryForId(long rid) {
        Record r = null;
        try {
            Dao<Record, Long> dao = DatabaseHelper.getInstance().getDao(Record.class);
            QueryBuilder<Record, Long> qb = dao.queryBuilder();
            // Looks up by primary id with no account filter. Returns null when no row matches or
            // on SQLException.
            qb.where().eq("id", rid);
            r = dao.queryForFirst(qb.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * 是否存在未上传的数据
     *
     * @return true则有
     */
    public boolean needUpload() {
        boolean hasPending = false;
        if (isValid()) {
            StringBuilder sql = new StringBuilder();
            // A pending row is one with fulldataFlag below 1. Only whether any row comes back
            // matters, not how many.
            sql.append(String.format("SELECT measuretime FROM record WHERE master_account_id = %d and dcgType=26 and fulldataFlag<1", AccountProxy.getInstance().getAccount().getId()));
            try {
                Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(Record.class);
                GenericRawResults<String[]> data = cacheDao.queryRaw(sql.toString());
                List<String[]> mResult = data.getResults();
                int size = mResult.size();
                if (size > 0) {
                    hasPending = true;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return hasPending;
    }

    public Record read(String measureUID) {
        Record record = null;
        if (!isValid()) {
            return record;
        }
        try {
            Dao<Record, Long> dao = DatabaseHelper.getInstance().getDao(Record.class);
            QueryBuilder<Record, Long> qb = dao.queryBuilder();
            Where<Record, Long> mWhere = qb.where();
            mWhere.eq("measureUID", measureUID);
            mWhere.and();
            // Rows with actionFlag 1201 are excluded, unlike in readByMeasureUID, which returns
            // them too. The first match is returned.
            mWhere.ne("actionFlag", 1201);
            mWhere.and();
            mWhere.eq("master_account_id", getAccountAttached().getId());
            List<Record> records = dao.query(qb.prepare());
            if (records != null && records.size() > 0) {
                return records.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return record;
    }

    @Override
    public List<Record> read() {
        List<Record> records = null;
        if (!isValid()) {
            return records;
        }
        try {
            Dao<Record, Long> dao = DatabaseHelper.getInstance().getDao(Record.class);
            QueryBuilder<Record, Long> qb = dao.queryBuilder();
            Where<Record, Long> mWhere = qb.where();
            // All rows of the attached account, in no set order. Returns null for an invalid
            // account or on SQLException.
            mWhere.eq("master_account_id", getAccountAttached().getId());
            records = dao.query(qb.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return records;
    }

    public List<Record> readUploadData() {
        List<Record> records = null;
        try {
            Dao<Record, Long> dao = DatabaseHelper.getInstance().getDao(Record.class);

            /**
             * 按照时间排序，优先上传处理新的事件
             */
            QueryBuilder<Record, Long> qb = dao.queryBuilder();
            // No account filter and no isValid check: every account's records come back, newest
            // measureTime first.
            qb.orderBy("measureTime", false);

            records = dao.query(qb.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * 获得指定MeasureUID的RecordItem
     */
    public Record readByMeasureUID(String measureUID) {
        if (!isValid()) {
            LogFile.log("ERROR: readByMeasureUID failed ,measureID=" + measureUID + ", reason invalid , account= null");
            return null;
        }
        // Locks on this instance so concurrent lookups run one at a time. Each outcome other than
        // a match is logged to LogFile before null is returned.
        synchronized (this) {
            try {
                LogFile.log("readByMeasureUID..." + measureUID);
                Dao<Record, Long> dao = DatabaseHelper.getInstance().getDao(Record.class);
                QueryBuilder<Record, Long> qb = dao.queryBuilder();
                Where<Record, Long> mWhere = qb.where();
                mWhere.eq("measureUID", measureUID);
                mWhere.and();
                mWhere.eq("master_account_id", getAccountAttached().getId());
                List<Record> records = dao.query(qb.prepare());
                if (records != null && records.size() != 0) {
                    return records.get(0);
                }
                LogFile.log("ERROR: readByMeasureUID failed, no record found???");
            } catch (SQLException e) {
                e.printStackTrace();
                LogFile.log("ERROR: readByMeasureUID failed, SQLException occured??? SQLException=" + e.toString());
                return null;
            }
        }
        return null;
    }


    /**
     * 删除指定item记录
     *
     * @return true则删除成功
     */
    public static boolean removeRecord(Record item) {
        boolean isRemoved = false;
        try {
            Dao<Record, Long> dao = DatabaseHelper.getInstance().getDao(Record.class);
            // Deletes by the item's id. The returned row count is ignored, so true means only that
            // no SQLException occurred.
            dao.delete(item);
            isRemoved = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isRemoved;
    }

    /**
     * @return true则插入成功
     */
    public static synchronized boolean persist(Record item) {
        boolean isInserted = false;
        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(Record.class);
            // createOrUpdate inserts when the id is not yet stored and updates it otherwise, so
            // persist and updateRecord do the same work. Both lock on the class.
            cacheDao.createOrUpdate(item);
            isInserted = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isInserted;
    }

    /**
     * @return true则更新成功
     */
    public static synchronized boolean updateRecord(Record item) {
        boolean isUpdated = false;
        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(Record.class);
            cacheDao.createOrUpdate(item);
            isUpdated = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isUpdated;
    }

    @Override
    public void setProxyPerson(ContactPerson contact) {
        super.setProxyPerson(contact);
    }

    /**
     * 将记录序列转成JSONString字符串。
     *
     * @param records
     * @return 可能返回null
     */
    public String convert2JSON(List<Record> records) {
        // Returns null for a null or empty list. It also returns null on any JSONException,
        // because r is set only after the whole array is built.
        String r = null;
        if (records == null) {
            return r;
        }
        int mlength = records.size();
        if (mlength == 0) {
            return r;
        }
        JSONArray recordsArray = new JSONArray();
        try {
            for (Record mRecord : records) {
                JSONObject json = new JSONObject();
                json.put("measureuid", mRecord.getMeasureUID());
                json.put("source", mRecord.getSource());
                json.put("readme", mRecord.getReadme());
                json.put("x", mRecord.getX());
                json.put("y", mRecord.getY());
                recordsArray.put(json);
            }
            r = recordsArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return r;
    }

    public void flush(EcgSegment segment) {
        Preconditions.checkNotNull(segment, "item");
        try {
            Dao<EcgSegment, Long> daoSegment = DatabaseHelper.getInstance().getDao(EcgSegment.class);
            // Only segments whose isInvalidate() returns true are written; the others are left as
            // they are.
            if (segment.isInvalidate()) {
                daoSegment.createOrUpdate(segment);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 冲刷到数据库
     */
    @Override
    public void flush() {
        Preconditions.checkNotNull(snapshot(), "snapshot");
        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(parameterizedClazz);
            // Iterates a fresh snapshot() result and writes only records whose isInvalidate()
            // returns true.
            for (Record item : snapshot()) {
                if (item.isInvalidate()) {
                    cacheDao.createOrUpdate(item);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void flush(List<Record> list) {
        Preconditions.checkNotNull(list, "list");
        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(parameterizedClazz);
            // The list must be an ArrayList, because it is cast before cloning. Iterating the
            // shallow clone keeps changes to the caller's list during the writes from disturbing
            // the loop.
            for (Record item : (List<Record>) ((ArrayList<Record>) list).clone()) {
                if (item.isInvalidate()) {
                    cacheDao.createOrUpdate(item);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Record> getSource(Integer... state) {
        List<Record> r = null;
        if (!isValid()) {
            return r;
        }
        try {
            Dao<Record, Long> dao = DatabaseHelper.getInstance().getDao(Record.class);

            QueryBuilder<Record, Long> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("measureTime", false);
            // Newest first. Keeps the attached account's rows that have stateFlag 1, an actionFlag
            // among the given states, and isTestCreateData false.
            Where<Record, Long> where = queryBuilder.where();
            where.eq("master_account_id", getAccountAttached().getId());
            where.and();
            where.eq("stateFlag", 1);
            where.and();
            where.in("actionFlag", (Object[]) state);
            where.and();
            where.eq("isTestCreateData", false);
            r = dao.query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    public String packAdd(List<Record> records) {
        if (null == records || records.size() == 0) {
            return null;
        }
        JSONArray jArray = new JSONArray();

        try {
            for (Record record : records) {
                String measureuid = record.getMeasureUID();
                byte[] eventlist = record.getEventList();
                byte[] heartRateThumbnail = record.getHeartRateThumbnail();

                byte[] v1, v2;

                // Missing byte arrays become empty ones, so value1 and value2 are always present,
                // as empty strings when there is no data.
                if (eventlist == null) {
                    v2 = new byte[]{};
                } else {
                    v2 = eventlist;
                }
                if (heartRateThumbnail == null) {
                    v1 = new byte[]{};
                } else {
                    v1 = heartRateThumbnail;
                }

                JSONObject jObject = new JSONObject();
                try {
                    jObject.put("measureuid", measureuid);

                 /*
                  * 将心电特征图、心电事件录像数据分别存储到value1，value2字段。并将duration的原始值存储到value_duration中。
                  */
                    String value1 = Base64.encodeToString(v1, Base64.DEFAULT);
                    // Base64.DEFAULT wraps its output in lines, so non-empty encoded values
                    // contain newline characters.
                    String value2 = Base64.encodeToString(v2, Base64.DEFAULT);

                    jObject.put("value1", value1);
                    jObject.put("value2", value2);
                    long duration = record.getDuration();
                    // The value_duration key is written only for positive durations. A duration of
                    // 0 omits the key.
                    if (duration > 0)
                        jObject.put("value_duration", duration);
                    jArray.put(jObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取首次测量数据的时间
     *
     * @return 一个时间戳或者null
     */
    public Long readFirstMeasureTime() {
        if (!isValid()) {
            // An invalid account yields 0, while no rows or an SQLException yield null, so callers
            // see two different empty values.
            return 0l;
        }
        // Selects the smallest measuretime for the AccountProxy account, skipping actionFlag 1201
        // and test-created rows.
        String sql = String.format("SELECT measuretime FROM record WHERE master_account_id = %d AND actionFlag<> %d " + " AND isTestCreateData = 0 ORDER BY measuretime ASC LIMIT 1;", AccountProxy.getInstance().getAccount().getId(), 1201);

        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(Record.class);
            GenericRawResults<String[]> data = cacheDao.queryRaw(sql);
            List<String[]> mResult = data.getResults();
            if (mResult != null && mResult.size() > 0) {
                String[] temp = mResult.get(0);
                // Raw results arrive as strings, so the first column is parsed into a Long here.
                return Long.valueOf(temp[0]);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取每月数据
     */
    public List<Record> readMonthlyAllData(int year, int month) {
        // 按月查询
        String dateMonth = month < 10 ? "0" + month : month + "";
        List<Record> datas = null;
        if (!isValid()) {
            return datas;
        }
        long userid = getAccountAttached().getId();
        // The list is created before the query, so an SQLException still returns the empty list.
        // Only an invalid account returns null.
        datas = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        // The inner query splits measureTimeHelp into year (characters 1 to 4) and month
        // (characters 5 to 6). For year 2016 and month 3 it keeps rows with year '2016' and month
        // '03', newest first. The zero-padding of month above is what makes this comparison match.
        sql.append("SELECT recordID,measureUID, duration,dcgType,heartRateThumbnail,eventList,id,fulldataFlag FROM (")
                .append(" SELECT substr(measureTimeHelp , 5, 2 ) AS month,substr(measureTimeHelp,1,4) AS year ,* FROM record WHERE " + "master_account_id='%d'  AND dcgType = 26 AND isTestCreateData = 0 AND")
                .append(" actionFlag<> %d) AS total WHERE  year ='%d' AND month  = '%s' ORDER BY measureTimeHelp DESC;");

        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(Record.class);
            // The DataType array types the eight selected columns in order. Each row is copied
            // into a new Record by the same positions, and only those eight fields are set.
            GenericRawResults<Object[]> results = cacheDao.queryRaw(String.format(sql.toString(), userid, 1201, year, dateMonth), new DataType[]{DataType.INTEGER, DataType.STRING, DataType.LONG, DataType.INTEGER, DataType.BYTE_ARRAY, DataType.BYTE_ARRAY, DataType.INTEGER, DataType.INTEGER});
            List<Object[]> mResult = results.getResults();
            if (mResult != null) {
                int size = mResult.size();
                for (int i = 0; i < size; i++) {
                    Object[] temp = mResult.get(i);
                    Record r = new Record();
                    r.setRecordID((int) temp[0]);
                    r.setMeasureUID((String) temp[1]);
                    r.setDuration((long) temp[2]);
                    r.setDcgType((Integer) temp[3]);
                    r.setHeartThumbnail((byte[]) temp[4]);
                    r.setEventList((byte[]) temp[5]);
                    r.setId((int) temp[6]);
                    r.setFulldataFlag((Integer) temp[7]);
                    datas.add(r);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 获得年统计数据
     */
    public List<HashMap<String, String>> readStatListByYear(int year) {
        List<HashMap<String, String>> datas = null;
        if (!isValid()) {
            return datas;
        }
        datas = new ArrayList<>();

        // 按年查询
        long userid = getAccountAttached().getId();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT D.MONTH,")
                .append("IFNULL(C.MEASURECOUNT,0) AS MEASURECOUNT,")
                .append("IFNULL(C.ABNORMALCOUNT,0) AS ABNORMALCOUNT")
                .append(" FROM (");
        String[] temp = null;
        // The current year lists DateUtil.getCurrentMonth() + 1 months; any other year lists 12.
        if (year == DateUtil.getCurrentYear()) {
            temp = new String[DateUtil.getCurrentMonth() + 1];
        } else {
            temp = new String[12];
        }

        // Builds an inline month table D. With three months it reads SELECT '01' AS MONTH UNION
        // ALL SELECT '02' UNION ALL SELECT '03'; months from the tenth on need no padding.
        for (int i = 0; i < temp.length; i++) {
            String month = "";
            if (i < 9) {
                month = "0" + (i + 1);
            } else {
                month = String.valueOf(i + 1);
            }
            temp[i] = month;

            if (i == 0) {
                sql.append("SELECT '" + month + "' AS MONTH ");
            } else {
                sql.append(" UNION ALL SELECT '" + month + "'");

            }
        }
        // D is left-joined to C, which holds per-month counts of all matching records (A) and of
        // those with abnormal not 0 (B). Months without records therefore still appear, with both
        // counts set to 0 by IFNULL. Rows sort by month, descending.
        sql.append(") AS D LEFT OUTER JOIN ")
                .append("(SELECT A.MEASURECOUNT, A.MONTH, IFNULL(B.ABNORMALCOUNT,0) AS ABNORMALCOUNT FROM " + "  (SELECT COUNT(MONTH) AS MEASURECOUNT,   MONTH FROM  ")
                .append(" (  SELECT substr(measureTimeHelp , 5, 2 )  AS MONTH  FROM " + " record  WHERE master_account_id = %d")
                .append(" AND actionFlag<> %d")
                .append(" AND dcgType = 26 AND isTestCreateData = 0 AND ")
                .append(" substr(measureTimeHelp,1,4) = '%d' )" + " ")
                .append("GROUP BY MONTH )" + " ")
                .append(" AS A LEFT OUTER JOIN ")
                .append(" (SELECT COUNT(MONTH) AS ABNORMALCOUNT, MONTH FROM " + "(  SELECT substr(measureTimeHelp , 5, 2 )" + " AS MONTH , abnormal")
                .append(" FROM" + " record   WHERE master_account_id = %d AND actionFlag<> %d")
                .append(" AND dcgType = 26 AND isTestCreateData = 0 AND abnormal <> 0")
                .append(" AND " + " substr(measureTimeHelp,1,4) = '%d') GROUP BY MONTH)" + " ")
                .append(" AS B ON A.MONTH = B.MONTH )")
                .append("AS C ON D.MONTH = C.MONTH ORDER BY D.MONTH DESC");
        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(Record.class);
            // The six format arguments fill the account, the excluded actionFlag and the year for
            // subquery A, then the same three values for subquery B.
            GenericRawResults<String[]> data = cacheDao.queryRaw(String.format(sql.toString(), userid, 1201, year, userid, 1201, year));
            List<String[]> mResult = data.getResults();
            for (int i = 0; i < mResult.size(); i++) {
                HashMap<String, String> stat = new HashMap<>();
                String[] temp2 = mResult.get(i);
                // Columns arrive as month, measure count and abnormal count, and are stored under
                // month, all_count and exception_count.
                stat.put("month", temp2[0]);
                stat.put("all_count", temp2[1]);
                stat.put("exception_count", temp2[2]);
                datas.add(stat);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // Unlike readMonthlyAllData, an SQLException here returns null rather than a partial
            // list.
            datas = null;
        }
        return datas;
    }

    /**
     * 读取全部记录，为数据升级准备一份数据
     *
     * @return 全部记录，出错时可能为null
     */
    public static List<Record> prepareUpgradeData() {
        List<Record> r = null;
        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(Record.class);
            // Every Record row across all accounts, with no ordering.
            r = cacheDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * 将升级数据写回数据库。
     *
     * @param objs      原始版本数据数组集
     * @param dbVersion 原始数据的版本
     * @param targetVersion 目标数据版本
     */
    public static void runUpgradeDataTransfer(Object[] objs, Integer dbVersion, Integer targetVersion) {
        if (objs == null || objs.length <= 0) {
            return;
        }
        // Does nothing for an empty array or when the first element is not a Record. Otherwise
        // every element is cast to Record and written back as it is by createOrUpdate.
        if (!(objs[0] instanceof Record)) {
            return;
        }
        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance().getDao(Record.class);

            for (Object o : objs) {
                cacheDao.createOrUpdate((Record) o);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String nearVal() {
        //@formatter:off
        String sql = String.format("SELECT eventList,avgHeartRate,measureUID " +
                        "FROM Record " +
                        "WHERE master_account_id = %d  AND actionFlag <> %d  AND dcgType = 26 AND isTestCreateData = 0 " +
                        " ORDER BY measureTimeHelp DESC LIMIT 1;",
                AccountProxy.getInstance().getAccount().getId(),
                1201);
        //@formatter:on
        try {
            Dao<Record, Long> cacheDao = DatabaseHelper.getInstance()
                    .getDao(Record.class);
            // Reads the latest record's event list, average heart rate and measureUID, typed in
            // that order by the DataType array.
            GenericRawResults<Object[]> data = cacheDao.queryRaw(sql, new DataType[]{DataType.BYTE_ARRAY, DataType.SHORT, DataType.STRING});
            List<Object[]> r = data.getResults();
            if (r != null && r.size() > 0) {
                String period = "次心律失常事件  ";
                Object[] row = r.get(0);

                byte[] eventList = (byte[]) row[0];
                short avgHeartRate = (short) row[1];
                String measureUID = (String) row[2];

                // A temporary Record with dcgType 26 and this event list is built only so that
                // getEventTimes and getFeelTimes can count from it.
                Record record = new Record();
                record.setDcgType(26);
                record.setEventList(eventList);
                //20161014112402478LBH8G
                String year = measureUID.substring(2, 4);
                String month = measureUID.substring(4, 6);
                String date = measureUID.substring(6, 8);

                int eventTimes = record.getEventTimes();
                int feelTimes = record.getFeelTimes();
                // The result is the summed count, then the fixed label, then the date. For
                // example, 3 events and 1 feel on the sample give 4, the label, and 16-10-14.
                period = (feelTimes + eventTimes) + period + year + "-" + month + "-" + date;
                return period;
            }
        } catch (Exception e) {
            // Any exception returns null, including a measureUID too short for the substring
            // calls.
            e.printStackTrace();
            return null;
        }
        return null;
    }

}

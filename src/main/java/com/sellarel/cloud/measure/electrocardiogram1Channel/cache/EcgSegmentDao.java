/*
 * Reads and writes EcgSegment rows through the ORMLite DAO that DatabaseHelper provides. Both
 * queries sort by measureTime, newest first. On SQLException the trace is printed, so the getters
 * return null and saveSegment stores nothing.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class EcgSegmentDao {

	/**
	 * 根据测量UID，获取对应的心电片段(按时间降序排列)
	 */
	public List<EcgSegment> getSegmentsByUid(String measureUID) {
		List<EcgSegment> segments = null;
		try {
			Dao<EcgSegment, ?> dao = DatabaseHelper.getInstance().getDao(EcgSegment.class);
			QueryBuilder<EcgSegment, ?> qb = dao.queryBuilder();
			// Passing false sorts descending, so the newest measureTime comes first.
			qb.orderBy("measureTime", false);
			Where<?, ?> where = qb.where();
			where.eq("measureUID", measureUID);
			segments = dao.query(qb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return segments;
	}

	/**
	 * 插入或更新一条心电片段数据
	 */
	public void saveSegment(EcgSegment segment) {
		try {
			Dao<EcgSegment, ?> dao = DatabaseHelper.getInstance().getDao(EcgSegment.class);
			// createOrUpdate inserts the row when its id is not stored yet, and otherwise updates
			// it.
			dao.createOrUpdate(segment);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前账号下stateFlag为1且非测试数据的EcgSegment列表(按时间降序排列)
	 */
	public List<EcgSegment> getPendingSegments() {
		Account account = AccountProxy.getInstance().getAccount();
		// With no current account, null is returned and the database is not queried.
		if (account == null) {
			return null;
		}

		List<EcgSegment> segments = null;
		try {
			Dao<EcgSegment, ?> dao = DatabaseHelper.getInstance().getDao(EcgSegment.class);
			QueryBuilder<EcgSegment, ?> qb = dao.queryBuilder();
			qb.orderBy("measureTime", false);
			// All three conditions are joined with and: rows of this account whose stateFlag is 1
			// and whose isTestCreateData is false.
			Where<?, ?> where = qb.where();
			where.eq("master_account_id", account.getId()).and().eq("stateFlag", 1)
					.and().eq("isTestCreateData", false);
			segments = dao.query(qb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return segments;
	}
}

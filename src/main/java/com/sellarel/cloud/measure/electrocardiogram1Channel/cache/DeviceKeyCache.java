/*
 * Maps device keys to device MAC addresses through the DeviceKeyInfo table. saveDeviceKeyInfo
 * inserts a row, and getDeviceAddr looks one up by its devKey column. Both methods catch
 * SQLException, print it, and return null or false.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import com.j256.ormlite.dao.Dao;
import com.sellarel.mcloud.data.bean.dbtable.DeviceKeyInfo;
import com.sellarel.mcloud.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceKeyCache {


    /**
     * get device mac addr by key
     */
    public static String getDeviceAddr(String key) {
        String addr = null;
        try {
            Dao<DeviceKeyInfo, Long> cacheDao = DatabaseHelper.getInstance().getDao(
                    DeviceKeyInfo.class);
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            fieldValues.put("devKey", key);

            // If several rows share the key, the first row returned wins. No match leaves addr
            // null.
            List<DeviceKeyInfo> retValue = cacheDao.queryForFieldValues(fieldValues);
            if (retValue != null
                    && retValue.size() > 0) {
                DeviceKeyInfo device = retValue.get(0);
                addr = device.getDeviceAddr();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            addr = null;
        }
        return addr;
    }

    public static boolean saveDeviceKeyInfo(DeviceKeyInfo device) {
        boolean result = false;
        try {
            Dao<DeviceKeyInfo, Long> cacheDao = DatabaseHelper.getInstance().getDao(
                    DeviceKeyInfo.class);
            // create inserts a new row and does not update an existing one, so true means only
            // that no SQLException occurred.
            cacheDao.create(device);
            result = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
}

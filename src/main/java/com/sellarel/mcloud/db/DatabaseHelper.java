/*
 * Owns the single ORMLite SQLite helper for kidney.db and rebuilds it whenever the application
 * instance changes. onCreate creates every table in TABLES that is missing. onUpgrade runs
 * onCreate again, so an upgrade adds new tables but leaves existing tables' columns untouched.
 */
package com.sellarel.mcloud.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sellarel.CloudApplication;
import com.sellarel.mcloud.data.bean.dbtable.Archive;
import com.sellarel.mcloud.data.bean.dbtable.CacheData;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.data.bean.dbtable.ContactPerson;
import com.sellarel.mcloud.data.bean.dbtable.DeviceKeyInfo;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.dbtable.Subscribe;

import java.sql.SQLException;

/**
 * The app's one database. Each entity class kept in it has its table created here.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * An entity gets a table only if it is listed here; tables are created in this order.
     */
    private static final Class<?>[] TABLES = {CacheData.class, ContactPerson.class, Subscribe.class, Archive.class,
            Record.class, EcgSegment.class, DeviceKeyInfo.class, CheckListFactor.class};

    private static DatabaseHelper instance;

    private final CloudApplication application;

    private DatabaseHelper(CloudApplication application) {
        // Version 1; raising this number sends existing databases through onUpgrade.
        super(application, "kidney.db", null, 1);
        this.application = application;
    }

    /**
     * The helper of the running application; a new application (as in each test) gets a new one.
     */
    public static synchronized DatabaseHelper getInstance() {
        // Compares application objects by identity. synchronized keeps two threads from each
        // building a helper at the same moment.
        if (instance == null || instance.application != CloudApplication.getInstance()) {
            instance = new DatabaseHelper(CloudApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // The override cannot throw the checked SQLException, so a failed create surfaces as
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }
}

/*
 * Screen listing the signed-in account's archive entries from the local database. It draws the
 * stored rows at once, starts ArchiveModule's sync and redraws when the sync reports back. A tap
 * reloads the check-report cache and opens the latest report whose type name equals the entry's
 * name. archives and the adapter are filled together in show(), so a list position indexes both.
 */
package com.sellarel.cloud.archive;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sellarel.cloud.archive.controller.CheckListController;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.data.bean.dbtable.Archive;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The account's archive entries, synced when the screen opens; an entry opens the newest check
 * report of its name.
 */
public class ArchiveActivity extends BaseActivity {

    private final List<Archive> archives = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> open(archives.get(position)));
        setContentView(list);
        // Drawn before the sync so stored entries appear at once; with no signed-in account the
        // sync returns without calling back, and only these rows stay.
        show();
        ArchiveModule.getInstance().getController().getCacheControllerImpl().syncArchives(null, null, new TaskListener() {
            @Override
            public void onPostExecute(int code, BaseTask task) {
                show();
            }
        });
    }

    private void show() {
        CheckListController controller = CheckListManager.getInstance().getModule().getCacheControllerImpl();
        archives.clear();
        try {
            // Filters by the account of the check-report controller, so the shown account is the
            // one CheckListManager holds.
            archives.addAll(DatabaseHelper.getInstance().getDao(Archive.class)
                    .queryForEq("master_account_id", controller.getAccount().getId()));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        adapter.clear();
        for (Archive archive : archives) {
            adapter.add(archive.getName() + "  " + archive.getDate());
        }
    }

    private void open(Archive archive) {
        CheckListController controller = CheckListManager.getInstance().getModule().getCacheControllerImpl();
        // Reloads from the database first, so reports stored by a sync on another screen are
        // found.
        controller.getDataSource().reload();
        // An entry with a null name matches nothing and leads to the toast.
        CheckListFactor newest = controller.getNewest(factor -> archive.getName() != null && archive.getName().equals(factor.getTypeName()));
        if (newest == null) {
            ToastUtil.show(this, "暂无该项检查记录");
        } else {
            CheckListDetailActivity.start(this, newest);
        }
    }
}

/*
 * Screen of the account's check reports, shown by a ReportsFragment placed in the activity
 * content. The fragment takes the shared CheckListController from CheckListManager and draws the
 * cached reports newest first. It starts a sync and redraws when the sync ends and on every
 * resume. Photo buttons go through PhotoUploader; a returned photo or picked image becomes the
 * title of a SubscribeState, which is handed to CheckSelectUpActivity along with the account.
 */
package com.sellarel.cloud.archive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.cloud.archive.controller.CheckListController;
import com.sellarel.cloud.archive.controller.CheckRecordController;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.data.bean.dbtable.CheckType;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.upload.UpLoadHelper;
import com.sellarel.mcloud.util.FileNames;
import com.sellarel.mcloud.util.FragmentHelper;
import com.sellarel.mcloud.util.PhotoUploader;
import com.sellarel.mcloud.util.UriUtils;
import com.sellarel.subscribe.model.SubscribeState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The account's check reports, newest first, synced when the screen opens. A report opens its
 * page; a photo taken or picked is filed under a report type; the check types and the custom
 * checks have their own screens.
 */
public class RecordReportActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(StandInActivity.intent(context, RecordReportActivity.class, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentHelper.replaceFragment(getSupportFragmentManager(), new ReportsFragment(), android.R.id.content);
        }
    }

    /** The screen's content; a fragment, as the photo requests need one. */
    public static class ReportsFragment extends BaseFragment {

        /**
         * Request code for CheckSelectUpActivity, kept apart from the photo codes 101 and 102 that
         * onActivityResult handles.
         */
        static final int SELECT_TYPE = 103;

        /**
         * Kept in the same order as the adapter rows, so a clicked position indexes it.
         */
        private final List<CheckListFactor> shown = new ArrayList<>();
        private CheckListController controller;
        private PhotoUploader uploader;
        private ArrayAdapter<String> adapter;
        /**
         * Name given to the camera, kept so that a 101 result can locate the file; set before each
         * takePhoto.
         */
        private String photoName;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_record_report, container, false);
            // Taken from CheckListManager, so this screen shares its module, and thus its cache,
            // with the other report screens.
            controller = CheckListManager.getInstance().getModule().getCacheControllerImpl();
            uploader = new PhotoUploader(controller.getAccount());
            view.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
                photoName = FileNames.createName(controller.getAccount().getId(), "photo", "report", "jpg");
                uploader.takePhoto(this, photoName);
            });
            view.findViewById(R.id.tv_pick_image).setOnClickListener(v -> uploader.pickImage(this));
            view.findViewById(R.id.tv_check_types).setOnClickListener(v -> CustomCheckTypeActivity.start(getContext()));
            view.findViewById(R.id.tv_custom).setOnClickListener(v -> CustomCheckActivity.start(getContext()));
            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
            ListView list = view.findViewById(R.id.lv_reports);
            list.setAdapter(adapter);
            list.setEmptyView(view.findViewById(R.id.tv_empty));
            list.setOnItemClickListener((parent, item, position, id) -> open(shown.get(position)));
            // The sync may end after the fragment is detached, hence the isAdded check before
            // drawing.
            controller.refresh(null, null, new TaskListener() {
                @Override
                public void onPostExecute(int code, BaseTask task) {
                    if (isAdded()) {
                        show();
                    }
                }
            });
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Redraws on return from the detail and type screens, which can change the cached
            // reports.
            show();
        }

        private void show() {
            controller.getDataSource().reload();
            shown.clear();
            shown.addAll(controller.getRecords(null));
            // getRecords(null) gives every type oldest first, so reversing the list puts the
            // newest first.
            Collections.reverse(shown);
            adapter.clear();
            for (CheckListFactor factor : shown) {
                // Each row reads as the display date, two spaces, then the type name.
                adapter.add(CheckRecordController.displayDate(factor.getValueDate()) + "  " + factor.getTypeName());
            }
        }

        private void open(CheckListFactor factor) {
            // Custom checks open their history page by measure UID; every other type opens the
            // report detail with the row itself.
            if (CheckType.TYPE_CUSTOM.equals(factor.getTypeCode())) {
                CustomCheckHistoryDetailAvtivity.start(getContext(), factor.getMeasureUID());
            } else {
                CheckListDetailActivity.start(getContext(), factor);
            }
        }

        /** A photo taken (101) or picked (102) goes to the report type selection. */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled results and other request codes, such as SELECT_TYPE, stop here.
            if (resultCode != Activity.RESULT_OK || (requestCode != 101 && requestCode != 102)) {
                return;
            }
            SubscribeState attachment = new SubscribeState();
            // A camera photo is found by the name kept in photoName; a picked image's content URI
            // is turned into a file path.
            attachment.setTitle(requestCode == 101 ? UpLoadHelper.photoFile(UpLoadHelper.IMAGE_PATH_PREFIX, photoName).getPath()
                    : UriUtils.getPath(getContext(), data.getData()));
            startActivityForResult(new Intent(getContext(), CheckSelectUpActivity.class).putExtra("Attachment", attachment)
                    .putExtra(Account.TAG, controller.getAccount()), SELECT_TYPE);
        }
    }
}

/*
 * Drives the check-report screens end to end under Robolectric, against the server that HomeRun
 * starts. Tests assert both on views and on the server's JSON state. The helpers read the server
 * state under its lock and return deep copies. open() takes the next started intent, checks its
 * target and builds that screen. reportList() navigates from the main tab to the report list and
 * waits for the five reports the server starts with. Deletions, uploads and syncs finish
 * asynchronously, so checks on the server wait with HomeRun.waitFor. They never assert right after
 * a click.
 */
package com.sellarel.cloud.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellarel.cloud.archive.controller.CheckListController;
import com.sellarel.cloud.archive.controller.CheckRecordController;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.RealTabHost;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.CheckType;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.upload.UpLoadHelper;
import com.sellarel.mcloud.upload.UploadEvent;
import com.sellarel.mcloud.upload.UploadResult;
import com.sellarel.mcloud.util.PhotoUploader;
import com.sellarel.subscribe.model.SubscribeState;
import com.sellarel.subscribe.ServiceActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The tall 2000dp screen lays out more rows at once, which the tests that read rows by child index
 * rely on. The TabHost and its tab specs are shadowed by RealTabHost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CheckArchiveTest {

    // Built fresh before each test and stopped after it, so no test sees another's HomeRun.
    private HomeRun run;
    // Filled by onUpload only while this object is registered on the EventBus, which happens just
    // inside the uploader test.
    private final List<UploadEvent> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A new HomeRun per test; every test then expects the same five starting reports.
        run = new HomeRun();
    }

    @After
    public void stopServer() {
        // Stops this test's HomeRun before the next test builds its own.
        run.stop();
    }

    /** The server's reports of the account, as it holds them now. */
    private JsonArray reports() {
        // Locks the server's state object while reading. The deep copy lets callers iterate after
        // the lock is released without seeing later server changes.
        synchronized (run.server.state()) {
            return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("checkReports").deepCopy();
        }
    }

    // The share records of the first account, copied under the same lock as reports().
    private JsonArray shares() {
        synchronized (run.server.state()) {
            return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("shares").deepCopy();
        }
    }

    // Linear scan by "recordid"; returns null when absent, which the delete checks wait for.
    private JsonObject report(int recordId) {
        for (JsonElement report : reports()) {
            if (report.getAsJsonObject().get("recordid").getAsInt() == recordId) {
                return report.getAsJsonObject();
            }
        }
        return null;
    }

    /** Builds the screen the app asked to open next, after checking which one it is. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Fails fast with both class names if the app opened a different screen than the test
        // expects.
        Intent intent = HomeRun.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The started intent is passed on so the screen receives the app's extras; setup() carries
        // it through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The records tab's "报告" entry, with the reports synced. */
    private RecordReportActivity reportList() {
        // run.start() returns the main activity; tab 0 holds the records entry used below.
        Activity main = run.start();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        // Waits until the icon exists and is shown, since clicking before the tab content appears
        // would not open the list.
        HomeRun.waitFor(() -> main.findViewById(R.id.iv_check_list) != null && main.findViewById(R.id.iv_check_list).isShown());
        main.findViewById(R.id.iv_check_list).performClick();
        RecordReportActivity reports = open(RecordReportActivity.class);
        ListView list = reports.findViewById(R.id.lv_reports);
        // Five rows are the reports the server starts with; tests that add one later expect six on
        // the server.
        HomeRun.waitFor(() -> list.getCount() == 5);
        return reports;
    }

    // Finds the first row whose adapter item equals the text and clicks it by position, with no
    // view. If no row matches, an AssertionError naming the text is thrown.
    private static void click(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // Report-list items are plain strings: date, two spaces, type name.
            if (text.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // findViewHolderForAdapterPosition returns null for rows not laid out, so callers scroll and
    // wait before using this.
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // Presses the positive button of the newest AlertDialog, then idles the main looper so work
    // posted by the click runs before the test goes on.
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportDetailStepsWithinItsTypeOpensImagesAndDoctorAndDeletes() {
        // The list is newest first: a blood-routine report of the same date heads it, and the
        // kidney-function row is clicked by its text.
        ListView list = reportList().findViewById(R.id.lv_reports);
        assertEquals("2026-11-28  血常规", list.getItemAtPosition(0));
        click(list, "2026-11-28  肾功能");
        CheckListDetailActivity detail = open(CheckListDetailActivity.class);
        assertEquals("肾功能", text(detail, R.id.actionbar_title));
        assertEquals("2026-11-28", text(detail, R.id.tv_time));
        assertEquals("肌酐较上月升高，请复查。", text(detail, R.id.tv_remark));
        // Next from the newest record of this type only toasts. Prev steps to the older record of
        // the same type, which has no remark, so the empty-remark view shows. Prev again toasts
        // that it is the last record.
        detail.findViewById(R.id.ib_next).performClick();
        assertEquals("已经是最新一条记录了", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ib_prev).performClick();
        assertEquals("2026-10-15", text(detail, R.id.tv_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_empty_remark).getVisibility());
        detail.findViewById(R.id.ib_prev).performClick();
        assertEquals("已经是最后一条记录了", ShadowToast.getTextOfLatestToast());
        // Going back to the newest record makes the image, doctor and delete steps below act on
        // record 5002.
        detail.findViewById(R.id.ib_next).performClick();

        RecyclerView images = detail.findViewById(R.id.rlv_img);
        // The newest report has exactly one image; its URL is the server base plus the upload
        // path.
        HomeRun.waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent picture = HomeRun.nextStarted();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("N", picture.getStringExtra("del"));
        assertEquals(run.server.getBaseUrl() + "/upload/seed-rf-1128.jpg", picture.getStringExtra("url"));

        // The doctor entry makes the server record a share of record 5002, and the service
        // screen's URL is built from the returned dataid.
        detail.findViewById(R.id.ll_doctor).performClick();
        Intent service = HomeRun.nextStarted();
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(run.server.getBaseUrl() + "/share/" + service.getStringExtra("dataid"), service.getStringExtra("url"));
        assertEquals("5002", shares().get(0).getAsJsonObject().get("recordid").getAsString());
        assertEquals(1, service.getIntExtra(ServiceActivity.KEY_TYPE, 0));

        // Deleting the newest shows the older one; deleting that, the last of its type, closes.
        detail.findViewById(R.id.actionbar_right_text).performClick();
        confirm();
        assertEquals("2026-10-15", text(detail, R.id.tv_time));
        // The screen updates at once, but the server delete arrives later, hence the wait.
        HomeRun.waitFor(() -> report(5002) == null);
        detail.findViewById(R.id.actionbar_right_text).performClick();
        confirm();
        // With no record of this type left, the detail screen finishes itself instead of showing
        // an empty page.
        assertTrue(detail.isFinishing());
        HomeRun.waitFor(() -> report(5001) == null);
        // Two of the five starting reports were deleted.
        assertEquals(3, reports().size());
    }
    @Test
    public void photoFromTheReportListIsFiledUnderAPickedTypeUploadedAndSynced() throws Exception {
        RecordReportActivity reports = reportList();
        // With the camera permission granted, the click sends the capture intent directly instead
        // of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        reports.findViewById(R.id.tv_take_photo).performClick();
        Intent camera = HomeRun.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Rebuilds the photo's file from the last segment of the output Uri, then writes five
        // bytes where the camera would. The later size check expects 5 for this reason.
        File photo = UpLoadHelper.photoFile(UpLoadHelper.IMAGE_PATH_PREFIX, ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        // The result carries no data; the app reads the photo from its own file.
        shadowOf(reports).receiveResult(camera, Activity.RESULT_OK, null);

        CheckSelectUpActivity select = open(CheckSelectUpActivity.class);
        // Before upload, the attachment's title is the local file path.
        assertEquals(photo.getPath(), ((SubscribeState) select.getIntent().getSerializableExtra("Attachment")).getTitle());
        // Saving before a type is picked only toasts and stays on the screen.
        select.findViewById(R.id.actionbar_right_txt).performClick();
        assertEquals("请选择一项报告单类型", ShadowToast.getTextOfLatestToast());
        RecyclerView types = select.findViewById(R.id.rv_type);
        HomeRun.waitFor(() -> types.getChildCount() > 0);
        assertEquals("血常规", ((TextView) types.getChildAt(0)).getText().toString());
        types.getChildAt(0).performClick();
        select.findViewById(R.id.actionbar_right_txt).performClick();
        // The screen finishes only after the upload completes, so the test waits rather than
        // asserting at once.
        HomeRun.waitFor(select::isFinishing);

        Intent result = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        SubscribeState attachment = (SubscribeState) result.getSerializableExtra("Attachment");
        assertEquals("2", attachment.getStatus());
        // After upload, the title becomes a server URL whose name starts with the account id 1001,
        // "check" and the picked type code RB.
        assertTrue(attachment.getTitle().startsWith(run.server.getBaseUrl() + "/upload/1001_check_RB_"));
        // The new report is appended, so it is the sixth, at index 5.
        HomeRun.waitFor(() -> reports().size() == 6);
        JsonObject saved = reports().get(5).getAsJsonObject();
        assertEquals("RB", saved.get("typecode").getAsString());
        assertEquals(attachment.getTitle(), saved.getAsJsonArray("imgurls").get(0).getAsString());
        // Downloads the stored file to show the same five bytes reached the server.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, new java.net.URL(attachment.getTitle()).openStream().readAllBytes());
        assertEquals(0, saved.getAsJsonArray("items").size());
        // The server's upload log is read under the same lock reports() uses.
        synchronized (run.server.state()) {
            JsonObject upload = run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("uploads").get(0).getAsJsonObject();
            assertEquals(5, upload.get("size").getAsInt());
        }
    }
    @Test
    public void checkTypesShowTheNewestDatesAndOpenTheNewestReportOrTheCustomChecks() {
        reportList().findViewById(R.id.tv_check_types).performClick();
        CustomCheckTypeActivity types = open(CustomCheckTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.rv_checktype);
        HomeRun.waitFor(() -> list.getChildCount() > 0);
        // The first type has no record: its date shows a placeholder, and clicking it only toasts.
        assertEquals("他克莫司浓度", text(row(list, 0), R.id.tv_name));
        assertEquals("暂无记录", text(row(list, 0), R.id.tv_date));
        row(list, 0).performClick();
        assertEquals("暂无该项检查记录", ShadowToast.getTextOfLatestToast());
        // The row index is taken from the same type list the adapter is assumed to show, so the
        // test follows its order.
        int ecg = CheckType.getOtherTypeNotAEFG().indexOf(CheckType.TYPE_ECG);
        list.scrollToPosition(ecg);
        // The row must be laid out before row() can return its view.
        HomeRun.waitFor(() -> list.findViewHolderForAdapterPosition(ecg) != null);
        assertEquals("2026-08-20", text(row(list, ecg), R.id.tv_date));
        // A type with records opens the detail of its newest record.
        row(list, ecg).performClick();
        CheckListDetailActivity detail = open(CheckListDetailActivity.class);
        assertEquals("心电图", text(detail, R.id.actionbar_title));
        int other = CheckType.getOtherTypeNotAEFG().indexOf(CheckType.TYPE_OTHER);
        list.scrollToPosition(other);
        HomeRun.waitFor(() -> list.findViewHolderForAdapterPosition(other) != null);
        // OTHER and CUSTOM are one row, dated by the custom check.
        assertEquals("其他", text(row(list, other), R.id.tv_name));
        assertEquals("2026-09-02", text(row(list, other), R.id.tv_date));
        // This combined row opens the custom-check list instead of a report detail.
        row(list, other).performClick();
        open(CustomCheckActivity.class);
    }

    @Test
    public void customChecksAreGroupedByNameAndOpenOrAdd() {
        reportList().findViewById(R.id.tv_custom).performClick();
        CustomCheckActivity custom = open(CustomCheckActivity.class);
        assertEquals("其他", text(custom, R.id.actionbar_title));
        ExpandableListView groups = custom.findViewById(R.id.elv_custom_check);
        // The one custom check in the starting data forms a single group, shown with its name and
        // a count of 1.
        assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
        View group = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
        assertEquals("骨密度", text(group, R.id.tv_name));
        assertEquals("1次", text(group, R.id.tv_count));
        groups.expandGroup(0);
        // Flat position 0 is the expanded group's header, so position 1 is its first child.
        groups.performItemClick(null, 1, 0);
        Intent history = HomeRun.nextStarted();
        assertEquals(CustomCheckHistoryDetailAvtivity.class.getName(), history.getComponent().getClassName());
        // The child opens history with that record's measure UID.
        assertEquals("9f1c2a7e5b3d4e6f8a0b1c2d3e4f5a04", history.getStringExtra("measureUID"));
        custom.findViewById(R.id.tv_add).performClick();
        open(CustomCheckAddActivity.class);
    }
    @Test
    public void customCheckIsAddedWithItemsAndAPickedImageAfterTheChecks() throws Exception {
        reportList().findViewById(R.id.tv_custom).performClick();
        open(CustomCheckActivity.class).findViewById(R.id.tv_add).performClick();
        CustomCheckAddActivity add = open(CustomCheckAddActivity.class);
        // Validation order: an empty name is refused first. Then a name with neither an item nor
        // an image is refused.
        add.findViewById(R.id.actionbar_right_text).performClick();
        assertEquals("请输入检查名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_name)).setText("尿酸");
        add.findViewById(R.id.actionbar_right_text).performClick();
        assertEquals("请填写检查结果或添加图片", ShadowToast.getTextOfLatestToast());

        ((TextView) add.findViewById(R.id.et_hosp)).setText("市中心医院");
        // Two item rows are added but only the first is filled; the saved report ends up with one
        // item, so the empty row is dropped.
        add.findViewById(R.id.tv_add_item).performClick();
        add.findViewById(R.id.tv_add_item).performClick();
        ViewGroup items = add.findViewById(R.id.ll_items);
        ((TextView) items.getChildAt(0).findViewById(R.id.et_item_name)).setText("尿酸");
        ((TextView) items.getChildAt(0).findViewById(R.id.et_item_value)).setText("420");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The image entry opens a chooser dialog; item 1 leads to the gallery, shown by the
        // GET_CONTENT intent below.
        add.findViewById(R.id.iv_add_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Idling lets the dialog's posted click work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = HomeRun.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{9, 8, 7});
        // The gallery result points at a file in the cache directory.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView images = add.findViewById(R.id.rlv_img);
        // The picked image is added asynchronously; saving before it appears would save the check
        // without it.
        HomeRun.waitFor(() -> images.getAdapter().getItemCount() == 1);

        add.findViewById(R.id.actionbar_right_text).performClick();
        // The screen toasts and finishes at once, while the server copy arrives later, hence the
        // wait below.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        HomeRun.waitFor(() -> reports().size() == 6);
        JsonObject saved = reports().get(5).getAsJsonObject();
        assertEquals("CUSTOM", saved.get("typecode").getAsString());
        assertEquals("尿酸", saved.get("typename").getAsString());
        assertEquals("市中心医院", saved.get("valueorigin").getAsString());
        assertEquals(1, saved.getAsJsonArray("items").size());
        assertEquals("420", saved.getAsJsonArray("items").get(0).getAsJsonObject().get("value").getAsString());
        // The uploaded image's name carries the account id and the CUSTOM type code.
        assertTrue(saved.getAsJsonArray("imgurls").get(0).getAsString().contains("1001_check_CUSTOM_"));
    }

    @Test
    public void customCheckHistoryShowsOneRecordByItsUidAndDeletes() {
        // Custom checks also appear in the report list and open the history screen, not the report
        // detail.
        click(reportList().findViewById(R.id.lv_reports), "2026-09-02  骨密度");
        CustomCheckHistoryDetailAvtivity history = open(CustomCheckHistoryDetailAvtivity.class);
        assertEquals("骨密度", text(history, R.id.actionbar_title));
        assertEquals("市中心医院", text(history, R.id.tv_hosp));
        assertEquals("轻度骨量减少", text(history, R.id.tv_remark));
        history.findViewById(R.id.actionbar_right_text).performClick();
        confirm();
        assertTrue(history.isFinishing());
        HomeRun.waitFor(() -> report(5004) == null);

        // The same UID is started again after deletion; the screen finds no record, finishes at
        // once and toasts.
        CustomCheckHistoryDetailAvtivity.start(history, "9f1c2a7e5b3d4e6f8a0b1c2d3e4f5a04");
        assertTrue(open(CustomCheckHistoryDetailAvtivity.class).isFinishing());
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void archiveEntriesFromTheServerOpenTheNewestReportOfTheirName() {
        Activity main = run.start();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        HomeRun.waitFor(() -> main.findViewById(R.id.tv_all_archive) != null);
        main.findViewById(R.id.tv_all_archive).performClick();
        // The archive list is found by type within the screen's view tree.
        ListView archives = HomeRun.find(open(ArchiveActivity.class).getWindow().getDecorView(), ListView.class);
        HomeRun.waitFor(() -> archives.getCount() == 2);
        // Archive rows put the name first and the date after, the reverse of the report list.
        click(archives, "肾功能  2026-11-28");
        CheckListDetailActivity detail = open(CheckListDetailActivity.class);
        assertEquals("2026-11-28", text(detail, R.id.tv_time));
        assertEquals("肾功能", text(detail, R.id.actionbar_title));
    }

    @Test
    public void changesMadeWithoutTheServerWaitForTheNextSync() throws Exception {
        reportList();
        // Works on the cache controller directly, below the screens, to see what is held back when
        // the server cannot be reached.
        CheckListController controller = CheckListManager.getInstance().getModule().getCacheControllerImpl();
        // The two saves are only local; the server still holds five reports afterwards.
        CheckRecordController.saveRecord(new ArrayList<>(), "", "", new Date(), CheckType.TYPE_RT, "");
        CheckRecordController.saveRecord(new ArrayList<>(), "", "", new Date(), CheckType.TYPE_BL, "");
        String unsent = controller.getRecords(CheckType.TYPE_BL).get(0).getMeasureUID();
        // A report the server never had goes at once; one it has waits as deleted.
        controller.delete(controller.findByMeasureUid(unsent), null);
        assertNull(controller.findByMeasureUid(unsent));
        // Binds a free port and closes it at once, so nothing listens there and requests to it
        // fail.
        int down;
        try (ServerSocket closed = new ServerSocket(0)) {
            down = closed.getLocalPort();
        }
        System.setProperty("kidney.server", "http://127.0.0.1:" + down);
        // An array lets the listener write the result. The wait below treats any non-zero result
        // as the failed call having finished.
        int[] code = {0};
        controller.delete(controller.getRecords(CheckType.TYPE_RB).get(0), new TaskListener() {
            @Override
            public void onPostExecute(int result, BaseTask task) {
                code[0] = result;
            }
        });
        HomeRun.waitFor(() -> code[0] != 0);
        // Pending holds the RT save and the RB delete; the deleted BL record left nothing pending.
        assertEquals(2, controller.getDataSource().getPending().size());
        // The RB record is gone locally even though the server was never told.
        assertTrue(controller.getRecords(CheckType.TYPE_RB).isEmpty());
        assertEquals(5, reports().size());

        // Points the app back at the working server.
        System.setProperty("kidney.server", run.server.getBaseUrl());
        // Set to non-zero so that the wait below ends only on the refresh's 0 result.
        code[0] = 1;
        controller.refresh(null, null, new TaskListener() {
            @Override
            public void onPostExecute(int result, BaseTask task) {
                code[0] = result;
            }
        });
        HomeRun.waitFor(() -> code[0] == 0);
        // The held-back delete reached the server, so the RB record was 5003.
        assertNull(report(5003));
        // Five reports: one deleted and one added by the sync.
        assertEquals(5, reports().size());
        assertEquals("RT", reports().get(4).getAsJsonObject().get("typecode").getAsString());
        assertTrue(controller.getDataSource().getPending().isEmpty());
        // After the sync, the local RT record carries the record id the server assigned to it.
        assertEquals(reports().get(4).getAsJsonObject().get("recordid").getAsInt(),
                (int) controller.getRecords(CheckType.TYPE_RT).get(0).getRecordID());
    }

    // Collects upload events while this test object is registered.
    @Subscribe
    public void onUpload(UploadEvent event) {
        events.add(event);
    }

    @Test
    public void uploaderTakesOnlyItsStoredFileAndTellsOfRefusedPermissions() throws Exception {
        // No permissions are granted in this test, so camera and storage requests are refused.
        run.start();
        CustomCheckAddActivity add = Robolectric.buildActivity(CustomCheckAddActivity.class).setup().get();
        BaseFragment fragment = (BaseFragment) add.getSupportFragmentManager().findFragmentById(R.id.fragment);
        PhotoUploader uploader = new PhotoUploader(AccountProxy.getInstance().getAccount());
        uploader.takePhoto(fragment, "a.jpg");
        assertEquals("拍照权限申请失败，请在设置中打开", ShadowToast.getTextOfLatestToast());
        uploader.pickImage(fragment);
        assertEquals("存储卡权限申请失败，请在设置中打开", ShadowToast.getTextOfLatestToast());
        // The system is asked for the permissions; no camera or gallery opens.
        for (Intent asked; (asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        }
        // A cancelled result with no data must return without error.
        uploader.onResult(fragment, 102, Activity.RESULT_CANCELED, null, null, "a.jpg");

        // No file to read: the dialog closes and nothing is announced.
        uploader.uploadImage(fragment, "/no/such/file.jpg", "a.jpg");
        // The latest dialog is the upload's progress dialog, which closes when the file cannot be
        // read.
        Dialog progress = ShadowDialog.getLatestDialog();
        HomeRun.waitFor(() -> !progress.isShowing());
        // No upload request reached the server for the missing file.
        assertTrue(!run.server.calls().contains("/api/uploadImage"));

        EventBus.getDefault().register(this);
        try {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.jpg");
            Files.write(photo.toPath(), new byte[]{1});
            uploader.uploadImage(fragment, photo.getPath(), "b.jpg");
            Dialog upload = ShadowDialog.getLatestDialog();
            HomeRun.waitFor(() -> events.size() == 1);
            // The first event reports the one-byte file as stored.
            assertEquals(UploadResult.STATUS_STORED, events.get(0).status);
            // A name that does not match the event returns false and leaves the dialog open; the
            // matching name returns true and dismisses it.
            assertTrue(!uploader.checkUploadResult(events.get(0), "c.jpg"));
            assertTrue(upload.isShowing());
            assertTrue(uploader.checkUploadResult(events.get(0), "b.jpg"));
            assertTrue(!upload.isShowing());
            // A reference the server does not hold is not stored.
            UpLoadHelper.notifyUploaded(AccountProxy.getInstance().getAccount(), "upload-9", "b.jpg");
            HomeRun.waitFor(() -> events.size() == 2);
            // The event for an unknown reference does not count as a stored upload.
            assertTrue(!uploader.checkUploadResult(events.get(1), "b.jpg"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}

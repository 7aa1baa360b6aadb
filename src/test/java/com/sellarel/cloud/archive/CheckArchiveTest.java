package com.sellarel.cloud.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.RealTabHost;
import com.sellarel.mcloud.data.bean.dbtable.CheckType;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.upload.UpLoadHelper;
import com.sellarel.subscribe.model.SubscribeState;
import com.sellarel.subscribe.ServiceActivity;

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
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CheckArchiveTest {

    private HomeRun run;

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** The server's reports of the account, as it holds them now. */
    private JsonArray reports() {
        synchronized (run.server.state()) {
            return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("checkReports").deepCopy();
        }
    }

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
        Intent intent = HomeRun.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The records tab's "报告" entry, with the reports synced. */
    private RecordReportActivity reportList() {
        Activity main = run.start();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        HomeRun.waitFor(() -> main.findViewById(R.id.iv_check_list) != null && main.findViewById(R.id.iv_check_list).isShown());
        main.findViewById(R.id.iv_check_list).performClick();
        RecordReportActivity reports = open(RecordReportActivity.class);
        ListView list = reports.findViewById(R.id.lv_reports);
        HomeRun.waitFor(() -> list.getCount() == 5);
        return reports;
    }

    private static void click(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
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

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportDetailStepsWithinItsTypeOpensImagesAndDoctorAndDeletes() {
        ListView list = reportList().findViewById(R.id.lv_reports);
        assertEquals("2026-11-28  血常规", list.getItemAtPosition(0));
        click(list, "2026-11-28  肾功能");
        CheckListDetailActivity detail = open(CheckListDetailActivity.class);
        assertEquals("肾功能", text(detail, R.id.actionbar_title));
        assertEquals("2026-11-28", text(detail, R.id.tv_time));
        assertEquals("肌酐较上月升高，请复查。", text(detail, R.id.tv_remark));
        detail.findViewById(R.id.ib_next).performClick();
        assertEquals("已经是最新一条记录了", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ib_prev).performClick();
        assertEquals("2026-10-15", text(detail, R.id.tv_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_empty_remark).getVisibility());
        detail.findViewById(R.id.ib_prev).performClick();
        assertEquals("已经是最后一条记录了", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ib_next).performClick();

        RecyclerView images = detail.findViewById(R.id.rlv_img);
        HomeRun.waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent picture = HomeRun.nextStarted();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("N", picture.getStringExtra("del"));
        assertEquals(run.server.getBaseUrl() + "/upload/seed-rf-1128.jpg", picture.getStringExtra("url"));

        detail.findViewById(R.id.ll_doctor).performClick();
        Intent service = HomeRun.nextStarted();
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(run.server.getBaseUrl() + "/report/checklist/5002.html", service.getStringExtra("url"));
        assertEquals(1, service.getIntExtra(ServiceActivity.KEY_TYPE, 0));

        // Deleting the newest shows the older one; deleting that, the last of its type, closes.
        detail.findViewById(R.id.actionbar_right_text).performClick();
        confirm();
        assertEquals("2026-10-15", text(detail, R.id.tv_time));
        HomeRun.waitFor(() -> report(5002) == null);
        detail.findViewById(R.id.actionbar_right_text).performClick();
        confirm();
        assertTrue(detail.isFinishing());
        HomeRun.waitFor(() -> report(5001) == null);
        assertEquals(3, reports().size());
    }
    @Test
    public void photoFromTheReportListIsFiledUnderAPickedTypeUploadedAndSynced() throws Exception {
        RecordReportActivity reports = reportList();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        reports.findViewById(R.id.tv_take_photo).performClick();
        Intent camera = HomeRun.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(UpLoadHelper.IMAGE_PATH_PREFIX, ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        shadowOf(reports).receiveResult(camera, Activity.RESULT_OK, null);

        CheckSelectUpActivity select = open(CheckSelectUpActivity.class);
        assertEquals(photo.getPath(), ((SubscribeState) select.getIntent().getSerializableExtra("Attachment")).getTitle());
        select.findViewById(R.id.actionbar_right_txt).performClick();
        assertEquals("请选择一项报告单类型", ShadowToast.getTextOfLatestToast());
        RecyclerView types = select.findViewById(R.id.rv_type);
        HomeRun.waitFor(() -> types.getChildCount() > 0);
        assertEquals("血常规", ((TextView) types.getChildAt(0)).getText().toString());
        types.getChildAt(0).performClick();
        select.findViewById(R.id.actionbar_right_txt).performClick();
        HomeRun.waitFor(select::isFinishing);

        Intent result = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        SubscribeState attachment = (SubscribeState) result.getSerializableExtra("Attachment");
        assertEquals("2", attachment.getStatus());
        assertTrue(attachment.getTitle().startsWith(run.server.getBaseUrl() + "/upload/1001_check_RB_"));
        HomeRun.waitFor(() -> reports().size() == 6);
        JsonObject saved = reports().get(5).getAsJsonObject();
        assertEquals("RB", saved.get("typecode").getAsString());
        assertEquals(attachment.getTitle(), saved.getAsJsonArray("imgurls").get(0).getAsString());
        assertEquals(0, saved.getAsJsonArray("items").size());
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
        assertEquals("他克莫司浓度", text(row(list, 0), R.id.tv_name));
        assertEquals("暂无记录", text(row(list, 0), R.id.tv_date));
        row(list, 0).performClick();
        assertEquals("暂无该项检查记录", ShadowToast.getTextOfLatestToast());
        int ecg = CheckType.getOtherTypeNotAEFG().indexOf(CheckType.TYPE_ECG);
        list.scrollToPosition(ecg);
        HomeRun.waitFor(() -> list.findViewHolderForAdapterPosition(ecg) != null);
        assertEquals("2026-08-20", text(row(list, ecg), R.id.tv_date));
        row(list, ecg).performClick();
        CheckListDetailActivity detail = open(CheckListDetailActivity.class);
        assertEquals("心电图", text(detail, R.id.actionbar_title));
        int other = CheckType.getOtherTypeNotAEFG().indexOf(CheckType.TYPE_OTHER);
        list.scrollToPosition(other);
        HomeRun.waitFor(() -> list.findViewHolderForAdapterPosition(other) != null);
        // OTHER and CUSTOM are one row, dated by the custom check.
        assertEquals("其他", text(row(list, other), R.id.tv_name));
        assertEquals("2026-09-02", text(row(list, other), R.id.tv_date));
        row(list, other).performClick();
        open(CustomCheckActivity.class);
    }

    @Test
    public void customChecksAreGroupedByNameAndOpenOrAdd() {
        reportList().findViewById(R.id.tv_custom).performClick();
        CustomCheckActivity custom = open(CustomCheckActivity.class);
        assertEquals("其他", text(custom, R.id.actionbar_title));
        ExpandableListView groups = custom.findViewById(R.id.elv_custom_check);
        assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
        View group = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
        assertEquals("骨密度", text(group, R.id.tv_name));
        assertEquals("1次", text(group, R.id.tv_count));
        groups.expandGroup(0);
        groups.performItemClick(null, 1, 0);
        Intent history = HomeRun.nextStarted();
        assertEquals(CustomCheckHistoryDetailAvtivity.class.getName(), history.getComponent().getClassName());
        assertEquals("9f1c2a7e5b3d4e6f8a0b1c2d3e4f5a04", history.getStringExtra("measureUID"));
        custom.findViewById(R.id.tv_add).performClick();
        open(CustomCheckAddActivity.class);
    }
    @Test
    public void customCheckIsAddedWithItemsAndAPickedImageAfterTheChecks() throws Exception {
        reportList().findViewById(R.id.tv_custom).performClick();
        open(CustomCheckActivity.class).findViewById(R.id.tv_add).performClick();
        CustomCheckAddActivity add = open(CustomCheckAddActivity.class);
        add.findViewById(R.id.actionbar_right_text).performClick();
        assertEquals("请输入检查名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_name)).setText("尿酸");
        add.findViewById(R.id.actionbar_right_text).performClick();
        assertEquals("请填写检查结果或添加图片", ShadowToast.getTextOfLatestToast());

        ((TextView) add.findViewById(R.id.et_hosp)).setText("市中心医院");
        add.findViewById(R.id.tv_add_item).performClick();
        add.findViewById(R.id.tv_add_item).performClick();
        ViewGroup items = add.findViewById(R.id.ll_items);
        ((TextView) items.getChildAt(0).findViewById(R.id.et_item_name)).setText("尿酸");
        ((TextView) items.getChildAt(0).findViewById(R.id.et_item_value)).setText("420");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        add.findViewById(R.id.iv_add_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = HomeRun.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{9, 8, 7});
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView images = add.findViewById(R.id.rlv_img);
        HomeRun.waitFor(() -> images.getAdapter().getItemCount() == 1);

        add.findViewById(R.id.actionbar_right_text).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        HomeRun.waitFor(() -> reports().size() == 6);
        JsonObject saved = reports().get(5).getAsJsonObject();
        assertEquals("CUSTOM", saved.get("typecode").getAsString());
        assertEquals("尿酸", saved.get("typename").getAsString());
        assertEquals("市中心医院", saved.get("valueorigin").getAsString());
        assertEquals(1, saved.getAsJsonArray("items").size());
        assertEquals("420", saved.getAsJsonArray("items").get(0).getAsJsonObject().get("value").getAsString());
        assertTrue(saved.getAsJsonArray("imgurls").get(0).getAsString().contains("1001_check_CUSTOM_"));
    }

    @Test
    public void customCheckHistoryShowsOneRecordByItsUidAndDeletes() {
        click(reportList().findViewById(R.id.lv_reports), "2026-09-02  骨密度");
        CustomCheckHistoryDetailAvtivity history = open(CustomCheckHistoryDetailAvtivity.class);
        assertEquals("骨密度", text(history, R.id.actionbar_title));
        assertEquals("市中心医院", text(history, R.id.tv_hosp));
        assertEquals("轻度骨量减少", text(history, R.id.tv_remark));
        history.findViewById(R.id.actionbar_right_text).performClick();
        confirm();
        assertTrue(history.isFinishing());
        HomeRun.waitFor(() -> report(5004) == null);

        CustomCheckHistoryDetailAvtivity.start(history, "9f1c2a7e5b3d4e6f8a0b1c2d3e4f5a04");
        assertTrue(open(CustomCheckHistoryDetailAvtivity.class).isFinishing());
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }
}

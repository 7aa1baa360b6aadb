/*
 * Runs each share class the way a measurement screen does. Its input goes into TemporaryData under
 * the bean's class name, the share is built on the activity HomeRun started, and share() fetches a
 * link from the server before the channel chooser appears. Tests then check the chooser's texts,
 * the fields the server stored for the account's newest share, and what each channel starts: SMS,
 * e-mail, WeChat session or timeline, or the doctor screen. Links are numbered per account, so
 * expected URLs end in 1001-n, with n counting the shares made so far in the test.
 */
package com.sellarel.cloud.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.RealTabHost;
import com.sellarel.cloud.measure.bloodpressure.share.external.*;
import com.sellarel.cloud.measure.eartemperature.share.external.*;
import com.sellarel.cloud.measure.electrocardiogram1Channel.share.external.EcgMonitorReportShare;
import com.sellarel.cloud.measure.electrocardiogram1Channel.share.external.EcgWaveSingleShare;
import com.sellarel.cloud.share.request.ShareParamsBuilder;
import com.sellarel.cloud.share.request.ShareRequestHelper;
import com.sellarel.cloud.share.request.ShareResult;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.data.bean.dbtable.BloodPressure;
import com.sellarel.mcloud.data.bean.dbtable.EarTemperature;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.ReportEntity;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.youthsing.wxapi.WXEntryActivity;
import com.sellarel.subscribe.ServiceActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * The shares as the measurement screens run them: data stored in TemporaryData, the share made
 * on the running app's screen, share() called; the link comes from the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ShareTest {

    private HomeRun run;
    private Activity activity;

    @Before
    public void start() throws Exception {
        run = new HomeRun();
        activity = run.start();
        // Share texts such as the SMS line begin with the account's nickname, so the test waits
        // until it has loaded.
        HomeRun.waitFor(() -> AccountProxy.getInstance().getAccount().getNickname() != null);
    }

    @After
    public void stop() {
        run.stop();
    }

    private static void storeReport() {
        // One report serves the curve, list, monthly, recent and statistics shares. Its counts 7,
        // 10, 2, 30 and 4 appear in the descriptions. startShareYYYYMMDD becomes startdate in
        // curve links and the month-day prefix of their description, and curYearMonth becomes
        // date.
        ReportEntity report = new ReportEntity();
        report.recentDay = 7;
        report.totalCounts = 10;
        report.abnormalCounts = 2;
        report.monthTotalCounts = 30;
        report.monthAbnormalCounts = 4;
        report.measureUID = "20240305080000123ABCDE";
        report.startShareYYYYMMDD = "20240305";
        report.curYearMonth = "2024-03";
        TemporaryData.save(ReportEntity.class.getName(), report);
    }

    private static void store(Class<?> type, String json) {
        // Gson fills the bean from JSON, so fields are set without setters. It is stored under the
        // class's full name, the key the shares are expected to read.
        TemporaryData.save(type.getName(), new Gson().fromJson(json, type));
    }

    /** Calls share() and waits for the channel chooser. */
    private static Dialog shareAndWait(AbstractCloudShare share) {
        share.share();
        Dialog[] chooser = new Dialog[1];
        // The latest dialog counts only once it is showing and has share_title, which tells the
        // chooser apart from other dialogs. A one-slot array lets the lambda hand the dialog out.
        HomeRun.waitFor(() -> (chooser[0] = ShadowDialog.getLatestDialog()) != null
                && chooser[0].isShowing() && chooser[0].findViewById(R.id.share_title) != null);
        return chooser[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The fields the server stored for the account's latest share, less its own. */
    private Map<String, String> lastShare() {
        // Takes the first account's shares array and its last element. Every value must be a JSON
        // primitive, or getAsString throws.
        JsonArray shares = run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("shares");
        JsonObject share = shares.get(shares.size() - 1).getAsJsonObject();
        Map<String, String> fields = new TreeMap<>();
        share.entrySet().forEach(field -> fields.put(field.getKey(), field.getValue().getAsString()));
        fields.remove("nickname");
        fields.remove("dataid");
        return fields;
    }

    private static Map<String, String> fields(String pairs) {
        Map<String, String> fields = new TreeMap<>();
        // Splits on spaces, then each pair at its first '=', so a value may itself contain '='.
        // For example, "type=bp recordid=501" gives {recordid=501, type=bp}. A pair without '='
        // makes substring throw.
        for (String pair : pairs.split(" ")) {
            fields.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        return fields;
    }

    private static class Case {
        /**
         * One row of the table: the share's constructor, the expected chooser title and
         * description, whether the thumbnail shows, the start of the SMS body, and the server
         * fields as key=value pairs.
         */
        final Function<Context, AbstractCloudShare> share;
        final String title, description, sms, link;
        final boolean thumbnail;

        Case(Function<Context, AbstractCloudShare> share, String title, String description, boolean thumbnail, String sms, String link) {
            this.share = share;
            this.title = title;
            this.description = description;
            this.thumbnail = thumbnail;
            this.sms = sms;
            this.link = link;
        }
    }

    @Test
    public void eachShareGetsItsLinkThenOffersItsContentBySms() throws Exception {
        // The stored report's measureUID, expected in the curve and recent links.
        String uid = "measureuid=20240305080000123ABCDE";
        List<Case> cases = new ArrayList<>();
        cases.add(new Case(BloodPressureCurveShare::new, "血压曲线分享", "03月05日起，近7天血压共检测10次，其中异常2次", true,
                "王秀兰给您分享了血压曲线\n", "type=bp subtype=curve recentday=7 startdate=20240305 " + uid));
        cases.add(new Case(BloodPressureListShare::new, "血压列表", "2024年3月", false,
                "王秀兰给您分享了血压列表,", "type=bp subtype=record date=2024-03"));
        cases.add(new Case(BloodPressureMonthlyShare::new, "血压月报", "2024年3月共检测血压10次,其中异常2次", false,
                "王秀兰给您分享了血压月报,", "type=bp subtype=record date=2024-03"));
        cases.add(new Case(BloodPressureRecentlyShare::new, "血压趋势", "近10次检测结果中，血压异常情况出现2次", false,
                "王秀兰给您分享了血压趋势,", "type=bp subtype=record " + uid));
        cases.add(new Case(BloodPressureSingleShare::new, "血压分享", "血压135/88 mmHg，心率72次/分", true,
                "王秀兰给您分享了血压测量结果\n", "type=bp subtype=record recordid=501"));
        cases.add(new Case(BloodPressureStatisticsShare::new, "血压统计", "血压统计：共检测10次，其中异常2次；本月检测30次，其中异常4次", true,
                "王秀兰给您分享了血压统计\n", "type=bp subtype=stat"));
        cases.add(new Case(EarTemperatureCurveShare::new, "体温曲线分享", "03月05日起，近7天体温共检测10次，其中异常2次", true,
                "王秀兰给您分享了体温曲线\n", "type=et subtype=curve recentday=7 startdate=20240305 " + uid));
        cases.add(new Case(EarTemperatureListShare::new, "体温列表", "2024年3月", false,
                "王秀兰给您分享了体温列表,", "type=et subtype=record date=2024-03"));
        cases.add(new Case(EarTemperatureMonthlyShare::new, "体温月报", "2024年3月共检测体温10次,其中异常2次", false,
                "王秀兰给您分享了体温月报,", "type=et subtype=record date=2024-03"));
        cases.add(new Case(EarTemperatureRecentlyShare::new, "体温趋势", "近10次检测结果中，体温异常情况出现2次", false,
                "王秀兰给您分享了体温趋势,", "type=et subtype=record " + uid));
        cases.add(new Case(EarTemperatureSingleShare::new, "体温分享", "体温37.8℃", true,
                "王秀兰给您分享了体温测量结果\n", "type=et subtype=record recordid=601"));
        cases.add(new Case(EarTemperatureStatisticsShare::new, "体温统计", "体温统计：共检测10次，其中异常2次；本月检测30次，其中异常4次", true,
                "王秀兰给您分享了体温统计\n", "type=et subtype=stat"));

        // Counts finished shares, giving the n of the expected /share/1001-n.
        int shared = 0;
        for (Case c : cases) {
            storeReport();
            // Readings of 135.6/88.2 and a rate of 72.9 show as 135/88 and 72, so fractions are
            // cut off, not rounded.
            store(BloodPressure.class, "{\"high\":135.6,\"low\":88.2,\"rate\":72.9,\"abnormal\":1,\"recordid\":501}");
            store(EarTemperature.class, "{\"temperature\":37.8,\"abnormal\":0,\"recordid\":601}");
            Dialog chooser = shareAndWait(c.share.apply(activity));
            shared++;
            String url = run.server.getBaseUrl() + "/share/1001-" + shared;
            assertEquals(c.title, text(chooser, R.id.share_title));
            assertEquals(c.description, text(chooser, R.id.share_description));
            // The case title is the assert message, naming the failing case.
            assertEquals(c.title, c.thumbnail ? View.VISIBLE : View.GONE, chooser.findViewById(R.id.share_thumbnail).getVisibility());
            assertEquals(c.title, fields(c.link), lastShare());

            // Tapping SMS must close the chooser and start ACTION_SENDTO to smsto:, with the link
            // as the body's last line.
            chooser.findViewById(R.id.share_sms).performClick();
            Intent sms = HomeRun.nextStarted();
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:", sms.getDataString());
            String body = sms.getStringExtra("sms_body");
            assertTrue(body, body.startsWith(c.sms) && body.endsWith("\n" + url));
            assertFalse(chooser.isShowing());
        }

        // The link shows the shared data to whoever opens it, without a token.
        HttpURLConnection page = (HttpURLConnection) new URL(run.server.getBaseUrl() + "/share/1001-12").openConnection();
        // Twelve shares were made, so 1001-12 is the last one, the temperature statistics; its
        // page shows the nickname and subtype stat.
        try (InputStream in = page.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<dd>王秀兰</dd>") && html.contains("<dt>subtype</dt><dd>stat</dd>"));
        }
        // 1001-13 was never made. getResponseCode returns 404 for it, where getInputStream would
        // throw.
        assertEquals(404, ((HttpURLConnection) new URL(run.server.getBaseUrl() + "/share/1001-13").openConnection()).getResponseCode());
    }

    @Test
    public void weChatGetsThePageAndAnswersTheEntryActivityEmailGetsTheParts() {
        storeReport();
        Dialog chooser = shareAndWait(new EarTemperatureStatisticsShare(activity));
        // This is the first share in the test, so its link ends 1001-1.
        String url = run.server.getBaseUrl() + "/share/1001-1";
        chooser.findViewById(R.id.share_wechat).performClick();
        List<?> sent = WXApiStandIn.sent();
        // sent() lists the requests in order; the last is the one just made.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("体温统计", req.message.title);
        assertEquals("体温统计：共检测10次，其中异常2次；本月检测30次，其中异常4次", req.message.description);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The thumbnail must be present and at most 30 × 1024 = 30720 bytes.
        assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 30 * 1024);
        // WeChat answers the app's entry activity.
        assertEquals(WXEntryActivity.class.getName(), HomeRun.nextStarted().getComponent().getClassName());

        storeReport();
        chooser = shareAndWait(new BloodPressureListShare(activity));
        chooser.findViewById(R.id.share_moments).performClick();
        sent = WXApiStandIn.sent();
        req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // A list share has no thumbnail, so none is sent.
        assertNull(req.message.thumbData);
        // Takes the entry activity started after the timeline share, so the next read gets the
        // mail intent.
        HomeRun.nextStarted();

        storeReport();
        chooser = shareAndWait(new BloodPressureCurveShare(activity));
        chooser.findViewById(R.id.share_email).performClick();
        Intent mail = HomeRun.nextStarted();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("血压曲线分享", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Third share, so 1001-3. The e-mail body is the description, the link, the SMS-style
        // line, then a closing sentence, each on its own line.
        assertEquals("03月05日起，近7天血压共检测10次，其中异常2次\n" + run.server.getBaseUrl() + "/share/1001-3\n"
                + "王秀兰给您分享了血压曲线\n我将健康信息与您分享！", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusedOrUnreachableServerShowsTheErrorAndNoChooser() {
        // An unknown token makes the server refuse with 401, which is shown as a toast.
        AccountProxy.getInstance().setAccount(new Account(1001, "expired"));
        storeReport();
        new BloodPressureStatisticsShare(activity).share();
        HomeRun.waitFor(() -> "请求失败（401）".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the request cannot connect and the network-failure toast shows
        // instead.
        run.server.stop();
        storeReport();
        new EarTemperatureListShare(activity).share();
        HomeRun.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // No chooser may be showing: a shown dialog must be hidden again or lack share_title.
            assertTrue(!dialog.isShowing() || dialog.findViewById(R.id.share_title) == null);
        }
    }

    @Test
    public void ecgSharesSendTheirRecordOrSegmentAndConsultingOpensTheDoctorScreen() {
        Record record = new Record();
        record.setMeasureUID("20240305080000ABCDEF");
        record.setRecordID(77);
        // ECG shares read full_ecg_data, the Record or EcgSegment, measure_type and share_type
        // from TemporaryData. These reach the server as fulldata, recordid or segmentid with
        // measureuid, type and subtype.
        TemporaryData.save("full_ecg_data", 1);
        TemporaryData.save(Record.class.getName(), record);
        TemporaryData.save("measure_type", "dcg1");
        TemporaryData.save("share_type", 0);
        Dialog chooser = shareAndWait(new EcgMonitorReportShare(activity));
        assertEquals("心电监测报告分享", text(chooser, R.id.share_title));
        assertEquals("测量时间：2024-03-05 08:00", text(chooser, R.id.share_description));
        assertEquals(fields("type=dcg1 subtype=0 recordid=77 measureuid=20240305080000ABCDEF fulldata=1"), lastShare());

        EcgSegment segment = new EcgSegment();
        segment.setMeasureUID("20240305081500250XYZ12");
        segment.setSegmentId(900);
        TemporaryData.save("full_ecg_data", 1);
        TemporaryData.save(EcgSegment.class.getName(), segment);
        TemporaryData.save("measure_type", "ecg");
        TemporaryData.save("share_type", 7);
        EcgWaveSingleShare wave = new EcgWaveSingleShare(activity);
        // consultDoctor alone gets the link and opens ServiceActivity with it. This is the second
        // share here, so the link ends 1001-2.
        wave.consultDoctor();
        Intent doctor = HomeRun.nextStarted();
        assertEquals(ServiceActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals(run.server.getBaseUrl() + "/share/1001-2", doctor.getStringExtra("url"));
        assertEquals("1001-2", doctor.getStringExtra("dataid"));
        assertEquals(1, doctor.getIntExtra(ServiceActivity.KEY_TYPE, 0));
        assertEquals(fields("type=ecg subtype=7 segmentid=900 measureuid=20240305081500250XYZ12 fulldata=1"), lastShare());
    }

    @Test
    public void shareFormLeavesOutNullTextsAndTheServerWantsAType() {
        // articleId 0 is kept, while the null segment id and subtype are left out of the form.
        // Only type and articleid reach the stored share.
        Map<String, Object> form = ShareParamsBuilder.create().setAccessToken("token-1001").setType("article")
                .setArticleId(0).setSegmentId(null).setSubtype(null).toMap();
        ShareResult[] result = new ShareResult[1];
        ShareRequestHelper.requestWithParams(form).subscribe(r -> result[0] = r);
        HomeRun.waitFor(() -> result[0] != null);
        // url is the server's base URL plus /share/ and the returned dataId.
        assertEquals(run.server.getBaseUrl() + "/share/" + result[0].dataId, result[0].url);
        assertEquals(fields("type=article articleid=0"), lastShare());

        // Without type the server answers 400. Retrofit's RxJava adapter delivers this as an
        // HttpException to the error consumer.
        form.remove("type");
        Throwable[] error = new Throwable[1];
        ShareRequestHelper.requestWithParams(form).subscribe(r -> { }, e -> error[0] = e);
        HomeRun.waitFor(() -> error[0] != null);
        assertEquals(400, ((HttpException) error[0]).code());
    }
}

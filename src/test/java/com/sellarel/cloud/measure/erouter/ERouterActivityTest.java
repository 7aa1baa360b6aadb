/*
 * Drives ERouterActivity under Robolectric with shadowed Wi-Fi scans, connection info and location
 * providers. An ERouterBox HTTP server on a free loopback port is handed over through the
 * kidney.erouter system property. Network changes are simulated by setting the shadow connection
 * info, broadcasting NETWORK_STATE_CHANGED_ACTION and idling the main looper. Work on
 * NetConfigure's thread is awaited by joining that thread. DLNA discovery and export progress are
 * driven by calling NativeDlna's callbacks directly and advancing the looper clock until the
 * screen text matches.
 */
package com.sellarel.cloud.measure.erouter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.measure.erouter.dlna.NativeDlna;
import com.sellarel.cloud.measure.erouter.netconfig.HttpUtil;
import com.sellarel.cloud.measure.erouter.netconfig.NetConfigure;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.stub.server.ERouterBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The ER box screen on Robolectric's Wi-Fi and location services, with the box stand-in on
 * loopback and the clinkc stand-in on java.library.path.
 */
@RunWith(RobolectricTestRunner.class)
public class ERouterActivityTest {

    /**
     * SOAPAction for the box's WifiSsidAndKey call. The same URL with a different action must
     * yield an empty answer.
     */
    private static final String ACTION = "urn:schemas-upnp-org:service:ContentDirectory:1#WifiSsidAndKey";

    private final Context app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Holds the property's earlier value so that tearDown can put it back.
     */
    private String boxSetting;
    private ERouterBox box;
    private ActivityController<ERouterActivity> controller;

    @Before
    public void setUp() throws Exception {
        boxSetting = System.getProperty("kidney.erouter");
        // Port 0 lets the box bind any free port; getBaseUrl carries the real one.
        box = ERouterBox.start(0);
        System.setProperty("kidney.erouter", box.getBaseUrl());
        // Two networks are visible, home and eRouter-01. The box list is expected to show only the
        // latter.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", 2412, -50),
                ShadowScanResult.newInstance("eRouter-01", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", 2437, -40)));
        // Network location is on, so the activity has no reason to send the user to location
        // settings.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The phone starts on home, which is the network the setup must later rejoin.
        joined("home");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs only when a test started the activity, taking it down in lifecycle order.
            controller.pause().stop().destroy();
        }
        box.stop();
        System.setProperty("kidney.erouter", boxSetting);
    }

    @Test
    public void setUpHandsTheBoxTheHomeNetworkAndRejoinsIt() throws Exception {
        ERouterActivity activity = start();
        ListView boxes = activity.findViewById(R.id.erouter_boxes);
        assertEquals(1, boxes.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.erouter_key)).setText("key&1");
        // Clicking the only row joins the box's own network first, with the preshared key checked
        // below.
        boxes.performItemClick(null, 0, 0);
        WifiConfiguration er = lastJoined();
        assertEquals("\"eRouter-01\"", er.SSID);
        assertEquals("\"12345678\"", er.preSharedKey);

        // Reporting the phone on the box's network is what lets the home network be sent.
        // finishConfiguring then waits for that send.
        joined("eRouter-01");
        finishConfiguring();
        assertEquals("盒子已收到，正在重新连接 home", text(activity, R.id.erouter_status));
        assertArrayEquals(new String[] {"home", "key&1", "WPA2"}, box.homeNetwork());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("key&")));
        WifiConfiguration home = lastJoined();
        assertEquals("\"home\"", home.SSID);
        assertEquals("\"key&1\"", home.preSharedKey);
        // After rejoining home, only home remains configured; the box's network configuration is
        // gone.
        assertEquals(Arrays.asList("\"home\""), configured());
    }

    @Test
    public void aBoxThatDoesNotAnswerLeavesThePhoneOnIt() throws Exception {
        // A port that was just released has nothing listening on it, so sending to the box fails
        // to connect.
        System.setProperty("kidney.erouter", "http://127.0.0.1:" + closedPort());
        ERouterActivity activity = start();
        ((ListView) activity.findViewById(R.id.erouter_boxes)).performItemClick(null, 0, 0);

        joined("eRouter-01");
        finishConfiguring();
        // The status stays at sending the home Wi-Fi, and the phone stays on the box's network
        // with that configuration kept.
        assertEquals("正在发送家庭 Wi-Fi…", text(activity, R.id.erouter_status));
        assertEquals("\"eRouter-01\"", lastJoined().SSID);
        assertEquals(Arrays.asList("\"eRouter-01\""), configured());
    }

    @Test
    public void sendPostGivesTheAnswerOnOneLineOrNothingOnError() {
        String url = box.getBaseUrl() + "/ctl/ContentDir";
        String body = "<u:WifiSsidAndKey><Ssid>home</Ssid><Key>k</Key><Encryption>WPA2</Encryption></u:WifiSsidAndKey>";
        // The box's answer comes back joined onto one line. An action the box does not serve makes
        // sendPost return an empty string.
        String answer = HttpUtil.sendPost(url, body, ACTION);
        assertTrue(answer, answer.contains("<ReceivedFlag>1</ReceivedFlag>"));
        assertFalse(answer.contains("\n"));
        assertEquals("", HttpUtil.sendPost(url, body, "urn:schemas-upnp-org:service:ContentDirectory:1#Browse"));
    }

    @Test
    public void locationOffOpensItsSettingsOnPasses() {
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ERouterActivity activity = start();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, HomeRun.nextStarted().getAction());

        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // After resuming with network location back on, nothing more is started and the status
        // asks for the home password, then a box.
        controller.pause().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("输入家庭 Wi-Fi 密码，再选择盒子", text(activity, R.id.erouter_status));
    }

    @Test
    public void theBoxIsFoundAndItsDiskAndExportAreShown() {
        ERouterActivity activity = start();
        // Each round advances the clock until the box is found and shows both export done and
        // recorder attached.
        runUntil(() -> text(activity, R.id.erouter_progress).equals("导出完成")
                && text(activity, R.id.erouter_disk).equals("记录仪已接入"));
        assertEquals("已找到盒子：eRouter（127.0.0.1）", text(activity, R.id.erouter_device));
    }

    @Test
    public void exportProgressSpansTheItemsAndLossesAreShown() {
        ERouterActivity activity = start();
        runUntil(() -> text(activity, R.id.erouter_progress).equals("导出完成"));
        NativeDlna dlna = NativeDlna.getInstance();
        // Item 3 of 1-4 half done: 50% before it, and half of its quarter.
        dlna.onStatusProgress(0x1104, "0003", "0001-0004");
        dlna.onStatusProgress(0x1103, "30", "60");
        // (3-1)/4 = 50% plus 30/60 of the item's 25% gives 62.5, shown as 62%.
        runUntil(() -> text(activity, R.id.erouter_progress).equals("导出进度：62%"));
        dlna.onStatusProgress(0x1104, "0000", "0000-0000");
        runUntil(() -> text(activity, R.id.erouter_disk).equals("记录仪已拔出"));
        // This callback for the same box marks it disconnected at once.
        dlna.onDlnaDevice(2, "eRouter", "127.0.0.1", "uuid:eRouter-box");
        assertFalse(dlna.isConnected());
        // The loss shows a second later; the search that restarts at once finds the box again.
        runUntil(() -> text(activity, R.id.erouter_device).equals("盒子已断开"));
        runUntil(() -> text(activity, R.id.erouter_device).startsWith("已找到盒子"));
    }

    private ERouterActivity start() {
        // setup() runs create, start, postCreate, resume and visible. The controller is kept for
        // tearDown.
        controller = Robolectric.buildActivity(ERouterActivity.class).setup();
        return controller.get();
    }

    /** The phone is now on that network, as the platform broadcasts it. */
    private void joined(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        // Idling delivers the broadcast to the activity's receivers before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WifiConfiguration lastJoined() {
        // The pair's first element is the network id of the last enableNetwork call.
        return shadowOf(wifi).getWifiConfiguration(shadowOf(wifi).getLastEnabledNetwork().first);
    }

    private List<String> configured() {
        return wifi.getConfiguredNetworks().stream().map(config -> config.SSID).collect(Collectors.toList());
    }

    /** Waits for NetConfigure's sending thread to end, then for what it handed the screen. */
    private static void finishConfiguring() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // NetConfigure's thread is recognised by its class being nested in NetConfigure. Each
            // such live thread is joined for up to 15 seconds.
            if (thread.getClass().getEnclosingClass() == NetConfigure.class) {
                thread.join(15000);
            }
        }
        // Idling afterwards runs whatever the thread posted to the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int closedPort() throws Exception {
        // Binds an ephemeral port and closes it at once, leaving a port with nothing listening.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void runUntil(BooleanSupplier condition) {
        HomeRun.waitFor(() -> {
            // Each check moves the paused main looper's clock on by 200 ms, so delayed posts, such
            // as the one-second loss notice, fire without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private static String text(ERouterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

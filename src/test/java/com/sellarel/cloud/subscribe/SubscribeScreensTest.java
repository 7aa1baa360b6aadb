/*
 * Drives the subscription screens end to end under Robolectric against the stub server that a
 * HomeRun owns. A fresh HomeRun is started before each test and stopped after it. Tests read the
 * server's account state as JSON to see what a screen changed. They open each activity from the
 * intent the app itself started, taken from HomeRun.nextStarted, and they wait on asynchronous
 * requests with HomeRun.waitFor. The tests cover the doctor invitation screen, the avatar picker's
 * camera, gallery, crop and cancel paths, cancelling a viewed subscription, and the number pick
 * dialog page.
 */
package com.sellarel.cloud.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.other.PropertyCenter;
import com.sellarel.cloud.dialog.numberpick.NormalNumberPickDialogPage;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.RealTabHost;
import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.cloud.subscribe.controller.SubscribeController;
import com.sellarel.cloud.subscribe.dao.SubscribeDao;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.Subscribe;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.subscribe.ServiceIntroActivity;
import com.sellarel.subscribe.ServiceProtocolActitity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * RealTabHost and its RealTabSpec are registered as shadows for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SubscribeScreensTest {

    // One run per test, holding the stub server, the controller activity and the queue of started
    // intents that the helpers below read from.
    private HomeRun run;

    @Before
    public void startApp() throws Exception {
        run = new HomeRun();
        run.start();
    }

    @After
    public void stopApp() {
        run.stop();
    }

    // Reads the server's current state on every call, so the result reflects whatever earlier
    // requests have changed. It always takes the first account in the list.
    private JsonObject account() {
        return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    // Scans the account's cards in order and returns the first one whose subId matches, or null
    // when none does.
    private JsonObject card(int subId) {
        for (JsonElement card : account().getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("subId").getAsInt() == subId) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    // Converts the card's JSON into a DoctorTalkMessage, lets DoctorInvitationActivity.start fire
    // its intent from the controller, then builds the activity from that intent. nextStarted has
    // to be read after start, and setup runs the activity through to resumed so its views can be
    // clicked.
    private Activity invitation(JsonObject card) {
        DoctorInvitationActivity.start(run.controller.get(), new Gson().fromJson(card, DoctorTalkMessage.class));
        return Robolectric.buildActivity(DoctorInvitationActivity.class, HomeRun.nextStarted()).setup().get();
    }

    // Counts how many requests the server has logged on the invitation endpoint.
    private static long handled(HomeRun run) {
        return run.server.calls().stream().filter("/api/handleInvite"::equals).count();
    }

    @Test
    public void acceptedInvitationShowsTheServersStatusAndARefusalLeavesItUnanswered() {
        // The copy gets subId 999, which the server has no card for, so the agree request is sent
        // but refused. deepCopy leaves card 301 in the server state untouched for the second half
        // of the test.
        JsonObject unknown = card(301).deepCopy();
        unknown.addProperty("subId", 999);
        Activity refused = invitation(unknown);
        refused.findViewById(R.id.tv_agree).performClick();
        // The wait ends once exactly one invite request has been handled and its progress dialog
        // has closed. The agree button then still being visible shows the refused invitation stays
        // unanswered.
        HomeRun.waitFor(() -> handled(run) == 1 && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_agree).getVisibility());

        Activity screen = invitation(card(301));
        assertNull(((AppCompatActivity) screen).getSupportActionBar());
        screen.findViewById(R.id.tv_agree).performClick();
        // The state text is filled only after the server answers. Until then it is empty, which is
        // why the wait is on its length.
        HomeRun.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_state)).getText().length() > 0);
        assertEquals(1, card(301).get("status").getAsInt());
        assertEquals("已同意", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_agree).getVisibility());

        // The description row opens the service intro screen, and the ask-doctor button opens
        // ServiceProtocolActitity. Each click's intent is taken off the started queue in turn.
        screen.findViewById(R.id.rl_desc).performClick();
        assertEquals(ServiceIntroActivity.class.getName(), HomeRun.nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.tv_ask_doctor).performClick();
        assertEquals(ServiceProtocolActitity.class.getName(), HomeRun.nextStarted().getComponent().getClassName());
        // The account is already subscribed after the accept, so subscribing again only raises the
        // toast the wait looks for.
        screen.findViewById(R.id.tv_subscribe_again).performClick();
        HomeRun.waitFor(() -> "您已关注本工作室".equals(ShadowToast.getTextOfLatestToast()));
    }

    // Set by onEvent, which EventBus calls only while this test object is registered.
    private boolean cancelled;

    // Must stay public and annotated, because EventBus looks up subscriber methods on the
    // registered object itself.
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(AvatarPicker.AvatarCancelEvent event) {
        cancelled = true;
    }

    @Test
    public void avatarPickerReturnsTheCameraOrGalleryImageCroppedOnRequestAndNothingOnCancel() {
        // With storage reported as mounted, the camera path can build a file for the photo to be
        // written to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AvatarPicker.showPickDialog(host);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the camera. Its intent asks for the photo at an EXTRA_OUTPUT uri ending in
        // 1001_icon.jpg.
        shadowOf(dialog).clickOnItem(0);
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("1001_icon.jpg", photo.getLastPathSegment());
        // Request code 1 with OK and no data means the camera wrote to the uri it was given, so
        // the result hands that same uri back.
        AvatarPicker.onPictureResult(host, 1, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(host).getResultIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        AvatarPicker.showPickDialog(host);
        // Item 1 is the gallery, started with request code 5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(5, shadowOf(host).getNextStartedActivityForResult().requestCode);
        // SMALL_PICTURE with cropping on makes the picked result (code 4) start a crop intent with
        // outputX 320, rather than returning at once.
        AvatarPicker.setPictureType(AvatarPicker.PictureType.SMALL_PICTURE, true);
        Uri picked = Uri.parse("content://media/external/images/7");
        AvatarPicker.onPictureResult(host, 4, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(320, crop.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        // The crop result, code 2, carries the bitmap in data. The host's result then holds both
        // the picked uri and that bitmap, and the host finishes.
        AvatarPicker.onPictureResult(host, 2, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals(picked, shadowOf(host).getResultIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(cropped, shadowOf(host).getResultIntent().getParcelableExtra("data"));
        assertTrue(host.isFinishing());
        // A crop that writes its output and hands back no extras keeps the picked picture.
        AvatarPicker.onPictureResult(host, 1001, Activity.RESULT_OK, new Intent());
        assertEquals(picked, shadowOf(host).getResultIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Registering before the cancel and idling the main looper lets the cancel event reach
        // onEvent before the test unregisters.
        EventBus.getDefault().register(this);
        AvatarPicker.showPickDialog(other);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertTrue(cancelled);
        // A cancelled pick leaves no result on the host at all.
        AvatarPicker.onPictureResult(other, 4, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(other).getResultIntent());

        // A picture from the document picker is the media store's row of the document's id.
        ContentValues picture = new ContentValues();
        // The inserted row's display name is what the returned file's name is expected to start
        // with.
        picture.put(MediaStore.MediaColumns.DISPLAY_NAME, "picked.jpg");
        picture.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        AvatarPicker.setPictureType(AvatarPicker.PictureType.SMALL_PICTURE, false);
        // With cropping off, request code 5 gets a document uri whose id is the encoded form of
        // "image:" plus the media row id. The picker resolves it to that row, not to the document
        // uri itself.
        AvatarPicker.onPictureResult(other, 5, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A" + row.getLastPathSegment())));
        Uri file = shadowOf(other).getResultIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(file.getLastPathSegment().startsWith("picked"));
    }

    @Test
    public void viewedSubscriptionIsCancelledOnTheServerAndLocallyThenTheScreenCloses() {
        // The subscriptions are synced into the local database first, so that findSubscribe with
        // id 1 has a row to hand to the screen.
        AtomicBoolean synced = new AtomicBoolean();
        SubscribeController sync = new SubscribeController();
        sync.setAccount(AccountProxy.getInstance().getAccount());
        sync.syncSubscribes(run.controller.get(), null, new TaskListener() {
            @Override
            public void onPostExecute(int code, BaseTask task) {
                synced.set(true);
            }
        });
        HomeRun.waitFor(synced::get);
        Subscribe subscribe = SubscribeDao.findSubscribe(AccountProxy.getInstance().getAccount(), 1);
        AtomicBoolean deleted = new AtomicBoolean();
        // compareAndSet only changes the flag while it is false, so once a property_subscribe_del
        // change is seen, later events cannot clear it.
        PropertyCenter.getInstance().addPropertyChangeListener(
                event -> deleted.compareAndSet(false, "property_subscribe_del".equals(event.getPropertyName())));

        ViewSubscribeActivity.start(run.controller.get(), subscribe);
        Activity screen = Robolectric.buildActivity(ViewSubscribeActivity.class, HomeRun.nextStarted()).setup().get();
        // The title, the service name and its description must all be on screen, and the
        // care-about icon must show for a subscribed service.
        assertTrue(HomeRun.visibleTexts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "服务号详情", "肾内科随访服务", "慢性肾病患者的长期随访与用药指导。")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_careabout).getVisibility());
        // One click cancels the subscription on the server, deletes the local row, fires the
        // delete property change and finishes the screen. All four are checked below.
        screen.findViewById(R.id.btn_cancel).performClick();
        HomeRun.waitFor(screen::isFinishing);
        assertEquals(0, account().getAsJsonArray("subscribes").size());
        assertNull(SubscribeDao.findSubscribe(AccountProxy.getInstance().getAccount(), 1));
        assertTrue(deleted.get());

        // The server no longer knows it: an error dialog, and the screen stays.
        ViewSubscribeActivity.start(run.controller.get(), subscribe);
        Activity again = Robolectric.buildActivity(ViewSubscribeActivity.class, HomeRun.nextStarted()).setup().get();
        again.findViewById(R.id.btn_cancel).performClick();
        // The progress dialog is itself the latest dialog while the request runs, so the wait
        // skips it and stops at the error dialog that follows.
        HomeRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        assertFalse(again.isFinishing());

        // Nothing handed over: a toast, and the screen closes.
        Activity none = Robolectric.buildActivity(ViewSubscribeActivity.class).setup().get();
        assertEquals("未找到该服务号", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void numberPickPageHandsBackThePickedNumberAndShowsItsUnit() {
        // Range 1 to 10 starting at 4. getValue follows the picker afterwards, so a change made
        // directly on the NumberPicker is what gets handed back. The view ids come from
        // com.sellarel.profile.R.
        NormalNumberPickDialogPage page = new NormalNumberPickDialogPage(run.controller.get());
        page.setRangeAndValue(1, 10, 4);
        page.setRightText("次");
        assertEquals(4, page.getValue());
        NumberPicker picker = page.getView().findViewById(com.sellarel.profile.R.id.num_picker);
        picker.setValue(3);
        assertEquals(3, page.getValue());
        assertEquals("次", ((TextView) page.getView().findViewById(com.sellarel.profile.R.id.tv_right)).getText().toString());
    }
}

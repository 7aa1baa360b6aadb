/*
 * Hosts the app's main screen: three fragment tabs in a FragmentTabHost, plus the routing of
 * tapped notification pushes to the matching screens. preLoadData runs initSession, which resets
 * daily account state, loads modules, picks the start tab and handles any push waiting in
 * TemporaryData. onNewIntent repeats that push handling when the instance is reused. Each onStart
 * refreshes account info, asks for permissions, checks for updates, registers with EventBus and
 * reschedules medication alarms. EventBus events and a PropertyCenter listener let other parts of
 * the app refresh modules, relogin or close this activity, and onDestroy unregisters both.
 */
package com.sellarel.cloud.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.sellarel.CloudApplication;
import com.sellarel.MainTabConfig;
import com.sellarel.cloud.archive.ArchiveModule;
import com.sellarel.framework.AppConfig;
import com.sellarel.cloud.base.BasePermissionActivity;
import com.sellarel.cloud.base.account.AccountManager;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.module.ModuleManager;
import com.sellarel.cloud.base.defender.DefenderManager;
import com.sellarel.cloud.base.defender.PushTypeResolver;
import com.sellarel.cloud.base.other.PropertyCenter;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.base.other.UnreadMessageCenter;
import com.sellarel.cloud.base.task.StartupTask;
import com.sellarel.cloud.base.update.UpdateChecker;
import com.sellarel.cloud.bridge.event.ExitEvent;
import com.sellarel.cloud.comp.chatroom.ChatRoomActivity;
import com.sellarel.cloud.comp.chatroom.MessageSessionActivity;
import com.sellarel.cloud.comp.detect.NewCentreDetectionActivity;
import com.sellarel.cloud.contact.ActivityFriend;
import com.sellarel.cloud.contact.ContactModule;
import com.sellarel.cloud.contact.NotifyActivity;
import com.sellarel.cloud.contact.controller.ContactCacheController;
import com.sellarel.cloud.contact.dao.ContactPersonDao;
import com.sellarel.cloud.dialog.PushDialogActivity;
import com.sellarel.cloud.measure.GeguaDataController;
import com.sellarel.cloud.rx.CloudSubscriber;
import com.sellarel.cloud.setting.MineFragment;
import com.sellarel.cloud.setting.SettingPersonalInfoActivity;
import com.sellarel.cloud.subscribe.controller.SubscribeController;
import com.sellarel.cloud.subscribe.dao.SubscribeDao;
import com.sellarel.framework.network.ServerConfig;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.framework.util.NetworkUtil;
import com.sellarel.framework.util.ActivityUtil;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.alarm.manager.MedicationAlarmManager;
import com.sellarel.mcloud.data.bean.dbtable.ContactPerson;
import com.sellarel.mcloud.data.bean.dbtable.Medication;
import com.sellarel.mcloud.defender.CloudPush;
import com.sellarel.mcloud.event.ModuleRefreshEvent;
import com.sellarel.mcloud.event.ReloginEvent;
import com.sellarel.mcloud.rx.ProgressSubScribe;
import com.sellarel.mcloud.upload.UploadManager;
import com.sellarel.medication.api.MedicationApi;
import com.sellarel.medication.util.AlarmBuilder;
import com.sellarel.subscribe.MessageDetailActivity;
import com.sellarel.subscribe.ServiceMainActivity;
import com.sellarel.subscribe.ServiceProtocolActitity;
import com.sellarel.subscribe.api.ServiceApi;
import com.sellarel.subscribe.model.ServiceInfo;
import com.sellarel.subscribe.event.ServicePush;
import com.sellarel.subscribe.event.ServiceRefreshEvent;
import com.sellarel.widget.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to PropertyCenter so another component can close the home screen by firing the
 * "property_finish_home" property.
 */
public class MainTabsActivity extends BasePermissionActivity implements PropertyChangeListener {

	/**
	 * Holds the three tabs built in initTabs, at indexes 0, 1 and 2 in the order they are added.
	 */
	private FragmentTabHost tabHost;
	/**
	 * Defaults to index 1, the HomeFragment tab; initSession replaces it with MainTabConfig's
	 * choice, and initTabs only sees that choice if preLoadData has run before initUI.
	 */
	private int initialTab = 1; // 初始tabIndex
	/**
	 * Stays 0 until the first back press, so the first press is always more than 3000 ms later and
	 * shows the "press again" toast.
	 */
	private long lastBackPressTime;

	/**
	 * The tab shown before the latest change, used to switch back when the "measure" tab id is
	 * selected.
	 */
	private int previousTab;
	/**
	 * Kept so showPerfectInfoDialog does not open a second dialog over a visible one, and so
	 * onDestroy can dismiss it.
	 */
	AlertDialog infoDialog;

	private String pendingToken = null;
	private String pendingMessage = null;
	private String pendingAction = null;
	private TabWidget tabWidget;

	/**
	 * -1 means the tab-change listener has not fired yet, so the previous tab must come from
	 * initialTab.
	 */
	private int currentTab = -1;

	/**
	 * Does nothing when this activity is already on top, judged by its class name. Otherwise
	 * CLEAR_TOP with SINGLE_TOP removes activities above an existing instance and reuses it
	 * through onNewIntent, and NEW_TASK lets a non-activity Context start it.
	 */
	public static void launch(Context from) {
		String topActivity = ActivityUtil.getTopActivityName(from);
		if (!TextUtils.equals(topActivity, MainTabsActivity.class.getName())) {
			Intent intent = new Intent();
			intent.setClass(from, MainTabsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			from.startActivity(intent);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A push tapped while this instance already exists arrives here rather than through
		// preLoadData, so the stored push is handled again at this point.
		super.onNewIntent(intent);
		handlePendingCloudPush();
	}

	/*
	 * 处理推送通知
	 */
	private void handlePendingCloudPush() {
		// Pushes are stored in TemporaryData under CloudPush's class name, and handling only
		// happens when such an entry exists.
		String key = CloudPush.class.getName();
		if (TemporaryData.containsKey(key)) {
			CloudPush push = (CloudPush) TemporaryData.get(key);
			handleCloudPush(push);
		}
	}

	private void initSession() {

		// 检测数据是否为同一天。
		refreshAccountIfNewDay();

		// 刷新Module列表
		ModuleManager.getInstance().loadModules(this, AppConfig.DEBUG);

		// The current index is passed in, and whatever MainTabConfig returns replaces it before
		// initTabs selects the tab.
		initialTab = MainTabConfig.getInstance().getTabIndex(initialTab);

		// 解析 Actionbar Size
		resolveActionBarSize();

		handlePendingCloudPush();
	}

	/**
	 * Reads the last update time and compares year and day of year, not a 24-hour span. For
	 * example, day 365 of one year against day 1 of the next differs in year, so the daily state
	 * is reset even if only minutes passed. A time of 0 is read as the epoch, so it resets unless
	 * today is that same day.
	 */
	private void refreshAccountIfNewDay() {
		long time = AccountManager.getInstance().getLastUpdateTime();

		Calendar last = Calendar.getInstance(Locale.getDefault());
		Calendar now = Calendar.getInstance(Locale.getDefault());
		last.setTime(new Date(time));
		now.setTime(new Date());

		if (last.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			if (last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR))
				return;
		}
		AccountManager.getInstance().resetDailyState();
	}

	/**
	 * On Honeycomb and later the platform's actionBarSize attribute is read, and on older systems
	 * the library's own attribute. The pixel size is written to the static
	 * CloudApplication.actionBarHeight, and if the theme does not resolve the attribute the old
	 * value is kept.
	 */
	private void resolveActionBarSize() {
		if (CloudApplication.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			TypedValue tv = new TypedValue();
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
				CloudApplication.actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
			}
		} else {
			TypedValue tv = new TypedValue();
			if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
				CloudApplication.actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
			}
		}
	}

	@Override
	protected void preLoadData(Bundle savedInstanceState) {
		super.preLoadData(savedInstanceState);

		initSession();

		// The uploader is started with whatever account AccountProxy holds at this moment.
		UploadManager.getInstance().start(AccountProxy.getInstance().getAccount());

		// Starts contact and archive syncs with null arguments, so nothing here waits for their
		// results.
		ContactModule.getInstance().getCacheController().syncContacts(null, null, null);

		ArchiveModule.getInstance().getController().getCacheControllerImpl().syncArchives(null, null, null);

		// Clears the update-check flag here and in onDestroy, so the check started from onStart is
		// not blocked by a flag left set.
		UpdateChecker.checking = false;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// 每次进来，我们都刷新一下用户的个人信息。
		AccountProxy.getInstance().refreshAccountInfo(new TaskCallback() {
			@Override
			public void onComplete(int messageId, Object object) {
				// Only messageId 0, which is logged as success, refreshes modules and posts
				// AccountInfoEvent; any other result is ignored.
				switch (messageId) {
				case 0:
					Log.d(getClass().getSimpleName(), "获取用户信息成功");
					ModuleManager.getInstance().refreshModules();
					EventBus.getDefault().post(new AccountProxy.AccountInfoEvent());
					break;
				default:
					break;
				}
			}
		});

		// 通知界面刷新新消息。
		PropertyCenter.getInstance().addPropertyChangeListener(this);
		// Asks for unread counts once the listener is in place, so a change raised by this request
		// can reach propertyChange.
		UnreadMessageCenter.requestUnReadNotification();

		// 设置请求定位权限
		requestLocationPermissions();

		// 检测更新
		checkAppUpdate();

		GeguaDataController.getInstance().scanGaguePersons();

		new StartupTask().run();

		// onStart runs on every return to the foreground, and EventBus throws if the same
		// subscriber registers twice, so registration is guarded.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		AccountProxy.getInstance().getAccount();
		loadMedicationAlarms();
	}

	// 获取用药记录并设置用药提醒
	private void loadMedicationAlarms() {
		// Fetches medications with the current access token, which requires getAccount() to be
		// non-null. The subscription is handed to addSubscription, and on success alarms are
		// rebuilt for the returned list.
		addSubscription(MedicationApi.getInstance().getMedications(AccountProxy.getInstance().getAccount().getAccessToken())
				.subscribe(new CloudSubscriber(this) {
					@Override
					public void onNext(Object object) {
						// The result arrives as a raw Object and is cast to a List of Medication.
						onMedicationsLoaded((List) object);
					}

					public void onMedicationsLoaded(List<Medication> medications) {
						// Uses the application context, so the alarms do not hold this activity.
						// AlarmBuilder turns the list into alarms for the account, and they are
						// set under the account id.
						MedicationAlarmManager.getInstance().setAlarms(MainTabsActivity.this.getApplicationContext(),
								AccountProxy.getInstance().getAccount().getId(),
								AlarmBuilder.build(MainTabsActivity.this.getApplicationContext(), medications,
										AccountProxy.getInstance().getAccount()));
					}
				}));
	}

	/**
	 * Saves nothing and does not call super, so no fragment or view state goes into the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	private void checkAppUpdate() {
		// 开始检测更新
		UpdateChecker.check(this);
	}

	@Override
	protected void initUI() {
		// Inflated with no parent and then set as the content view; initTabs finds the tab host
		// inside it.
		View root = getLayoutInflater().inflate(com.sellarel.mcloud.kidney.R.layout.activity_maintabs, null);
		setContentView(root);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		initTabs(root);
	}

	private void initTabs(View root) {
		tabHost = (FragmentTabHost) root.findViewById(android.R.id.tabhost);
		// Fragments for each tab are placed in the realtabcontent container through the support
		// FragmentManager.
		tabHost.setup(this, getSupportFragmentManager(), com.sellarel.mcloud.kidney.R.id.realtabcontent);

		tabWidget = tabHost.getTabWidget();
		// The divider is made transparent only on Honeycomb and later.
		if (CloudApplication.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB))
			tabWidget.setDividerDrawable(android.R.color.transparent);

		// Create an Indicator
		tabHost.addTab(createTabSpec(tabHost, "measure_data", com.sellarel.mcloud.kidney.R.layout.indicator_records), HomeRecordFragment.class, null);
		// Index 1; this is the tab selected when initialTab keeps its default.
		tabHost.addTab(createTabSpec(tabHost, "home_test", com.sellarel.mcloud.kidney.R.layout.indicator_home), HomeFragment.class, null);
		tabHost.addTab(createTabSpec(tabHost, "service", com.sellarel.mcloud.kidney.R.layout.indicator_mine), MineFragment.class, null);

		// The start tab is set before the listener is attached, so this selection does not go
		// through onTabChanged and currentTab stays -1.
		tabHost.setCurrentTab(initialTab);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				// Example: the first change from the start tab 1 to tab 0 finds currentTab at -1,
				// so previousTab becomes 1 and currentTab becomes 0; the next change stores 0 as
				// previous.
				if (currentTab == -1)
					previousTab = initialTab;
				else
					previousTab = currentTab;

				currentTab = tabHost.getCurrentTab();

				// For the "measure" id the tab host is switched back to the previous tab and the
				// detection activity opens instead, so that id never stays selected.
				if (TextUtils.equals(tabId, "measure")) {
					if (AppConfig.DEBUG) {
						ToastUtil.show(getApplicationContext(), "You click tab 'measure'.");
						Log.i(null, "tabId:点击测量" + previousTab);
					}

					tabHost.setCurrentTab(previousTab);
					NewCentreDetectionActivity.start(MainTabsActivity.this);

				} else {
					Log.i(null, "tabId:" + currentTab);
				}
			}
		});
	}

	private TabHost.TabSpec createTabSpec(TabHost tabHost, String tag, int layout) {
		View indicator = getLayoutInflater().inflate(layout, null);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		tabSpec.setIndicator(indicator);
		return tabSpec;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Double back to exit. A press at time t shows the toast and consumes the event; a
			// second press at t+2000 is within 3000 ms and exits, while one at t+4000 shows the
			// toast again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 3000) {
				Toast.makeText(MainTabsActivity.this, getString(com.sellarel.mcloud.kidney.R.string.press_again), Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
				return true;
			}
			// Asks the application to exit, finishes this activity, then still passes the key on
			// to super.
			CloudApplication.getInstance().exit(true);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog before the activity is destroyed keeps its window from outliving
		// the activity.
		if (infoDialog != null)
			infoDialog.dismiss();

		// 取消检测更新
		UpdateChecker.checking = false;
		super.onDestroy();
		// Unregisters from EventBus and PropertyCenter so neither keeps this destroyed activity as
		// a listener.
		EventBus.getDefault().unregister(this);

		PropertyCenter.getInstance().removePropertyChangeListener(this);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Any other property name is ignored here.
		if (event.getPropertyName().equals("property_finish_home")) {
			finish();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ModuleRefreshEvent event) {
		// Unlike onStart, the callback refreshes modules and posts AccountInfoEvent whatever
		// messageId the refresh returns.
		ModuleManager.getInstance().loadModules(MainTabsActivity.this, AppConfig.DEBUG);
		AccountProxy.getInstance().refreshAccountInfo(new TaskCallback() {
			@Override
			public void onComplete(int messageId, Object object) {
				ModuleManager.getInstance().refreshModules();
				EventBus.getDefault().post(new AccountProxy.AccountInfoEvent());
			}
		});
	}

	/**
	 * Debug-only hook that logs the three dialog conditions and then calls showPerfectInfoDialog,
	 * which checks them again itself.
	 */
	public void devOnShow(View v) {
		// 开发过程中测试用
		if (AppConfig.DEBUG) {
			if (AccountProxy.getInstance().getAccount() != null) {
				Log.d("MaintabActivity",
						"devOnShow-->" + "isShowDialog:" + AccountManager.getInstance().needShowInfoDialog() + "," +
								"isInfoComplete:" + AccountProxy.getInstance().isInfoComplete() + "," +
								"isNetArrived:" + NetworkUtil.isNetworkAvailable(this));
				showPerfectInfoDialog();
			}
		}
	}

	private void showPerfectInfoDialog() {
		// Skips when the dialog is already showing, so repeated calls do not stack dialogs.
		if (infoDialog == null || !infoDialog.isShowing()) {
			if (AccountProxy.getInstance().getAccount() != null) {
				boolean isShowDialog = AccountManager.getInstance().needShowInfoDialog();
				boolean isInfoComplete = AccountProxy.getInstance().isInfoComplete();
				boolean isNetArrived = NetworkUtil.isNetworkAvailable(this);
				Log.d(getClass().getSimpleName(), "isShowDialog:" + isShowDialog + "," + "isInfoComplete:" + isInfoComplete + "," + "isNetArrived:" + isNetArrived);
				if (AppConfig.DEBUG)
					Toast.makeText(this, "账号完整度：" + isInfoComplete + ",isShow:" + isShowDialog, Toast.LENGTH_LONG).show();
				// The dialog needs all three: the stored flag asks for it, the profile is
				// incomplete and the network is reachable.
				if (isShowDialog && !isInfoComplete && isNetArrived) {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(com.sellarel.mcloud.kidney.R.string.alert_title);
					builder.setMessage(getString(com.sellarel.mcloud.kidney.R.string.perfect_setting_data));
					builder.setPositiveButton(getString(com.sellarel.mcloud.kidney.R.string.perfect_now), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Both buttons clear the flag, so whichever the user picks,
							// needShowInfoDialog stops asking for the dialog.
							AccountManager.getInstance().setShowInfoDialog(false);

							Intent intent = new Intent(MainTabsActivity.this, SettingPersonalInfoActivity.class);
							startActivity(intent);
						}
					});
					builder.setNegativeButton(getString(com.sellarel.mcloud.kidney.R.string.perfect_after), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AccountManager.getInstance().setShowInfoDialog(false);
						}
					});
					infoDialog = builder.create();
					// Back and outside taps cannot close it, so the user must pick one of the two
					// buttons.
					infoDialog.setCancelable(false);
					infoDialog.setCanceledOnTouchOutside(false);
					infoDialog.show();
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	//
	// ---------------------------------------------------------------
	//

	private void requestLocationPermissions() {

		// Either fine or coarse location counts as granted; if neither is, both are requested
		// together.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			Log.d(getClass().getSimpleName(), "ACCESS_FINE_LOCATION has been authorized");
		} else {
			// 请求权限
			Log.d(getClass().getSimpleName(), "ACCESS_FINE_LOCATION not authorized");
			// Both permission requests use the same request code, so onRequestPermissionsResult
			// tells them apart by permission name.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0x22);
		}

		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			Log.d(getClass().getSimpleName(), "WRITE_EXTERNAL_STORAGE has been authorized");
		} else {
			// 请求权限
			Log.d(getClass().getSimpleName(), "WRITE_EXTERNAL_STORAGE not authorized");
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x22);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Walks the parallel permission and result arrays; a granted storage permission is passed
		// on to DefenderManager.
		for (int i = 0; i < permissions.length; i++) {
			if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)
					&& grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				DefenderManager.getInstance().onStoragePermissionGranted();
			}
		}

	}

	//
	// ---------------------------------------------------------------
	//

	private void handleCloudPush(CloudPush push) {
		// The resolved type picks the branch below. The ServicePush parsed from the push content
		// is used by types 263, 264 and 266, and unknown types return without action.
		int type = PushTypeResolver.resolve(push);
		final ServicePush servicePush = new ServicePush(push.getContent());
		Log.i(AccountProxy.TAG, "处理通知栏跳转：" + type);
		switch (type) {
		/*
		 * Cases 聊天室
		 */
		case 257: {
			// Chat push. A destUserId of 0 is handled as a contact chat found by clickedUserId;
			// any other value is looked up as a subscription. Nothing happens without an account.
			final Account account = AccountProxy.getInstance().getAccount();
			if (account != null) {
				long clickedUserId = push.getClickedUserId();
				final long destUserId = push.getDestUserId();

				if (destUserId == 0) {
					// if Desc id is zero is mean a friend chat.
					// check if is in cache notify to start
					ContactPerson friend = ContactPersonDao.findContact(account, clickedUserId);
					if (friend != null) {
						ChatRoomActivity.startWithContact(this, friend);
					} else {
						// not cache,we also need active the sync.
						ContactCacheController controller = ContactModule.getInstance().getCacheController();
						// When the contact is not cached, a sync runs first and the lookup is
						// retried once; if the sync code is not 0 or the contact is still missing,
						// no screen opens.
						controller.syncContacts(null, null, new TaskListener() {
							@Override
							public void onPostExecute(int code, BaseTask task) {
								super.onPostExecute(code, task);
								switch (task.getCode()) {
								case 0:
									ContactPerson friend = ContactPersonDao.findContact(account, clickedUserId);
									if (friend != null) {
										ChatRoomActivity.startWithContact(MainTabsActivity.this, friend);
									}
									break;
								default:
									break;
								}
							}
						});
					}
				} else {
					// 此处应该触发机器人了。
					com.sellarel.mcloud.data.bean.dbtable.Subscribe record = SubscribeDao.findSubscribe(account, destUserId);
					if (record != null) {
						ChatRoomActivity.startWithSubscribe(this, record);
					} else {
						SubscribeController sync = new SubscribeController();
						sync.setAccount(account);
						sync.syncSubscribes(null, null, new TaskListener() {
							@Override
							public void onPostExecute(int code, BaseTask task) {
								super.onPostExecute(code, task);
								switch (task.getCode()) {
								case 0:
									com.sellarel.mcloud.data.bean.dbtable.Subscribe robot = SubscribeDao.findSubscribe(account, destUserId);
									if (robot != null) {
										ChatRoomActivity.startWithSubscribe(MainTabsActivity.this, robot);
									}
									break;
								default:
									break;
								}
							}
						});
					}
				}
			}
			break;
		}

		case 258: {
			NotifyActivity.start(this);
			break;
		}

		case 262: {
			// The page address joins the server base URL, "/push/" and the push's url field.
			String openUrl = ServerConfig.getBaseUrl() + "/push/" + push.getUrl();
			Log.d(AccountProxy.class.getSimpleName(), "open_url:" + push.getUrl() + " real:" + openUrl);
			PushDialogActivity.start(getBaseContext(), push.getTitle(), openUrl);
			break;
		}

		/*
		 * Cases 好友相关
		 */
		case 267: {
			startActivity(new Intent(this, ActivityFriend.class));
			break;
		}

		/*
		 * Cases 消息推送相关
		 */
		case 261: {
			// Same lookups as type 257, but a found contact opens MessageSessionActivity instead
			// of a chat room.
			final Account account = AccountProxy.getInstance().getAccount();
			if (account != null) {

				long clickedUserId = push.getClickedUserId();
				final long destUserId = push.getDestUserId();

				if (destUserId == 0) {
					ContactPerson friend = ContactPersonDao.findContact(account, clickedUserId);
					if (friend != null) {
						MessageSessionActivity.start(this, 4096, null);
					} else {
						ContactCacheController controller = ContactModule.getInstance().getCacheController();
						controller.syncContacts(null, null, new TaskListener() {
							@Override
							public void onPostExecute(int code, BaseTask task) {
								// Only this sync callback checks whether the activity is finishing
								// before opening a screen.
								if (MainTabsActivity.this.isFinishing())
									return;

								super.onPostExecute(code, task);
								switch (task.getCode()) {
								case 0:
									ContactPerson friend = ContactPersonDao.findContact(account, clickedUserId);
									if (friend != null) {
										MessageSessionActivity.start(MainTabsActivity.this, 4096, null);
									}
									break;
								default:
									break;
								}
							}
						});
					}
				} else {
					// 此处应该触发机器人了。
					com.sellarel.mcloud.data.bean.dbtable.Subscribe record = SubscribeDao.findSubscribe(account, destUserId);
					if (record != null) {
						ChatRoomActivity.startWithSubscribe(this, record);
					} else {
						SubscribeController sync = new SubscribeController();
						sync.setAccount(account);
						sync.syncSubscribes(null, null, new TaskListener() {
							@Override
							public void onPostExecute(int code, BaseTask task) {
								super.onPostExecute(code, task);
								switch (task.getCode()) {
								case 0:
									com.sellarel.mcloud.data.bean.dbtable.Subscribe robot = SubscribeDao.findSubscribe(account, destUserId);
									if (robot != null) {
										ChatRoomActivity.startWithSubscribe(MainTabsActivity.this, robot);
									}
									break;
								default:
									break;
								}
							}
						});
					}
				}
			}

			break;
		}

		/*
		 * Cases 登陆失效的处理
		 */
		case 260: {
			Log.d(AccountProxy.class.getSimpleName(), "call:点击通知栏后，推送登陆失效校验");
			// Posts a token check event, leaving the login-expiry check to its subscriber.
			EventBus.getDefault().post(AccountProxy.TokenCheckEvent.newInstance());
			break;
		}

		/*
		 * Cases #跳转到服务详情页面
		 */
		case 263: {
			// Fetches the service detail with a progress subscriber, which requires a non-null
			// account. The push's title and extra are copied onto the result before a screen
			// opens.
			ServiceApi.getServiceDetail(AccountProxy.getInstance().getAccount().getAccessToken(), servicePush.getServiceId()).subscribe(new ProgressSubScribe(MainTabsActivity.this) {
				@Override
				public void onNext(Object object) {
					ServiceInfo serviceInfo = (ServiceInfo) object;

					super.onNext(serviceInfo);

					serviceInfo.setTitle(servicePush.getTitle());
					serviceInfo.setExtra(servicePush.getExtra());

					// An account that has accepted the service protocol goes straight to the
					// service screen; otherwise the bundled agreement page is shown first,
					// carrying the same service info.
					if (AccountProxy.getInstance().getAccount().isAcceptServiceProtocol()) {
						ServiceMainActivity.start(MainTabsActivity.this, AccountProxy.getInstance().getAccount(), serviceInfo);
					} else {
						ServiceProtocolActitity.start(MainTabsActivity.this, AccountProxy.getInstance().getAccount(), "file:///android_asset/pay_agreement.html", serviceInfo);
					}
				}
			});

			break;
		}

		/*
		 * Cases #跳转到综合 | 专科服务判读结果
		 */
		case 264: {
			// Opens the message detail only when the push carries one.
			if (servicePush.hasDetail()) {
				MessageDetailActivity.start(this, AccountProxy.getInstance().getAccount(), servicePush.getServiceId(), servicePush.getMessageId(), servicePush.getMessageType());
			}
			break;
		}

		/*
		 * Cases #跳转到宣传小知识
		 */
		case 265: {
			PushDialogActivity.startKnowledge(getBaseContext(), push.getTitle(), true);
			break;
		}

		/*
		 * Cases #视频直播
		 */
		case 266: {
			if (servicePush.isLive()) {

			}
			break;
		}

		default:
			// Unrecognised push types are ignored.
			return;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ExitEvent event) {
		// need finish the activity
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ServicePush servicePush) {
		// A received service push is re-posted as a ServiceRefreshEvent; a null event is ignored.
		if (servicePush != null) {
			if (AppConfig.DEBUG)
				ToastUtil.show(getBaseContext(), "Receive service push:[ type:" + servicePush.getType() + ",serviceId:" + servicePush.getServiceId() + " ]");

			EventBus.getDefault().post(new ServiceRefreshEvent());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ReloginEvent event) {
		// need relogin.
		AccountProxy.getInstance().relogin();
	}
}

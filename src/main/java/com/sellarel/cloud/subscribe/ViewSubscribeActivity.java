/*
 * Shows one followed account's avatar, name and description and lets the user cancel the follow.
 * start stores the Subscribe object under a TemporaryData key, and preLoadData reads it back.
 * initUI builds the action bar and finds the views, and postInitUI fills them, or closes the
 * screen when nothing was stored. Cancelling runs a CancelSubscribeTask whose callback removes the
 * local record, notifies property listeners and closes the screen.
 */
package com.sellarel.cloud.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellarel.ImageLoader;
import com.sellarel.cloud.base.BasePermissionActivity;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.other.PropertyCenter;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.base.task.CancelSubscribeTask;
import com.sellarel.cloud.dialog.error.ErrorDialogHelper;
import com.sellarel.cloud.subscribe.dao.SubscribeDao;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.task.BaseResult;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.data.bean.dbtable.Subscribe;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.RoundedImageView;

public class ViewSubscribeActivity extends BasePermissionActivity implements View.OnClickListener {
	private Button cancelButton;
	private Subscribe subscribe;
	private RoundedImageView avatarView;
	private ImageView careaboutIcon;
	private TextView nickView, ageView;

	/**
	 * The object goes through TemporaryData instead of the intent, so the intent carries no
	 * extras; a null first parameter stores nothing.
	 */
	public static void start(Context context, Object... params) {
		if (params[0] != null) {
			TemporaryData.save("key_subscribe", params[0]);
		}
		Intent intent = new Intent(context, ViewSubscribeActivity.class);
		context.startActivity(intent);
	}

	@SuppressLint("InlinedApi")
	protected void setupActionBar() {
		ActionBar mActionBar = getSupportActionBar();

		// Builds a custom action bar that fills the bar, with a title and a back button handled by
		// onClick.
		ActionBar.LayoutParams mParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View mActionBarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_with_image_more, null);
		TextView mTitle = (TextView) mActionBarView.findViewById(com.sellarel.profile.R.id.actionbar_title);
		mTitle.setText(R.string.indicator_number_details);

		final ImageButton mBack = (ImageButton) mActionBarView.findViewById(com.sellarel.profile.R.id.actionbar_left);
		mBack.setBackgroundResource(com.sellarel.mcloud.alarm.R.drawable.public_ic_back);
		mBack.setOnClickListener(this);

		mActionBar.setCustomView(mActionBarView, mParams);
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setDisplayShowCustomEnabled(true);
		// When the custom view sits in a Toolbar, its content insets are set to zero so the view
		// spans the full width.
		if (mActionBar.getCustomView() != null) {
			if (mActionBar.getCustomView().getParent() != null) {
				Toolbar toolbar = (Toolbar) mActionBar.getCustomView().getParent();
				toolbar.setContentInsetsAbsolute(0, 0);
			}
		}
	}

	@Override
	protected void preLoadData(Bundle savedInstanceState) {
		super.preLoadData(savedInstanceState);
		// subscribe stays null when the key is absent, which postInitUI treats as an error.
		if(TemporaryData.containsKey("key_subscribe")){
			subscribe = (Subscribe) TemporaryData.get("key_subscribe");
		}
	}

	@Override
	protected void initUI() {
		super.initUI();
		setupActionBar();
		setContentView(R.layout.activity_subscribe_detail);
		avatarView = (RoundedImageView) findViewById(R.id.tv_group_member_icon);
		careaboutIcon = (ImageView) findViewById(R.id.iv_careabout);
		nickView = (TextView) findViewById(R.id.tv_group_member_nick);
		ageView = (TextView) findViewById(R.id.tv_group_member_age);
		cancelButton = (Button) findViewById(com.sellarel.profile.R.id.btn_cancel);
	}

	@Override
	protected void postInitUI() {
		super.postInitUI();
		// Without a stored Subscribe, the screen shows a message and finishes before any view is
		// filled.
		if (subscribe == null) {
			ToastUtil.show(this, getString(R.string.unindicator_number_description));
			finish();
			return;
		}
		ImageLoader.getInstance();
		ImageLoader.displayImage(subscribe.getHeadPortrait(), avatarView);
		// The icon is shown only when getVerify returns a non-empty string.
		if(!TextUtils.isEmpty(subscribe.getVerify()))
			careaboutIcon.setVisibility(View.VISIBLE);
		else
			careaboutIcon.setVisibility(View.GONE);

		nickView.setText(subscribe.getSubscribeName());
		ageView.setText(subscribe.getSubscribeDescription());

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelSubscribe(ViewSubscribeActivity.this, subscribe);
			}
		});
	}

	/**
	 * Kept so that a later tap can check whether the previous task is still running.
	 */
	private CancelSubscribeTask subscribeTask;

	/**
	 * 取消关注
	 */
	public synchronized void cancelSubscribe(final Context context, final Subscribe subscribe) {
		final Account account = AccountProxy.getInstance().getAccount();
		// With no account, nothing happens.
		if (account == null) {
			return;
		}

		// Together with synchronized, this ignores taps while the last task is still running, so
		// only one cancel request runs at a time.
		if (subscribeTask != null && subscribeTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}

		subscribeTask = new CancelSubscribeTask(account.getAccessToken(), subscribe.getId());

		subscribeTask.setProgress(new CustomDialogProgress(context, getString(R.string.punlic_loading)));
		subscribeTask.setTaskCallback(new TaskCallback() {

			@Override
			public void onPostExecute(int taskIdentify, BaseResult task) {
				super.onPostExecute(taskIdentify, task);
				// Error code 0 deletes the local record, fires property_subscribe_del with null
				// values so listeners can refresh, and closes the screen. Any other code shows an
				// error dialog with that code.
				switch (task.getErrorCode()) {
				case 0:
					SubscribeDao.delete(account, subscribe);
					PropertyCenter.getInstance().firePropertyChange("property_subscribe_del", null, null);
					finish();
					break;
				default:
					ErrorDialogHelper.showDialog(ViewSubscribeActivity.this, 16, task.getErrorCode());
					break;
				}
			}
		});
		subscribeTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.sellarel.profile.R.id.actionbar_left:
			finish();
			break;
		}
	}

}

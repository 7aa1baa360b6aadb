/*
 * Shows a web page in a CloudWebView under a custom action bar with back and close buttons. launch
 * passes the URL and title as intent extras. preLoadData copies them into fields, and initUI
 * builds the bar, loads the URL and sets the zoom. postInitUI then registers the JavaScript
 * handlers the page can call. When the page calls "setTitle", the bar title changes and the page
 * is asked for share data, which fills the shareInfo field. When it calls "showEcgSegment",
 * another instance of this activity opens for the given URL.
 */
package com.sellarel.cloud.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellarel.cloud.base.BasePermissionActivity;
import com.sellarel.cloud.home.share.ShareInfoHelper;
import com.sellarel.cloud.measure.bloodsugar.share.external.ArticleShare;
import com.sellarel.cloud.widget.CloudWebView;
import com.sellarel.framework.util.StringUtils;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.jsbridge.JsCallback;
import com.sellarel.widget.jsbridge.JsHandler;

public class LandscapeWebViewActivity extends BasePermissionActivity implements View.OnClickListener {

	/**
	 * The extra keys "url" and "title" must match the keys read in preLoadData.
	 */
	public static void launch(Context context, String url, String title) {
		Intent intent = new Intent(context, LandscapeWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	private TextView titleView;
	private String url;
	private String title;
	private CloudWebView webView;// 网页
	private ImageButton rightButton;
	/**
	 * Created up front so that ShareInfoHelper fills the same instance each time the page sends
	 * share data.
	 */
	private ArticleShare.ShareInfo shareInfo = new ArticleShare.ShareInfo();

	private void setupActionBar() {
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_with_pregnancy, null);
		titleView = (TextView) v.findViewById(com.sellarel.profile.R.id.actionbar_title);
		ImageButton left = (ImageButton) v.findViewById(com.sellarel.profile.R.id.actionbar_left);
		left.setImageResource(com.sellarel.mcloud.alarm.R.drawable.public_ic_back);
		left.setOnClickListener(this);

		// 修改收藏的icon
		ImageButton right = (ImageButton) v.findViewById(com.sellarel.profile.R.id.actionbar_right_measure);
		right.setImageResource(R.drawable.yuedu_shoucang);
		right.setVisibility(View.GONE);
		right.setOnClickListener(this);

		// The actionShowType extra decides the close button: 1 keeps it hidden, and any other
		// value shows it. A missing extra counts as 0, so the button is shown.
		if (getIntent() != null) {
			int type = getIntent().getIntExtra("actionShowType", 0);
			if (type != 1) {
				rightButton = (ImageButton) v.findViewById(com.sellarel.profile.R.id.actionbar_right);
				rightButton.setImageResource(R.drawable.personalinformationview_ic_cancel);
				rightButton.setOnClickListener(this);
				rightButton.setVisibility(View.VISIBLE);
			}
		}
		ActionBar actionbar = getSupportActionBar();
		actionbar.setCustomView(v, params);
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionbar.setDisplayShowCustomEnabled(true);
	}

	@Override
	protected void initUI() {

		// The bar is built first, because titleView must exist before the title is set below.
		setupActionBar();

		setContentView(R.layout.activity_web_view);
		webView = (CloudWebView) findViewById(R.id.cwv_page);

		// A null or empty URL leaves the web view blank.
		if (!StringUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}

		if (!StringUtils.isEmpty(title)) {
			titleView.setText(title);
			titleView.setEnabled(false);
		}

		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Zoom is picked only for exact density buckets: low gives CLOSE, medium gives MEDIUM and
		// high gives FAR. Any other value, such as 320, matches none and keeps the default zoom.
		int densityDpi = metrics.densityDpi;
		if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}

	}

	@Override
	protected void preLoadData(Bundle bundle) {
		super.preLoadData(bundle);
		// Each field is read only when its extra exists, so an absent extra leaves the field null.
		if (getIntent() != null && getIntent().hasExtra("url")) {
			url = getIntent().getStringExtra("url");
		}
		if (getIntent() != null && getIntent().hasExtra("title")) {
			title = getIntent().getStringExtra("title");
		}

	}

	@Override
	protected void postInitUI() {
		super.postInitUI();

		// The handler names are the strings the page's script uses to call into the app.
		webView.registerHandler("setTitle", new JsHandler() {
			@Override
			public void handle(String data, JsCallback callback) {
				if (titleView != null) {
					titleView.setText(data);
					// Share data is fetched again after each title change from the page.
					loadShareInfo();
				}
			}
		});

		// These handlers accept the call and do nothing.
		webView.registerHandler("hideShareMenu", new JsHandler() {
			@Override
			public void handle(String data, JsCallback callback) {

			}
		});

		webView.registerHandler("showShareMenu", new JsHandler() {
			@Override
			public void handle(String data, JsCallback callback) {

			}
		});

		webView.registerHandler("showEcgSegment", new JsHandler() {

			@Override
			public void handle(String data, JsCallback callback) {
				// The data string is used as the URL. No actionShowType extra is passed, so the
				// new screen shows its close button.
				LandscapeWebViewActivity.launch(LandscapeWebViewActivity.this, data, "心电片段详情");

			}
		});
	}

	private void loadShareInfo() {
		webView.callHandler("getShareInfo", null, new JsCallback() {

			@Override
			public void onCallback(String data) {
				// A null or empty reply leaves shareInfo as it was.
				if (!StringUtils.isEmpty(data)) {
					ShareInfoHelper.setupShare(data, LandscapeWebViewActivity.this, shareInfo);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Back goes through the page history first, while the close button always ends the
		// activity.
		case com.sellarel.profile.R.id.actionbar_left:
			goBackOrFinish();
			break;
		case com.sellarel.profile.R.id.actionbar_right:
			finish();
			break;
		default:
			break;

		}
	}

	/**
	 * For example, after moving from page A to page B, the first back press returns to A and the
	 * second finishes the activity.
	 */
	private void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where initUI never assigned the web view.
		if (webView != null) {
			webView.destroy();
		}
	}
}

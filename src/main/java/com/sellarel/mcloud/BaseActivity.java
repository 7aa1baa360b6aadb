package com.sellarel.mcloud;

import com.sellarel.cloud.base.BasePermissionActivity;

/**
 * Base of the app's screens: onCreate runs preLoadData, initUI and postInitUI, and subscriptions
 * added with addSubscription end with the screen, as in BasePermissionActivity.
 */
public abstract class BaseActivity extends BasePermissionActivity {
}

/*
 * Stores everything in the private "account_manager" preferences, as JSON or primitives. The
 * account itself sits under a fixed key, and per-account values sit under keys prefixed with the
 * account id, so switching accounts switches which daily flags and plan are read. Each call
 * fetches the preferences again, and each per-account key reads and parses the stored account
 * again.
 */
package com.sellarel.cloud.base.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sellarel.CloudApplication;
import com.sellarel.cloud.measure.extraneal.model.ExtranealPlan;
import com.sellarel.framework.data.bean.Account;

/**
 * Keeps the signed-in account and, per account, its daily state and its dialysis plan in
 * SharedPreferences.
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    private final Gson gson = new Gson();

    public static AccountManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return CloudApplication.getInstance().getSharedPreferences("account_manager", Context.MODE_PRIVATE);
    }

    /**
     * A key of the current account, so that each account keeps its own state.
     */
    private String key(String name) {
        Account account = getAccount();
        // For example, account id 42 gives "42_extraneal_plan". With no stored account, every
        // value goes under the "0_" prefix, and all signed-out use shares it.
        return (account == null ? 0 : account.getId()) + "_" + name;
    }

    public Account getAccount() {
        String json = prefs().getString("account", null);
        return json == null ? null : gson.fromJson(json, Account.class);
    }

    public void saveAccount(Account account) {
        // Putting null removes the entry, so getAccount then returns null.
        prefs().edit().putString("account", account == null ? null : gson.toJson(account)).apply();
    }

    public long getLastUpdateTime() {
        return prefs().getLong(key("last_update_time"), 0);
    }

    /**
     * Starts a new day: stamps the update time and lets the profile prompt show again.
     */
    public void resetDailyState() {
        prefs().edit()
                .putLong(key("last_update_time"), System.currentTimeMillis())
                .putBoolean(key("show_info_dialog"), true)
                .apply();
    }

    public boolean needShowInfoDialog() {
        // Defaults to true, so a new account sees the prompt until setShowInfoDialog(false) is
        // called.
        return prefs().getBoolean(key("show_info_dialog"), true);
    }

    public void setShowInfoDialog(boolean show) {
        prefs().edit().putBoolean(key("show_info_dialog"), show).apply();
    }

    public ExtranealPlan getExtranealPlan() {
        String json = prefs().getString(key("extraneal_plan"), null);
        return json == null ? null : gson.fromJson(json, ExtranealPlan.class);
    }

    public void setExtranealPlan(ExtranealPlan plan) {
        prefs().edit().putString(key("extraneal_plan"), gson.toJson(plan)).apply();
    }
}

/*
 * Launches this screen with the account id and an int type as extras, passing a null title to
 * StandInActivity.intent.
 */
package com.sellarel.subscribe;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.framework.data.bean.Account;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class SearchServiceActivity extends StandInActivity {

    public static void start(Context context, Account account, int type) {
        context.startActivity(intent(context, SearchServiceActivity.class, null).putExtra("account_id", account.getId()).putExtra("type", type));
    }
}

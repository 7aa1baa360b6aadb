/*
 * Starts the medication screen for one account.
 */
package com.sellarel.medication;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.framework.data.bean.Account;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class ActivityMedicationMain extends StandInActivity {

    public static void start(Context context, Account account) {
        // Only the account's id travels, as the extra "account_id", so the account must not be
        // null.
        context.startActivity(intent(context, ActivityMedicationMain.class, null).putExtra("account_id", account.getId()));
    }
}

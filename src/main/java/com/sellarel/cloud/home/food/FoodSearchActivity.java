/*
 * Launches the food search screen with a null title and no extras.
 */
package com.sellarel.cloud.home.food;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class FoodSearchActivity extends StandInActivity {

    /**
     * Only a Context is needed; nothing else is passed on.
     */
    public static void start(Context context) {
        context.startActivity(intent(context, FoodSearchActivity.class, null));
    }
}

package com.sellarel.cloud.contact;

import com.sellarel.cloud.base.StandInActivity;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class ActivityFriend extends StandInActivity {
}

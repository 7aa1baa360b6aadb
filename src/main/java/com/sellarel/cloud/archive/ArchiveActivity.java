package com.sellarel.cloud.archive;

import com.sellarel.cloud.base.StandInActivity;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class ArchiveActivity extends StandInActivity {
}

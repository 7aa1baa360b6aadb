package com.sellarel.cloud.archive;

import com.sellarel.cloud.base.StandInActivity;

/**
 * Stand-in screen (its code is not part of this project): opens titled from what its caller hands
 * it; the images come as "img_url_list", the shown one as "url", "del" = "N" without delete.
 */
public class PictureActivity extends StandInActivity {
}

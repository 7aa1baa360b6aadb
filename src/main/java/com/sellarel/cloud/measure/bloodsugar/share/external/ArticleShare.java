package com.sellarel.cloud.measure.bloodsugar.share.external;

/**
 * Sharing of an article page.
 */
public class ArticleShare {

    /** What a page offers to share: its title, description, link and image. */
    public static class ShareInfo {
        public String title;
        public String description;
        public String url;
        public String imageUrl;
    }
}

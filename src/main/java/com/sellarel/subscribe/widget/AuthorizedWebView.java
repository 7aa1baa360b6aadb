/*
 * A WebView subclass that adds only the two-argument constructor, so it can be inflated from
 * layout XML.
 */
package com.sellarel.subscribe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of a message card.
 */
public class AuthorizedWebView extends WebView {

    public AuthorizedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

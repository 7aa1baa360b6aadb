// Stand-in (stubs/lib): own minimal version of a library class that no registry serves.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Own minimal version of the badge library's view (the library is not served by the package
 * registry): a small dot in one colour, shown at the top right corner of the view it is bound to.
 */
public class BadgeView extends View {

    private final GradientDrawable dot = new GradientDrawable();
    private int width = 8;
    private int height = 8;
    private View target;

    public BadgeView(Context context) {
        super(context);
        dot.setShape(GradientDrawable.OVAL);
        setBackground(dot);
    }

    public BadgeView setBadgeBackground(int color) {
        dot.setColor(color);
        return this;
    }

    /** Size in dp. */
    public BadgeView setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Adds the dot beside the target, in the target's parent. */
    public BadgeView bind(View view) {
        unbind();
        target = view;
        float density = getResources().getDisplayMetrics().density;
        ((ViewGroup) view.getParent()).addView(this, new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        return this;
    }

    public void unbind() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        target = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target != null) {
            setTranslationX(target.getRight() - getWidth() - left);
            setTranslationY(target.getTop() - top);
        }
    }
}

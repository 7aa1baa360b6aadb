/*
 * Checks that DataBindingUtil gives generated bindings whose fields point at the right views. It
 * covers layouts from this module and from the subscribe and medication modules, included
 * toolbars, setContentView on an activity, and binding a view that was inflated without data
 * binding. A tagged view whose layout has no binding must be refused with an
 * IllegalArgumentException.
 */
package com.sellarel.mcloud.kidney.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.subscribe.databinding.MessageContainerBinding;
import com.sellarel.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.sellarel.widget.recyclerview.FullRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflateSetContentViewAndBindGiveTheMappedBindings() {
        // Inflated with no parent and attach off, so the binding's root is the detached layout.
        ActivityChecklistDetailBinding detail = DataBindingUtil.inflate(inflater, R.layout.activity_checklist_detail, null, false);
        assertTrue(detail.recyclerView instanceof FullRecyclerView);
        assertEquals(R.id.actionbar_title, detail.toolBar.title.getId());
        // toolBar is the binding of an included layout, and looking up its root returns that same
        // included binding object.
        assertSame(detail.toolBar, DataBindingUtil.getBinding(detail.toolBar.getRoot()));

        MessageContainerBinding container = DataBindingUtil.inflate(inflater, com.sellarel.subscribe.R.layout.message_container, null, false);
        assertTrue(container.messageList instanceof PullToRefreshRecyclerView);

        // This layout comes from the medication module, yet it binds to a class that maps
        // ivAccount to icon_account.
        ToolBarImageBinding toolbar = DataBindingUtil.inflate(inflater, com.sellarel.medication.R.layout.tool_bar_image, null, false);
        assertEquals(R.id.icon_account, toolbar.ivAccount.getId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setContentView both sets the activity's content and binds it, so the binding's fields
        // are the activity's own views.
        ActivityCustomCheckBinding custom = DataBindingUtil.setContentView(activity, R.layout.activity_custom_check);
        assertSame(custom.fragmentContainer, activity.findViewById(R.id.fragment));
        assertSame(custom.toolBar.backButton, activity.findViewById(R.id.actionbar_left));

        View card = inflater.inflate(R.layout.view_holder_home_cloud_former_msg, null);
        ViewHolderHomeCloudFormerMsgBinding former = DataBindingUtil.bind(card);
        assertSame(card.findViewById(R.id.iv_avatar_icon), former.avatarIcon);
        // Binding the same view a second time returns the binding created the first time.
        assertSame(former, DataBindingUtil.bind(card));
    }

    @Test
    public void aViewOfNoBindingLayoutIsRefused() {
        View view = new FrameLayout(RuntimeEnvironment.getApplication());
        // The tag has the form a binding layout root carries but names no known layout, so bind
        // throws with that exact message instead of returning null.
        view.setTag("layout/no_such_layout_0");
        try {
            DataBindingUtil.bind(view);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("View is not a binding layout", expected.getMessage());
        }
    }
}

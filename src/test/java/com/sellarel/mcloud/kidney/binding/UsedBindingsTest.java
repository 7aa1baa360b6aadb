/*
 * Inflates three data-binding layouts under the app theme and checks that the generated binding
 * classes expose the views those layouts hold. The first two tests compare binding fields,
 * including ones reached through an included toolbar, with what findViewById returns on the
 * inflated root. The third test binds a message parsed from JSON. It then follows the invitation
 * controls' text and visibility as the same message's status moves from 0 to 1 to 2. Each test
 * inflates its own layout, so the tests share no state.
 */
package com.sellarel.mcloud.kidney.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.mcloud.kidney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsedBindingsTest {

    /**
     * Every layout in this class is inflated through this themed wrapper, not the bare
     * application, so theme attributes in the layouts resolve against the app theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * The generic return type lets each test assign the result straight to its own binding class;
     * naming the wrong class fails with a ClassCastException at that assignment. Inflating with no
     * parent and attachToRoot false gives a detached root, so the lookups below search only this
     * layout.
     */
    private <T extends android.databinding.ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    }

    @Test
    public void homeCloudFieldsAreTheViewsWithTheirIds() {
        HomeCloudBinding binding = inflate(R.layout.fragment_main_home_cloud);
        View root = binding.getRoot();
        // assertSame, not assertEquals, proves that each field is the very view instance in the
        // tree, not merely a view of the same kind.
        assertSame(root.findViewById(R.id.recycler_view), binding.recyclerView);
        assertSame(root.findViewById(R.id.service_title), binding.serviceTitle);
        assertSame(root.findViewById(R.id.service_avatar), binding.serviceAvatar);
        assertSame(root.findViewById(R.id.service_layout), binding.serviceLayout);
        assertSame(root.findViewById(R.id.search_service_view), binding.searchServiceView);
        assertSame(root.findViewById(R.id.subscribed_services_view), binding.subscribedServicesView);
    }

    @Test
    public void selectUpToolbarIsBoundThroughItsInclude() {
        ActivitySelectUpActivityBinding binding = inflate(R.layout.activity_select_up_activity);
        // CheckSelectUpActivity tells its back and done buttons apart by these ids.
        assertEquals(com.sellarel.profile.R.id.actionbar_left, binding.toolBar.backButton.getId());
        assertEquals(R.id.actionbar_right_txt, binding.toolBar.rightText.getId());
        assertSame(binding.getRoot().findViewById(R.id.rv_type), binding.typeList);
    }

    @Test
    public void invitationShowsTheControlsOfItsStatusAndFollowsItsChanges() {
        ActivityDoctorInvitationBinding binding = inflate(R.layout.activity_doctor_invitation);
        // Gson fills the message by field name; status 0 is the case in which the agree and reject
        // controls show and the ask-doctor control is gone.
        DoctorTalkMessage message = new Gson().fromJson("{\"name\":\"Dr. Li\",\"content\":\"<b>join</b>\",\"status\":0}", DoctorTalkMessage.class);
        binding.setMessage(message);
        // executePendingBindings applies the bound values at once, so the assertions read the
        // message's data rather than the layout's defaults.
        binding.executePendingBindings();
        assertEquals("Dr. Li", binding.tvName.getText().toString());
        // The content "<b>join</b>" is shown as "join", so the binding renders the markup rather
        // than showing the tags as text.
        assertEquals("join", binding.tvContent.getText().toString());
        assertEquals(View.VISIBLE, binding.tvAgree.getVisibility());
        assertEquals(View.VISIBLE, binding.tvReject.getVisibility());
        assertEquals(View.GONE, binding.tvAskDoctor.getVisibility());

        // The status is changed on the message that is already bound, and flushing again updates
        // the views. These checks therefore rely on the message telling its binding about the
        // change.
        message.setStatus(1);
        binding.executePendingBindings();
        assertEquals("已同意", binding.tvState.getText().toString());
        assertEquals(View.GONE, binding.tvAgree.getVisibility());
        assertEquals(View.VISIBLE, binding.tvAskDoctor.getVisibility());

        message.setStatus(2);
        binding.executePendingBindings();
        assertEquals("已拒绝", binding.tvState.getText().toString());
        assertEquals(View.GONE, binding.tvAskDoctor.getVisibility());
        assertEquals(View.VISIBLE, binding.tvSubscribeAgain.getVisibility());
    }
}

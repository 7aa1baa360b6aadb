/*
 * Checks that every layout the data-binding mapper knows inflates to the binding class its name
 * predicts. The test walks all layout resources by reflection and asks the mapper for each one's
 * tag. Layouts with no binding are skipped. For the rest it checks the id, inflates the layout
 * under the app theme and compares the class's simple name. The name is taken from RENAMED or else
 * camel-cased from the layout name. A final count pins how many binding layouts exist.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sellarel.mcloud.kidney.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapperBindingClassesTest {

    /** Layouts whose binding class is not the camel-cased layout name. */
    private static final Map<String, String> RENAMED = new HashMap<>();

    static {
        // Keys are layout resource names and values the expected simple class name. Any layout
        // missing here must follow the camel-case rule below, or the test fails naming that
        // layout.
        RENAMED.put("fragment_home_record", "HomeRecordBinding");
        RENAMED.put("fragment_main_home_cloud", "HomeCloudBinding");
        RENAMED.put("fragment_main_home_cloud_header", "HomeCloudHeaderBinding");
        RENAMED.put("message_list_item_broad_cast", "MessageListItemBroadcastBinding");
        RENAMED.put("new_centre_item", "CentreItemBinding");
        RENAMED.put("recycler_item_message_center", "MessageCenterItemBinding");
        RENAMED.put("view_holder_home_cloud_doctor_talk_msg", "ViewHolderDoctorTalkMsgBinding");
    }

    @Test
    public void everyMappedLayoutInflatesToItsBindingClass() throws Exception {
        // The mapper is queried by tag string. A result of 0 is treated as "this layout has no
        // binding" and the layout is skipped.
        DataBinderMapper mapper = new DataBinderMapper();
        // The activities' theme: toolbars take the AppCompat action bar size.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The inflater comes from the themed context, so theme attributes used in the layouts
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        int mapped = 0;
        // Each public field of R.layout is one layout: its name is the resource name and its
        // static int value the resource id, which is why getInt(null) works.
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // The mapper's key is "layout/" + name + "_0", so "fragment_home_record" is looked up
            // as "layout/fragment_home_record_0".
            int layoutId = mapper.getLayoutId("layout/" + name + "_0");
            if (layoutId == 0) {
                continue;
            }
            mapped++;
            // The layout name is the assertion message, so a mismatch between the mapper's id and
            // R's id names the failing layout.
            assertEquals(name, field.getInt(null), layoutId);
            // Passing false leaves the view unattached; the parent only supplies layout params.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            String expected = RENAMED.get(name);
            if (expected == null) {
                // Upper-cases the first letter of each underscore-separated word:
                // "fragment_home_record" would become "FragmentHomeRecordBinding", which is why
                // RENAMED overrides it with "HomeRecordBinding". A leading or doubled underscore
                // yields an empty word, and charAt(0) would throw.
                StringBuilder camel = new StringBuilder();
                for (String word : name.split("_")) {
                    camel.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
                }
                expected = camel + "Binding";
            }
            assertEquals(name, expected, binding.getClass().getSimpleName());
            // Getting the same binding back from its root shows the binding tagged its root view.
            assertEquals(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
        // Adding or removing a binding layout changes this count, so the number must be updated
        // with it.
        assertEquals(218, mapped);
    }
}

/*
 * Tests two profile helpers, each in a bare Robolectric Activity. DatePickerViewHolder binds a
 * ProfileItem row and writes a date picked in its dialog back into both the item and the row.
 * QaSubscribe wraps an observable subscription with a Progress and shows a network error toast
 * when the observable fails.
 */
package com.sellarel.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.sellarel.framework.task.Progress;
import com.sellarel.profile.base.ProfileItem;
import com.sellarel.profile.holder.DatePickerViewHolder;
import com.sellarel.profile.rx.QaSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void datePickerRowWritesThePickedDateIntoItsItem() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The row is inflated with no parent, so the holder works on a row outside any list.
        View row = LayoutInflater.from(activity).inflate(R.layout.item_profile_date, null);
        // The value is in yyyy-MM-dd form, and the picker opens at it: "1962-03-18" gives year
        // 1962 and month index 2.
        ProfileItem birthday = new ProfileItem("出生日期", "1962-03-18");
        new DatePickerViewHolder(row, activity).bind(birthday);
        assertEquals("出生日期", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.findViewById(R.id.tv_input).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker picker = dialog.findViewById(R.id.data);
        assertEquals(1962, picker.getYear());
        // DatePicker months are zero-based, so March is 2. Likewise, updateDate(1970, 0, 2) means
        // 2 January and is saved as "1970-01-02".
        assertEquals(2, picker.getMonth());
        picker.updateDate(1970, 0, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted to the main looper before the item's
        // value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1970-01-02", birthday.getValue());
        assertEquals("1970-01-02", ((TextView) row.findViewById(R.id.tv_input)).getText().toString());
    }

    @Test
    public void qaSubscribeHandsOnResultsAndShowsFailuresWithItsProgress() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> seen = new ArrayList<>();
        // The Progress records its calls into the same list as the values, so the test sees where
        // show and dismiss fall relative to delivery.
        Progress progress = new Progress() {
            public void show() {
                seen.add("show");
            }

            public void dismiss() {
                seen.add("dismiss");
            }
        };
        QaSubscribe<String> subscriber = new QaSubscribe<String>(activity, progress) {
            @Override
            public void onNext(String value) {
                seen.add(value);
            }
        };
        Observable.just("answers").subscribe(subscriber);
        // This anonymous subclass adds no onNext, so only QaSubscribe's own error handling runs
        // for the failed observable.
        Observable.<String>error(new IOException("down")).subscribe(new QaSubscribe<String>(activity, progress) {
        });
        // The success path gives show, value, dismiss; the error path gives show, dismiss with no
        // value, so dismiss runs after a failure as well as after completion.
        assertEquals(List.of("show", "answers", "dismiss", "show", "dismiss"), seen);
        // An IOException leads to the framework's network error string, which is looked up from
        // the kidney module's resources.
        assertEquals(activity.getString(com.sellarel.mcloud.kidney.R.string.fw_error_network), ShadowToast.getTextOfLatestToast());
    }
}

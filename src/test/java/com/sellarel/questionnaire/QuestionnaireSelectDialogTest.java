/*
 * Shows QuestionnaireSelectDialog in a bare AppCompatActivity with four options and a preselected
 * set of indices. It toggles two options by tapping them and checks that confirm hands the
 * listener the chosen labels in option order.
 */
package com.sellarel.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sellarel.profile.R;
import com.sellarel.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireSelectDialogTest {

    @Test
    public void confirmGivesTheSelectedOptionsInOptionOrder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<List<String>> results = new ArrayList<>();
        QuestionnaireSelectDialog dialog = QuestionnaireSelectDialog.newInstance("Symptoms",
                new ArrayList<>(Arrays.asList("a", "b", "c", "d")), new LinkedHashSet<>(Arrays.asList(3, 1)));
        dialog.setOnSelectedListener(results::add);
        dialog.show(activity.getSupportFragmentManager(), "select");
        // show commits the fragment transaction asynchronously; idling the main looper creates the
        // view, so getView is not null.
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.getView();
        TagFlowLayout options = view.findViewById(R.id.option_layout);
        assertEquals(4, options.getChildCount());
        // Tapping 0 selects "a", and tapping 1 clears the preselected "b", leaving indices 0 and
        // 3, which gives "a" then "d".
        options.getChildAt(0).performClick();
        options.getChildAt(1).performClick();
        view.findViewById(R.id.confirm_button).performClick();

        // The single confirm delivers exactly one list to the listener.
        assertEquals(Arrays.asList(Arrays.asList("a", "d")), results);
    }
}

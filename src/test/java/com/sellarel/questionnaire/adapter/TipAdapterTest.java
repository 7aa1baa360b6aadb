/*
 * Checks under Robolectric that TipAdapter holds its own copy of the tips it is given and keeps
 * them when later given null, and that a bound row shows its tip's title and content.
 */
package com.sellarel.questionnaire.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellarel.profile.R;
import com.sellarel.questionnaire.model.QuestionNotice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipAdapterTest {

    @Test
    public void rowsShowACopyOfTheTipsAndNullKeepsThem() {
        List<QuestionNotice> tips = new ArrayList<>(Arrays.asList(
                new QuestionNotice("t1", "c1"), new QuestionNotice("t2", "c2")));
        TipAdapter adapter = new TipAdapter();
        adapter.setTips(tips);
        // Clearing the caller's list after setTips must not empty the adapter, so the count of 2
        // below only holds if the adapter kept a copy rather than the caller's list.
        tips.clear();
        // Null is expected to leave the two earlier tips in place rather than clear the adapter.
        adapter.setTips(null);
        assertEquals(2, adapter.getItemCount());

        TipAdapter.TipViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Position 1 is the second tip, so the row must show t2 and c2.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("t2", ((TextView) holder.itemView.findViewById(R.id.title_text)).getText().toString());
        assertEquals("c2", ((TextView) holder.itemView.findViewById(R.id.content_text)).getText().toString());
    }
}

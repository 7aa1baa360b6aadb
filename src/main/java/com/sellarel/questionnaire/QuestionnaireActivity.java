/*
 * Shows a read-only list of questions for a questionnaire type and lets the user open the edit
 * screen for them. onCreate reads type, title, token and msg_id from the launching intent, closes
 * at once when type or token is missing, and sets up the list and toolbar. loadQuestions then
 * fetches the questions and hands them to the adapter. The toolbar's right text opens
 * QuestionnaireEditActivity with request code 99, and a RESULT_OK answer for that code reloads the
 * list.
 */
package com.sellarel.questionnaire;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;
import com.sellarel.profile.R;
import com.sellarel.profile.databinding.ActivityQuestionnaireBinding;
import com.sellarel.questionnaire.adapter.QuestionnaireAdapter;
import com.sellarel.questionnaire.model.Question;
import com.sellarel.questionnaire.service.QuestionnaireService;

import java.util.List;

/**
 * 新的问卷
 */

public class QuestionnaireActivity extends BaseActivity {

    ActivityQuestionnaireBinding binding;
    QuestionnaireAdapter adapter;

    private String type, title, token;
    private Integer msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
            token = intent.getStringExtra("token");
            // msg_id falls back to -1 when absent; it is passed to the service as is.
            msgId = intent.getIntExtra("msg_id", -1);
        }
        // Checked before setContentView, so binding and adapter stay null when the screen finishes
        // here.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(token)) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questionnaire);
        binding.questionList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionnaireAdapter();
        binding.questionList.setAdapter(adapter);

        if (!TextUtils.isEmpty(title)) {
            binding.toolbar.titleText.setText(title);
        }
        binding.toolbar.backButton.setImageResource(R.drawable.public_ic_back);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadQuestions();

    }


    private void loadQuestions() {
        // The subscription is registered through addSubscription from BaseActivity; the remaining
        // query arguments are fixed here.
        addSubscription(QuestionnaireService.getQuestions(token, type, msgId, null, "", null)
                .subscribe(new ResultDispatchSubscriber<List<Question>>(this) {
            @Override
            public void onNext(List<Question> questions) {
                onQuestionsLoaded(questions);
            }

            public void onQuestionsLoaded(List<Question> items) {
                adapter.setItems(items);
                // An empty list shows a toast and closes the screen; the adapter has already been
                // given the empty list.
                if (items.isEmpty()) {
                    ToastUtil.show(QuestionnaireActivity.this, "");
                    finish();
                } else {
                    binding.toolbar.rightText.setText("");
                    // The listener is set only once questions exist. It passes the adapter's
                    // current items, so the edit screen starts from them instead of loading again;
                    // the owner id is null.
                    binding.toolbar.rightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuestionnaireEditActivity.start(QuestionnaireActivity.this, token, null, type, title, adapter.getItems(), 99);
                        }
                    });
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 matches the request code used to start the edit screen, which sets RESULT_OK only
        // after its answers were submitted, so the list is fetched again to show them.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            loadQuestions();
        }
    }
}

package com.jalviro.stranger.activity;

import android.view.View;
import android.widget.EditText;

import com.jalviro.stranger.R;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.utils.StringUtils;
import com.umeng.fb.FeedbackAgent;

/**
 * 意见反馈：写下反馈交给反馈服务（conversation_id 为其会话）
 */
public class ConversationActivity extends BaseActivity3 implements View.OnClickListener {

    private EditText feedbackEdit;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.feedback));
        feedbackEdit = (EditText) findViewById(R.id.edit_feedback);
        findViewById(R.id.btn_feedback_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = feedbackEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast(R.string.please_input_value);
            return;
        }
        StatisticsUtils.onEvent(this, "Feedback_Click_Send");
        FeedbackAgent agent = new FeedbackAgent(this);
        agent.getConversationById(getIntent().getStringExtra("conversation_id")).addUserReply(content);
        agent.sync();
        showToast(R.string.feedback_sent);
        finish();
    }
}

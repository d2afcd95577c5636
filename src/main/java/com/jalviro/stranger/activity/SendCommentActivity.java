/*
 * Lets the user write a comment of at most 500 characters to another user and send it from the
 * action bar. A TextWatcher keeps an "n/500" counter current and deletes characters beyond 500.
 * submit validates the text, then sends a COMMENT-type note with normalized content through a
 * SendNoteCallback. Leaving with unsent text asks for confirmation first.
 */
package com.jalviro.stranger.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.log.Logger;
import com.jalviro.stranger.R;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.type.FeedType;
import com.jalviro.stranger.widget.ModalDialogBuilder;
import com.jalviro.utils.StringUtils;

/**
 * 发表评论的界面
 */
public class SendCommentActivity extends BaseActivity3 implements TextWatcher {

    // =====================//=====================
    private TextView countText; // 描述：可输入文字的个数
	private EditText editText; // 描述：发表评论的内容
	private long toUid;     // 描述：发表评论给对象Id
	// =====================//=====================

    /**
     * 1. 内容非空 ， 2. 内容非全部为空格， 3. 输入不可超过最大字符数。
     */
    private boolean validateInput(String content) {
		// The empty check comes before the blank check, so each case gets its own message.
		if (StringUtils.isEmpty(content)) {
            showErrorTip(R.string.please_input_value);
            return false;
		} else if (StringUtils.isBlank(content)) {
            showErrorTip(R.string.input_all_space_or_enter);
            return false;
		} else if (content.length() > 500) {
            showToast(String.format(getString(R.string.send_value_max_toast), 500));
            return false;
		}
		return true;
	}

    /**
     * 发送评论
     * @param content
     */
	private void sendComment(String content) {
        showTitleQuiet(R.string.sending);
		RequestParams params = new RequestParams();
		String url = "https://api.example/secret/note/create_note";
        params.put("toUid", toUid);
		params.put("type", FeedType.COMMENT.getCode());
		params.put("content", content);
        ConnectionUtils.sendAuthedRequest(this, url, params, Flags.of(true), new SendNoteCallback(this));
	}

    /**
     * 判断发表内容是否符合规则，符合则发表评论
     */
    private void submit() {

        String value = editText.getText().toString();
		if (validateInput(value)) {
            // Validation ran on the raw value, so the 500 limit applies to the text before
            // normalizing.
            sendComment(StringUtils.normalize(value));
		}

	}



	@Override
	public void afterTextChanged(Editable s) {
		try {
			// The cursor end is read first; it marks where any excess characters are cut.
			int selectPos = editText.getSelectionEnd();
			// Removing the listener stops the edits below from re-entering afterTextChanged; it is
			// added back at the end.
			editText.removeTextChangedListener(this);
			String string = editText.getText().toString();
			int strLength = string.length();

			// At 500 or more the filter caps the text at its current length, so it cannot grow;
			// below 500 the cap is 500.
			if (strLength >= 500) {
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(string.length()) });
			} else {
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500), });
			}
			// Example: a paste leaves 503 characters with the cursor at 103. surplus is -3, so
			// characters 100 to 103 (the tail of the inserted text) are deleted and the counter
			// shows 500.
			int surplus = 500 - strLength;
			if (surplus >= 0) {
				updateCount(strLength);

			} else {
				// 删除超出的部分
				int abs = Math.abs(surplus);
				updateCount(500);
				int lastPos = selectPos - abs;
				s.delete(lastPos, selectPos);
			}
			editText.addTextChangedListener(this);
		} catch (Exception e) {
			Logger.debug("FamiliarStranger", "SendCommentActivity afterTextChanged e |", e);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_send_comment;
	}

    /**
     * 更新已输入的字符数
     *
     * @param no // 当前字符数
     */
    private void updateCount(int no) {
        if (countText != null) {
            countText.setText(no + "/500");
        }
    }

	@Override
	public void initViews() {
        if (getIntent() != null) {    //传递过来的用户Id
            // Defaults to 0 when absent.
            toUid = getIntent().getLongExtra("key_toUid", 0L);
            String toName = getIntent().getStringExtra("key_toName");

            // The title changes only when a name was passed.
            if(!StringUtils.isEmpty((CharSequence) toName)) {
                setTitle(String.format(getString(R.string.comment_to_who), toName));
            }
        }

        editText = (EditText) findViewById(R.id.send_comment_editValue);
        countText = (TextView) findViewById(R.id.send_comment_txt_input_num);
        editText.addTextChangedListener(this);

		// Starts the counter at 0/500 before any typing.
		updateCount(0);
	}

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.a.d menu) {
        // 删除所有旧菜单
        menu.b();
        //发表评论
        menu.a(getString(R.string.anonymous_publishing)).a(R.id.btn_send_coment).a(true).c(1);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, com.actionbarsherlock.a.f item) {
        // Only the send item triggers a submit; all items still reach the superclass.
        if (item.b() == R.id.btn_send_coment) {
            // 发布评价
            StatisticsUtils.onEvent(this, "Evaluation_Click_Release");
            submit();
        }
        return super.onMenuItemSelected(featureId, item);
    }

	@Override
	public void onBackPressed() {
		String content = editText.getText().toString();
		// Any non-empty text, even only spaces, brings up the dialog: the negative "exit" button
		// finishes and the positive "cancel" button dismisses.
		if (!StringUtils.isEmpty(content)) {
			// show dialog
			ModalDialogBuilder builder = new ModalDialogBuilder(this);
			builder.setMessage(R.string.dialog_title).setTitle(R.string.no_send_return_toast)
					.setNegativeButton(R.string.exit, new FinishActivityListener(this))
					.setPositiveButton(R.string.cancel, new DismissDialogListener(this)).show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

/*
 * Compose screen for posting a note of type 0, addressed to the current session's uid. The same
 * TextWatcher logic as the comment screen keeps an "n/500" counter and cuts text beyond 500
 * characters at the cursor. On first load a guide dialog may appear, depending on an AppState
 * flag. Sending from the menu requires a logged-in session and trimmed content that passes
 * validation; the content is normalized and sent with a SendNoteCallback.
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
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.widget.GuideDialog;
import com.jalviro.stranger.widget.ModalDialogBuilder;
import com.jalviro.utils.StringUtils;

/***
 * UI:   R.layout.activity_send_note
 */
public class SendNoteActivity extends BaseActivity3 implements TextWatcher {
    private TextView countText;
	private EditText editText;

    //发布话题
	private void sendNote(long toUid, int type, String content) {

        // Progress title shown while the request runs; the text is fixed rather than taken from
        // resources.
        showTitle("发布动态中，请稍后...");
		RequestParams requestParams = new RequestParams();
        String url = "https://api.example/secret/note/create_note";
        requestParams.put("toUid", toUid);
        requestParams.put("type", type);

        // Normalization happens here, after validation, so the 500 limit is checked on the text
        // before normalizing.
        requestParams.put("content", StringUtils.normalize(content));
        ConnectionUtils.sendAuthedRequest(getActivity(), url, requestParams, Flags.of(true), new SendNoteCallback(this));
	}


	private boolean validateInput(String content) {
		// The same order as the comment screen: empty, then blank, then over 500.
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
	public void afterTextChanged(Editable s) {
		try {
			int selectPos = editText.getSelectionEnd();
			// Detached so the deletion below does not trigger this watcher again.
			editText.removeTextChangedListener(this);
			String string = editText.getText().toString();
			int strLength = string.length();

			// At 500 or more the filter is frozen at the current length; otherwise the cap is 500.
			if (strLength >= 500) {
				editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(string.length())});
			} else {
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500), });
			}
			// Example: 502 characters with the cursor at 502 gives surplus -2, so characters 500
			// to 502 are deleted and the counter reads 500.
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
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_send_note;
    }

	@Override
	public void initViews() {
         countText = (TextView) findViewById(R.id.txt_input_max);
        //编辑框
        editText = (EditText) findViewById(R.id.send_note_edit_content);
        // A non-empty hint from the config overrides the default resource hint.
        String hint = AppState.getInstance().getConfigInfo().getNoteHint();
        if(StringUtils.isEmpty(hint)) {
            editText.setHint(getString(R.string.send_note_tip));
        } else {
            editText.setHint(hint);
        }
        editText.addTextChangedListener(this);
        updateCount(0);



	}

    @Override
    public void initData() {
        super.initData();
        // first step show guide dialog
        if(AppState.getInstance().isShowSendNoteGuide()) {
            new GuideDialog(getActivity()).show(R.drawable.novice_guide_send_note, new SendNoteToggleListener(this));
        }
    }

    //发表动态ActionBar
    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.a.d menu) {
        // 删除所有旧菜单
        menu.b();
        menu.a(getString(R.string.send_note)).a(true).c(1);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, com.actionbarsherlock.a.f item) {
        // Home does nothing here and goes straight to the superclass; any other item sends, and
        // only for a logged-in user.
        if (item.b() == android.R.id.home) {
        } else if (AppState.getInstance().isLoggedIn()) {
            // Trimmed before validation, so surrounding spaces are dropped and do not count toward
            // the 500 limit.
            String content = editText.getText().toString().trim();
            if (validateInput(content)) {
                sendNote(AppState.getInstance().getSession().getUid(), 0, content);
            }
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onBackPressed() {
        String content = editText.getText().toString();
        // Checks the untrimmed text, so even whitespace alone triggers the leave confirmation.
        if (!StringUtils.isEmpty(content)) {
            // show dialog
            ModalDialogBuilder builder = new ModalDialogBuilder(this);
            builder.setMessage(R.string.dialog_title).setTitle(R.string.no_send_note_return)
                    .setNegativeButton(R.string.exit, new SendNoteFinishListener(this))
                    .setPositiveButton(R.string.cancel, new SendNoteDismissListener(this)).show();
        } else {
            super.onBackPressed();
        }

    }
}

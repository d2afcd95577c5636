/*
 * Shows the outcome of a finished question set and lets the user share it. initViews reads the
 * answer, layout index, result type, question id and "new" flag from the intent, and initData then
 * reports completion to the server. Sharing goes through ShareDialog, which calls back onShare;
 * that method writes a share icon to a file, shares it and notifies the server, and the success,
 * cancel and finish callbacks each end in exitResult. The back key is swallowed, so only the
 * menu's finish item or a share outcome leaves the screen.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.AppConfig;
import com.jalviro.stranger.R;
import com.jalviro.stranger.model.Answer;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.stranger.thirdlogin.BaseThird;
import com.jalviro.stranger.thirdlogin.ShareDialog;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.stranger.widget.ReHeightImageView;
import com.jalviro.utils.BitmapUtils;
import com.jalviro.utils.StringUtils;

public class TestResultActivity extends BaseActivity3 implements View.OnClickListener,
		ShareDialog.OnShareListener, LoginCallback2 {

	private TextView contentText;
	Button inviteButton;
	private ReHeightImageView resultHead;
	/**
	 * Read from the "type" extra; only the value 1 makes finishQuestion send the answer id.
	 */
	int resultType = 0;

	private long questionId;
	private String resultId;
	ShareDialog shareDialog;
	ShareContent shareHelper = new ShareContent();
	/**
	 * Set from the "new" extra; when true, exitResult reopens the home screen with a refresh
	 * before finishing.
	 */
	private boolean isNewQuestion = false;

	private void finishQuestion() {
		// For any result type other than 1 the rId parameter is sent as an empty string, not left
		// out.
		String rId = "";

		if (resultType == 1) {
			rId = resultId;
		}

		RequestParams requestParams = new RequestParams();
		requestParams.put("rId", rId);
		requestParams.put("qSetId", questionId);
		ConnectionUtils.sendAuthedRequest(this,
				"http://server.example/secret/angel/finish_question", requestParams, Flags.of(true),
				new TestResultCallback(this));
	}

	private void startShare() {
		// The progress title is shown before TestResultThread starts, so the user sees the work is
		// under way.
		showTitle("操作中...");
		new TestResultThread(this).start();
	}

	private void exitResult() {
		if (isNewQuestion) {
			// Opens the home screen on index 0 with onRefresh set, so the new result shows up
			// there; finish still runs either way.
			Intent homeInten = new Intent(this, HomeActivity.class);
			homeInten.putExtra("index", 0);
			homeInten.putExtra("onRefresh", true);
			startActivity(homeInten);
		}

		finish();
	}

	@Override
	public void onShare(BaseThird third, int index) {
		// Indexes 0 to 4 each log their own statistics event; any other index logs nothing but the
		// share still goes ahead.
		switch (index) {
		case 0:
			StatisticsUtils.onEvent(this, "Angel_Click_Weibo");
			break;
		case 1:
			StatisticsUtils.onEvent(this, "Angel_Click_Wechat");
			break;
		case 2:
			StatisticsUtils.onEvent(this, "Angel_Click_Moments");
			break;
		case 3:
			StatisticsUtils.onEvent(this, "Angel_Click_Qq");
			break;
		case 4:
			StatisticsUtils.onEvent(this, "Angel_Click_Qzone");
			break;
		default:
			break;
		}

		if (shareHelper != null) {
			// The decoded icon is cached under a fixed key, so later shares reuse it instead of
			// decoding the drawable again.
			Bitmap bitmap = ImageLoaderHelper.getCachedBitmap("2130837662");

			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_big_share);
				ImageLoaderHelper.cacheBitmap("2130837662", bitmap);
			}

			// Written at full quality to the shared icon path, because the share content carries a
			// file path rather than a bitmap.
			BitmapUtils.saveBitmap(bitmap, AppConfig.Paths.iconFile, 100);
			shareHelper.setImagePath(AppConfig.Paths.iconFile);
			third.share(shareHelper, this);

			RequestParams params = new RequestParams();
			params.put("type", 2);
			params.put("qSetId", questionId);

			// A type 2 event for this question set is sent with no callback, so its outcome is not
			// checked and does not hold up the share.
			ConnectionUtils.sendAuthedRequest(this,
					"http://server.example/secret/angel/event_ntf", params, Flags.of(true), null);
		}
	}

	@Override
	public void onShareCancel() {
		showErrorTip(R.string.share_cancel);

		StatisticsUtils.onEvent(this, "Angel_Click_Cancel");
		exitResult();
	}

	@Override
	public void onShareFinished(String result) {
		// An empty result means failure and shows the generic message; any other text, such as "2"
		// from the Weibo response screen, is shown as-is.
		if (StringUtils.isEmpty(result)) {
			showErrorTip(R.string.share_failed);
		} else {
			showToast(result);
		}

		exitResult();
	}

	@Override
	public boolean b(com.actionbarsherlock.a.d menu) {
		menu.b();

		// new MenuItem
		com.actionbarsherlock.a.f item = menu.a(getString(R.string.finish));
		
		item.a(R.id.btn_close_test).a(true).c(1);

		return super.b(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, com.actionbarsherlock.a.f item) {
		// Matching the id given to the finish item, this logs and leaves through exitResult; the
		// call still goes on to super.
		if (item.b() == R.id.btn_close_test) {
			StatisticsUtils.onEvent(this, "Angel_Click_Ok");
			exitResult();
		}

		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onShareSuccess() {
		showErrorTip(R.string.share_successful);
		exitResult();
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_test_result;
	}

	@Override
	public void initViews() {
		Intent intent = getIntent();

		// Without an intent the screen has nothing to show, so it finishes and skips view setup.
		if (intent == null) {
			finish();
			return;
		}

		Answer existAnswer = (Answer) intent.getSerializableExtra("answer");
		int postion = intent.getIntExtra("uiIndex", 0);
		resultType = intent.getIntExtra("type", 0);
		questionId = intent.getLongExtra("qid", 0);
		isNewQuestion = intent.getBooleanExtra("new", false);

		contentText = (TextView) findViewById(R.id.txt_content);
		resultHead = (ReHeightImageView) findViewById(R.id.img_result_head);
		inviteButton = (Button) findViewById(R.id.btn_invite);
		inviteButton.setOnClickListener(this);
		// Starts hidden; UiHelper.setTestResultBackground receives this button along with the
		// position.
		inviteButton.setVisibility(View.GONE);

		if (b() != null) {
			b().d(false);
		}

		// When no answer is passed, resultId stays null and the text keeps its layout default.
		if (existAnswer != null) {
			resultId = existAnswer.getId();
			contentText.setText(existAnswer.getContent());
		}

		UiHelper.setTestResultBackground(this, postion, resultHead, inviteButton);
	}

	@Override
	public void initData() {
		super.initData();
		finishQuestion();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_invite:
			StatisticsUtils.onEvent(this, "Angel_Click_Share");
			startShare();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key, so the screen can't be left without going through exitResult.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}

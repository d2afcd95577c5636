/*
 * Runs the settings screen: the avatar, password change, update check, feedback, terms and logout
 * rows all route clicks through onClick. Picking an avatar shows the local file at once and starts
 * an ImageUploadTask on a new thread. That task uploads the picture and, once it holds an image
 * URL and is allowed to, posts the new head URL with the session's sex and birthday to the profile
 * endpoint. The update check only works because initData registers this activity as the update
 * listener with auto popup turned off, and onDestroy undoes both.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.stranger.AppConfig;
import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.stranger.widget.ModalDialogBuilder;
import com.jalviro.stranger.widget.SelectPhotoDialog;
import com.jalviro.httplibrary.UploadOptions;
import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.utils.StringUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivity extends BaseActivity3 implements
		View.OnClickListener, SelectPhotoDialog.PhotoDialogListener, UmengUpdateListener {

	/**
	 * Shows the current avatar; onPhotoSelected points it at the local file before any upload
	 * finishes, so the picture changes even if saving later fails.
	 */
	ImageView headImage;
	private ImageView newVersionIcon;
	private TextView versionNameText;
	private SelectPhotoDialog avatarPicker;
	/**
	 * Holds at most one upload at a time; a newer pick replaces it after interrupting the older
	 * thread if that one is still running.
	 */
	private Thread uploadThread;

	@Override
	public void onPhotoRemoved() {
	}

	@Override
	public void onPhotoSelected(String path) {
		ImageLoaderHelper.displayImage("file://" + path, headImage);

		// The interrupted check avoids interrupting the same thread twice when several photos are
		// picked quickly.
		if (uploadThread != null && uploadThread.isAlive() && !uploadThread.isInterrupted()) {
			uploadThread.interrupt();
		}

		uploadThread = new Thread(new ImageUploadTask(path));
		uploadThread.start();
	}

	/**
	 * Lives across several steps: run is handed to SettingLoadCallback and SaveUserCallback as
	 * "this", so they can reach its fields and postResult.
	 */
	class ImageUploadTask implements Runnable {
		final SettingActivity activity = SettingActivity.this;
		private String filePath;
		/**
		 * Neither flag nor URL is set inside this class; both start unset (false and null) and can
		 * only be changed by code that holds the task, such as the callbacks it passes itself to.
		 */
		boolean updateUserInfo = false;
		String imageUrl;

		public ImageUploadTask(String path) {
			filePath = path;
		}

		/**
		 * Posts the save-failed dialog through postTask rather than showing it directly, since run
		 * executes off the UI thread.
		 */
		void postResult() {
			postTask(new ShowSaveFailedDialog(this));
		}

		@Override
		public void run() {
			// upload the picture first, then save the returned url in the profile
			if (StringUtils.isEmpty(imageUrl)) {
				// Uploads only while no URL is known; if imageUrl is already filled, this step is
				// skipped and the task goes straight to the profile update.
				ConnectionUtils.uploadFiles(getActivity(), UploadOptions.PIC, false,
						new SettingLoadCallback(this), filePath);
			}

			// Both conditions must hold to send the profile change; an empty URL or an unset
			// updateUserInfo ends in the failure dialog instead.
			if (updateUserInfo && !StringUtils.isEmpty(imageUrl)) {
				UserInfo2 userInfo = AppState.getInstance().getSession();
				RequestParams params = new RequestParams();
				params.put("headurl", imageUrl);
				// Sex and birthday come from the current session and are sent along, so the
				// profile keeps its existing values for them while only the head URL changes.
				params.put("sex", userInfo.getSex().getCode());
				params.put("birthday", userInfo.getBirthday());

				ConnectionUtils.sendRequest(getActivity(),
						"http://server.example/secret/user/modify_user_info", params, Flags.of(true),
						new SaveUserCallback(this));
			} else {
				postResult();
			}
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_setting;
	}

	@Override
	public void initViews() {
		headImage = (ImageView) findViewById(R.id.img_head);
		View headLayout = findViewById(R.id.layout_set_imghead);
		headLayout.setOnClickListener(this);

		// 修改密码
		View updatePwdText = findViewById(R.id.txt_update_pwd);
		updatePwdText.setOnClickListener(this);

		// 退出登录
		TextView logoutText = (TextView) findViewById(R.id.layout_login_out);

		// In debug builds with a logged-in user the logout label gets the uid appended, e.g.
		// "Logout (12345)".
		if (AppConfig.DebugConfig.debugEnabled && AppState.getInstance().isLoggedIn()) {
			logoutText.setText(logoutText.getText() + " ("
					+ AppState.getInstance().getSession().getUid() + ")");
		}

		logoutText.setOnClickListener(this);

		// 检查更新
		View checkUpdatesLayout = findViewById(R.id.layout_app_version);
		checkUpdatesLayout.setOnClickListener(this);

		// 意见反馈
		View textFeek = findViewById(R.id.txt_feekback);
		textFeek.setOnClickListener(this);

		// 服务条款
		View serInfo = findViewById(R.id.txt_server_info);
		serInfo.setOnClickListener(this);

		newVersionIcon = (ImageView) findViewById(R.id.img_new_version);
		versionNameText = (TextView) findViewById(R.id.txt_version_name);

		// Crop mode is on, and this activity is the listener, so onPhotoSelected receives the path
		// of the picked image.
		avatarPicker = new SelectPhotoDialog(this);
		avatarPicker.setCropMode(true);
		avatarPicker.setListener(this);

		// Reads the shared hasUpdate flag that onUpdateReturned writes, so a result found on an
		// earlier visit still shows the new-version icon.
		if (AppState.getInstance().isHasUpdate()) {
			newVersionIcon.setVisibility(View.VISIBLE);
		} else {
			newVersionIcon.setVisibility(View.GONE);
		}

		versionNameText.setText(getString(R.string.version_name)
				+ AppState.getInstance().getVersionName());
	}

	@Override
	public void initData() {
		super.initData();
		// Auto popup is turned off so the agent reports back through onUpdateReturned instead of
		// showing its own dialog; onDestroy sets it back to true.
		UmengUpdateAgent.setUpdateUIStyle(0);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(this);

		UserInfo2 userInfo = AppState.getInstance().getSession();
		// Shows the session's small head URL, with the user's sex passed along for the default
		// head.
		ImageLoaderHelper.displayHeadOf(userInfo.getSex(), userInfo.getHead().getSmallUrl(), headImage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards every result to the photo picker, since it starts the camera or gallery screens
		// whose results return to this activity.
		if (avatarPicker != null) {
			avatarPicker.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_set_imghead:
				StatisticsUtils.onEvent(this, "Install_Click_Portrait");
				avatarPicker.show();
				break;
			case R.id.txt_update_pwd:
				updatePassword();
				break;
			case R.id.layout_app_version:
				checkUpdate();
				break;
			case R.id.txt_feekback:
				feedback();
				break;
			case R.id.txt_server_info:
				openTermsOfService();
				break;
			case R.id.layout_login_out:
				StatisticsUtils.onEvent(this, "Install_Click_Exit");

				// Only the confirm button has a listener, EnableNotificationListener; the cancel
				// button is given none.
				new ModalDialogBuilder(getActivity()).setMessage(R.string.dialog_title)
						.setTitle(R.string.logout_dialog_tip)
						.setNegativeButton(R.string.confirm, new EnableNotificationListener(this))
						.setPositiveButton(R.string.cancel, null).show();

				break;
			default:
				break;
		}
	}

	private void feedback() {
		StatisticsUtils.openFeedback(this);
	}

	private void checkUpdate() {
		// The progress title stays up until onUpdateReturned calls dismissLoading for any result
		// type.
		showTitleQuiet(R.string.progress);
		UmengUpdateAgent.forceUpdate(this);
	}

	private void updatePassword() {
		startActivity(new Intent(getActivity(), MidifyPassWordActivity.class));
	}

	private void openTermsOfService() {
		UiHelper.openTermsOfService(getActivity());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Restores the agent's global state so later screens get the default popup and no longer
		// call into this finished activity.
		UmengUpdateAgent.setDialogListener(null);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setUpdateListener(null);
	}

	@Override
	public void onUpdateReturned(int type, UpdateResponse response) {
		// Dismissed first for every type, including unknown ones that fall to default.
		dismissLoading();

		switch (type) {
			case 0: // 有更新
				// The shared flag and the icon are kept in step so initViews shows the same state
				// on the next visit.
				AppState.getInstance().setHasUpdate(true);
				newVersionIcon.setVisibility(View.VISIBLE);
				ModalDialogBuilder dialog = new ModalDialogBuilder(this);
				dialog.setCancelable(true);
				dialog.setMessage(R.string.UMUpdateTitle)
						.setTitleText(response.a(this, false))
						.setNegativeButton(R.string.UMUpdateNow,
								new UpdateNowListener(this, response))
						.setPositiveButton(R.string.UMNotNow, null);
				dialog.getDialog().show();
				break;
			case 1: // 无更新
				// Clearing the flag hides the icon on later visits, not just in this one.
				AppState.getInstance().setHasUpdate(false);
				newVersionIcon.setVisibility(View.GONE);
				showErrorTip(R.string.no_update);
				break;
			case 2: // wifi网络
				showErrorTip(R.string.update_wifi);
				break;
			case 3: // 超时
				showErrorTip(R.string.timeout);
				break;
			default:
				break;
		}
	}
}

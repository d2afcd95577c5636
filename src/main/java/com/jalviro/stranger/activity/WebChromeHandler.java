/*
 * Chrome client for WebActivity that drives the loading indicators and replaces JavaScript alert
 * and confirm with ModalDialogBuilder dialogs. From 60 percent progress it hides the second
 * progress bar. On the first full load after onPageStarted set isFirstLoad, it unblocks network
 * images. The confirm dialog answers the page through JsConfirmListener, JsCancelListener or
 * JsCancelDialogListener. Key presses are consumed on both dialogs.
 */
package com.jalviro.stranger.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.widget.ModalDialogBuilder;

/**
 * 自定义的web chrome client
 */
class WebChromeHandler extends WebChromeClient {
	
	final WebActivity activity;
	
	WebChromeHandler(final WebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The value is multiplied by 100 before being passed on, so 45 becomes 4500.
		int progress = newProgress * 100;
		if (newProgress >= 60) {
			activity.progressBar2.setVisibility(View.GONE);
		}
		// Clearing isFirstLoad means this runs once for each page start.
		if (newProgress >= 100 && activity.isFirstLoad) {
			view.getSettings().setBlockNetworkImage(false);
			activity.isFirstLoad = false;
		}
		activity.b(progress);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		final ModalDialogBuilder dialog = new ModalDialogBuilder(
				view.getContext());
		dialog.setMessage(R.string.dialog_title)
				.setTitleText(message)
				.setNegativeButton(R.string.confirm, null);
		dialog.setOnKeyListener(new AlertKeyListener(this));
		dialog.setCancelable(false);
		dialog.show();
		// The alert is confirmed right away, so the page's script carries on without waiting for
		// the dialog to close.
		result.confirm();
		return true;
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		return super.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		final ModalDialogBuilder dialog = new ModalDialogBuilder(
				view.getContext());
		dialog.setMessage(R.string.dialog_title)
				.setTitleText(message)
				.setNegativeButton(R.string.confirm, new JsConfirmListener(this,result))
				.setPositiveButton(R.string.cancel, new JsCancelListener(this,result));
		dialog.setOnCancelListener(new JsCancelDialogListener(this,result));
		dialog.setOnKeyListener(new ConfirmKeyListener(this));
		dialog.show();
		return true;
	}
}

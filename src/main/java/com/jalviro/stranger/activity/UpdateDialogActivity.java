/*
 * Shows the app update prompt as its own activity, built from an UpdateResponse passed in the
 * intent extras. The dialog can't be cancelled by touch, and closing it triggers
 * UpdateDialogDismissListener. A missing response or any exception while building it ends the
 * activity instead, and finish turns off the exit animation.
 */
package com.jalviro.stranger.activity;

import android.os.Bundle;

import com.jalviro.log.Logger;
import com.jalviro.stranger.R;
import com.jalviro.stranger.widget.ModalDialogBuilder;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.umeng.update.UpdateResponse;

public class UpdateDialogActivity extends BaseActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Also catches a missing extras bundle or a payload of the wrong type, which would
		// otherwise throw from this chain.
		try {
			UpdateResponse response = (UpdateResponse) getIntent().getExtras()
					.getSerializable("response");

			if (response == null) {
				finish();
				return;
			}

			ModalDialogBuilder dialogBuilder = new ModalDialogBuilder(getActivity());
			// Not cancelable, so the prompt closes only through its buttons; the dismiss listener
			// then runs.
			dialogBuilder.setCancelable(false);
			dialogBuilder.setEffect(Effectstype.Normal);
			dialogBuilder.setOnDismissListener(new UpdateDialogDismissListener(this));

			dialogBuilder.setMessage(R.string.UMUpdateTitle)
					.setTitleText(response.a(this, false))
					.setNegativeButton(R.string.UMUpdateNow, new UpdateNowListener(this, response))
					.setPositiveButton(R.string.UMNotNow, null);

			dialogBuilder.getDialog().show();
		} catch (Exception e) {
			// Finishing comes before logging so the screen never stays up empty after a failure.
			finish();
			Logger.debug("FamiliarStranger", "UpdateDialogActivity onCreate(...) err|"
					+ e.toString(), e);
		}

	}

	@Override
	public int getLayoutRes() {
		return 0;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void finish() {
		super.finish();
		// Zero for both animations removes the closing transition, so the dialog vanishes without
		// a slide.
		overridePendingTransition(0, 0);
	}
}

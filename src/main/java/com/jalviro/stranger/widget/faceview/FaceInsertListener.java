/*
 * Handles a tapped face cell for FaceView. If FaceView has an outside listener, the item is only
 * passed on to it. Otherwise the item is applied to FaceView's text input: the delete entry sends
 * a backspace key, and a face code is turned into an expression string and inserted or appended.
 */
package com.jalviro.stranger.widget.faceview;

import android.view.KeyEvent;

import com.jalviro.stranger.model.CodeUrl;
import com.jalviro.stranger.network.ExpressionSpanUtils;

class FaceInsertListener implements PageView.OnFaceSelectedListener {
    final FaceView faceView;

    FaceInsertListener(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void onFaceSelected(CodeUrl item) {
        // The outside listener takes precedence. When one is set, the text input is never edited
        // here.
        if (faceView.faceSelectListener != null) {
            faceView.faceSelectListener.onFaceSelected(item);
        } else if (faceView.faceInput != null) {
            String code = item.getCode();
            String content = faceView.faceInput.getEditableText().toString();
            // Backspace is sent only when the text has content, so deleting in an empty field does
            // nothing.
            if (code == null && item.getUrl() == null) {// delete symbol
                if (content.length() > 0)
                    faceView.faceInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {// insert face icon
                int index = faceView.faceInput.getSelectionStart();
                int end = faceView.faceInput.getSelectionEnd();
                // When the field is empty or has no valid cursor (index below 0), the expression
                // is appended at the end.
                if (content.length() != 0 && index >= 0) {
                    // With a collapsed selection the expression is inserted at the cursor.
                    // Otherwise it replaces the selected range.
                    if (index == end)
                        faceView.faceInput.getEditableText().insert(index, ExpressionSpanUtils.getExpressionString(faceView.faceInput, code, false, false));
                    else
                        faceView.faceInput.getEditableText().replace(index, end, ExpressionSpanUtils.getExpressionString(faceView.faceInput, code, false, false));
                } else {
                    faceView.faceInput.append(ExpressionSpanUtils.getExpressionString(faceView.faceInput, code, false, false));
                }
            }
        }
    }
}

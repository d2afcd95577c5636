/*
 * A face picker panel: a ViewPager of face grids plus a row of indicator dots. At construction it
 * splits the app's face map into pages of 20 faces plus a trailing delete entry. It builds one dot
 * per page and wires the pager to the dot listener. Taps go through FaceInsertListener into
 * faceInput or an outside listener. Resize callbacks are posted to a handler that shows the panel
 * when the layout grows or keeps its height and hides it when the layout shrinks. The view's
 * Integer tag records whether the panel is shown.
 */
package com.jalviro.stranger.widget.faceview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.CodeUrl;
import com.jalviro.stranger.model.ListHolder;
import com.jalviro.stranger.widget.ResizeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceView extends LinearLayout implements ResizeLayout.OnResizeListener {
	TextView faceInput;
	LinearLayout dotsLayout;
	/**
	 * Holds one DotView per page, in page order. DotPageChangeListener indexes it by page
	 * position.
	 */
	List dots = new ArrayList();
	/**
	 * Index of the highlighted dot. Page 0 starts highlighted to match addDots.
	 */
	int currentDot = 0;
	ViewPager viewPager;
	
	private List channelData;
	PageView.OnFaceSelectedListener faceSelectListener;
	private Activity activity;
	private View editParentView;
	private int visibilityState;
	/**
	 * Resize callbacks go through this handler, so visibility changes run in its message loop
	 * rather than directly inside onResize.
	 */
	private Handler handler = new VisibilityHandler();

	private PageView.OnFaceSelectedListener pageSelectListener = new
            FaceInsertListener(
            this);

	private OnVisibilityChangeListener visibilityListener;

	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.businessView);
		viewPager.setOffscreenPageLimit(1);
		dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
	}
	
	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity, or this cast throws.
		activity = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.layout_face_business_workspace, this);
		findViews();
		setupPager();
	}

	private void setupPager() {
		channelData = getChannelData();
		viewPager.removeAllViews();
		FacePagerAdapter adapter = new FacePagerAdapter(getContext(), channelData, pageSelectListener);
		// Dots are added before the adapter is set, so each page position has a dot when page
		// changes start arriving.
		addDots(channelData.size());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new DotPageChangeListener(this));
	}
	
	private void addDots(int number) {
		if (dots == null) {
			dots = new ArrayList();
		} else {
			// Clearing the list does not remove previously added dot views from dotsLayout.
			dots.clear();
		}
		for (int i = 0; i < number; i++) {
			DotView dotView = new DotView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The first dot starts highlighted, matching currentDot = 0.
			if (i == 0) {
				dotView.setDotBackground(R.drawable.ad_in);
			} else {
				dotView.setDotBackground(R.drawable.ad);
			}
			dots.add(dotView);
			dotsLayout.addView(dotView, params);
		}
	}
	
	private List getChannelData() {
		// Data that is already built and non-empty is reused, so the face map is read only when no
		// pages exist yet.
		if (channelData != null && channelData.size() > 0) {
			return channelData;
		}
		Map map = AppState.getInstance().getConfigInfo().getFaceMap();
		int dataLength = map.size();
		String[] keys = new String[dataLength];
		// Keys follow the map's key-set iteration order, which fixes the order of faces across
		// pages.
		keys = (String[]) map.keySet().toArray(keys);
		// This is ceiling division by 20. For example, 45 faces give 45 / 20 = 2 plus 1 for the
		// remainder, so 3 pages.
		int pageCount = dataLength / 20;
		if (dataLength % 20 != 0) {
			pageCount++;
		}
		CodeUrl cu = new CodeUrl();
		List data = new ArrayList();
		for (int i = 0; i < pageCount; i++) {
			int len = 20;
			List list;
			ListHolder lh;
			// Only the last page of a count that isn't a multiple of 20 is short. With 45 faces,
			// len = 45 - 2 * 20 = 5.
			if (dataLength % 20 != 0 && i == pageCount - 1) {
				len = dataLength - (pageCount - 1) * 20;
				lh = new ListHolder();
				list = new ArrayList();
				for (int j = 0; j < len; j++) {
					String key = keys[i * 20 + j];
					CodeUrl cu1 = new CodeUrl();
					cu1.setCode(key);
					cu1.setUrl((String) map.get(key));
					list.add(cu1);
				}
				// The same empty CodeUrl is appended to every page. With neither code nor URL it
				// acts as the delete entry, so a full page holds 21 items.
				list.add(cu);
				lh.setList(list);
				data.add(lh);
			} else {
				lh = new ListHolder();
				list = new ArrayList();
				for (int j = 0; j < len; j++) {
					String key = keys[i * 20 + j];
					CodeUrl cu1 = new CodeUrl();
					cu1.setCode(key);
					cu1.setUrl((String) map.get(key));
					list.add(cu1);
				}
				list.add(cu);
				lh.setList(list);
				data.add(lh);
			}
		}
		return data;
	}
	

	@Override
	public void onResize(int w, int h, int oldw, int oldh) {
		// A negative change means the new height is smaller than the old one.
		int change = h - oldh;
		// 2 when the layout shrank, 1 when it grew or kept its height
		int state = change < 0 ? 2 : 1;
		Message message = new Message();
		message.what = 1;
		message.arg1 = state;
		handler.sendMessage(message);
	}
	
	public void setActfaceItemListener(PageView.OnFaceSelectedListener listener) {
		faceSelectListener = listener;
	}
	
	public void setEditParentView(View editParentView) {
		this.editParentView = editParentView;
	}

	public void setFaceVisible(boolean show) {
		// The tag must already hold an Integer, since a null tag fails on unboxing. The panel
		// shows only when its tag is the back-selector id and faceInput is visible on screen.
		// Every other call hides it and sets the tag to the face-selector id.
		int selector = (Integer) getTag();
		if (show && selector == R.id.btn_face_back_selector) {
			if (faceInput.getVisibility()==View.VISIBLE && faceInput.isShown()) {
				setVisibility(View.VISIBLE);
				setSelectorTag(true);
			}
		} else {
			setVisibility(View.GONE);
			setSelectorTag(false);
		}
	}
	
	private void setSelectorTag(boolean show) {
		if (!show) {
			setTag(R.id.btn_face_selector);
		} else {
			setTag(R.id.btn_face_back_selector);
		}
	}

	/**
	 * Message 1 carries the resize state in arg1. State 1 tries to show the panel. Any other value
	 * notifies the visibility listener with false, records state 2 and hides the panel if it is
	 * not already gone.
	 */
	private class VisibilityHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.arg1 == 1) {
					visibilityState = 1;
					setFaceVisible(true);
				} else {
					if (FaceView.this.visibilityListener != null) {
						FaceView.this.visibilityListener.onVisibilityChanged(false);
					}
					visibilityState = 2;
					if (getVisibility() == View.VISIBLE || getVisibility() == View.INVISIBLE) {
						setFaceVisible(false);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
		this.visibilityListener = listener;
	}

	public interface OnVisibilityChangeListener {
		public void onVisibilityChanged(boolean isVisible);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// The pager is asked to lay out again after every visibility change, so its pages are
		// measured for the new state.
		viewPager.requestLayout();
	}
}

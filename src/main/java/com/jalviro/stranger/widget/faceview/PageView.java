/*
 * One page of the face picker: a GridView inflated from layout, filled by a FaceGridAdapter built
 * from a ListHolder's list. setPageView must run before setFaceItemListener, because the listener
 * is handed to the adapter that setPageView creates.
 */
package com.jalviro.stranger.widget.faceview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalviro.stranger.R;
import com.jalviro.stranger.model.CodeUrl;
import com.jalviro.stranger.model.ListHolder;

import java.util.List;

public class PageView extends LinearLayout {
	private Context context;
	private GridView gridView;
	private FaceGridAdapter faceAdapter;

	public PageView(Context context) {
		this(context, null);
	}

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	private void findGrid() {
		gridView = (GridView) findViewById(R.id.gridView1);
	}

	private void initView(Context context) {
		inflate(this.context, R.layout.layout_face_base, this);
		findGrid();
	}

	/**
	 * @param listener
	 * call-back interface
	 */
	public void setFaceItemListener(OnFaceSelectedListener listener) {
		// faceAdapter is null until setPageView has been called with a non-null list, and then
		// this call fails.
		faceAdapter.setItemListener(listener);
	}

    /**
     * Set face view
     * @param faceholder the list of face icons and their code
     */
	public void setPageView(ListHolder faceholder) {
		List list = faceholder.getList();
		// A ListHolder with a null list leaves the grid without an adapter.
		if (list != null) {
			faceAdapter = new FaceGridAdapter(context, list);
			gridView.setAdapter(faceAdapter);
		}
	}

    /**
     * Call back interfaces
     */
	public interface OnFaceSelectedListener {
		void onFaceSelected(CodeUrl item);
	}
}

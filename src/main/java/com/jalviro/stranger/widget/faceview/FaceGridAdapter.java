/*
 * Binds a list of CodeUrl rows to grid cells. Rows that carry a code or URL show a rounded image
 * loaded from the URL. A row with neither shows the delete drawable at wrap-content size. Every
 * cell gets a click listener that forwards its row to the listener set through setItemListener.
 */
package com.jalviro.stranger.widget.faceview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.model.CodeUrl;
import com.jalviro.stranger.network.ImageLoaderHelper;

import java.util.List;

public class FaceGridAdapter extends ArrayAdapter {
    /**
     * Created once in the constructor and reused for every inflated cell.
     */
    LayoutInflater inflater;

	Context context;
	PageView.OnFaceSelectedListener itemListener;

	public FaceGridAdapter(Context context, List objects) {
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setItemListener(PageView.OnFaceSelectedListener listener) {
		this.itemListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder;
		// Cells are recycled. A new cell is inflated only when no old view is offered, and its
		// holder is stored in the tag so later binds skip the lookup.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_face_img_grid_item, null);
			holder = new FaceViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			// The inflated layout params are saved because a delete cell replaces them. Restoring
			// these saved params lets a recycled cell show a face again at its normal size.
			holder.params = holder.imageView.getLayoutParams();
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}
		CodeUrl row = (CodeUrl) getItem(position);
		Drawable d = context.getResources().getDrawable(R.drawable.btn_del_selector);
		// A row with neither code nor URL is the delete entry that FaceView appends to each page.
		if (row.getCode() != null || row.getUrl() != null) {
			// set icon from url
			holder.imageView.setLayoutParams(holder.params);
			ImageLoaderHelper.displayRoundedImage(row.getUrl(), holder.imageView);
		} else {
			holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			holder.imageView.setImageDrawable(d);
		}
		// A new listener is created on every bind, so a recycled cell always reports the row it
		// currently shows.
		convertView.setOnClickListener(new FaceItemClickListener(this, row));
		return convertView;
	}

	static class FaceViewHolder {
		ImageView imageView;
		ViewGroup.LayoutParams params;
	}

}

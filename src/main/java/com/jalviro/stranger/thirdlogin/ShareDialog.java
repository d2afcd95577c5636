/*
 * A bottom-anchored modal dialog that lists every available share target in a grid. At
 * construction it asks ThirdPartyFactory for one handler per LoginPlatform value and skips any
 * that come back null. It flattens each handler's share items into one adapter list and keeps the
 * handlers so initDialog can release them. Taps do nothing until setOnShareListener installs a
 * ShareItemClickListener on the grid; that method returns the dialog for chaining.
 */
package com.jalviro.stranger.thirdlogin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.thirdlogin.account.ShareItem;
import com.jalviro.stranger.widget.ModalDialogBuilder;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import java.util.ArrayList;

public class ShareDialog extends ModalDialogBuilder {
	private GridView gridView;
	ShareAdapter adapter;
	private Activity activity;
	/**
	 * Handlers created in initAdapter, in LoginPlatform order; initDialog casts each element to
	 * BaseThird.
	 */
	private ArrayList thirdList = new ArrayList();
	class ShareAdapter extends BaseAdapter{
		/**
		 * Raw list whose elements are cast to ShareItem in getShareItem, so any other object fails
		 * with ClassCastException when its row is shown.
		 */
		ArrayList items;
		public ShareAdapter(ArrayList items){
			this.items = items;
		}
		public ShareItem getShareItem(int position){
			return (ShareItem) items.get(position);
		}
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getShareItem(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id; the list is fixed after construction, so positions
			// stay stable.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows already carry a ViewHolder tag, so inflation and findViewById happen
			// only for new rows.
			if(convertView==null){
				convertView = LayoutInflater.from(activity).inflate(R.layout.layout_share_item, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			}else{
				holder = (ViewHolder) convertView.getTag();
				
			}
			ShareItem shareItem = getShareItem(position);
			holder.icon.setImageDrawable(shareItem.getIcon());
			holder.nameView.setText(shareItem.getTitle());
			return convertView;
		}
		
		class ViewHolder{
			ImageView icon;
			TextView nameView;
		}
		
	}
	
	public ShareDialog(Activity context) {
		super(context);
		activity = context;
		// initViews must run here so gridView exists before setOnShareListener dereferences it.
		initViews();
	}

	private void  initViews(){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins the dialog to the bottom of its parent, matching the SlideBottom entry effect set
		// next.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		setLayoutParams(params);
		setEffect(Effectstype.SlideBottom);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_grid_view, null);
		gridView = (GridView) view.findViewById(R.id.gridView);
		setCustomView(view);
		setNegativeButton(R.string.cancel, null);
		initAdapter();
	}
	private void initAdapter(){
		LoginPlatform[] platformArray = LoginPlatform.values();
		ArrayList shareItems = new ArrayList();
		for(LoginPlatform platform : platformArray){
			BaseThird thirdAuth = ThirdPartyFactory.create(activity, platform);
			// Platforms the factory cannot build are dropped, so the grid shows only buildable
			// targets.
			if (thirdAuth == null) continue;
			// One handler may add several items (ThirdTencent adds three), all merged into a
			// single list.
			shareItems.addAll(thirdAuth.getShareItems());
			thirdList.add(thirdAuth);
		}
		adapter = new ShareAdapter(shareItems);
		gridView.setAdapter(adapter);
	}

	public interface OnShareListener{
		void onShare(BaseThird thirdAuth,int key);
	}
	public ShareDialog setOnShareListener(final OnShareListener listener){
		gridView.setOnItemClickListener(new ShareItemClickListener(this, listener));
		return this;
	}
	/**
	 * Calls release on every handler made at construction; for ThirdSina this clears its static
	 * share callback.
	 */
	public void initDialog(){
		for(Object obj : thirdList){
			BaseThird third = (BaseThird) obj;
			third.release();
		}
	}
}

/*
 * Wraps an item click callback. Position 0 is never forwarded. Any exception thrown by the wrapped
 * callback, including a NullPointerException from a null listener, is printed and swallowed.
 */
package com.jalviro.stranger.widget;

import android.view.View;

import com.jalviro.widget.PLA_AdapterView;

class SafeItemClickListener implements PLA_AdapterView.c {
final CustomListView list;
final PLA_AdapterView.c listener;

SafeItemClickListener(CustomListView list, PLA_AdapterView.c listener) {
this.list = list;
this.listener = listener;
}

@Override
public void a(PLA_AdapterView parent,
			View view, int position, long id) {
	 if(position != 0){
     try{
         listener.a(parent, view, position, id);
     }catch(Exception e){
         e.printStackTrace();
     }
	 }
}
}

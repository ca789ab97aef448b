/*
 * Records a tap on a subscription row's checkbox by setting the matching Subscribe record's
 * subscribe field to 1 if checked or 0 if not, in the adapter's own list.
 */
package com.zentaria.ehelper.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.zentaria.ehelper.model.Subscribe;

class SubscribeCheckListener implements View.OnClickListener {
	
	final SubscribeAdapter adapter;
	  private int position;

	  public SubscribeCheckListener(SubscribeAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	  }

	  @Override
	  public void onClick(View view) {
		  Log.i(adapter.TAG,"---onClick---");
	    CheckBox ck = (CheckBox)view;
	    // The checkbox has already toggled before onClick runs, so this is the new state.
	    boolean flag = ck.isChecked();
	    Subscribe subscribe = adapter.subscribes.get(position);

	    if(flag){
	    	subscribe.subscribe = 1;
	    }else{
	    	subscribe.subscribe = 0;
	    }
	   
	}
	  

}

/*
 * When tapped, deletes the ProxyAdapter entry at the position captured at creation and has the
 * adapter redraw its list.
 */
package com.zentaria.ehelper.adapter;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener{
	
	final ProxyAdapter adapter;
	private final int position;
	
	 
	
	RemoveItemClickListener( ProxyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		 
	 
		adapter.list.remove(position);
		// Without this call the list view keeps showing the removed row.
		adapter.notifyDataSetChanged();
	}

}

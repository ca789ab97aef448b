/*
 * When a row's checkbox is tapped, copies its state onto the PDocument at the fixed position in
 * CheckableDocumentAdapter's list. The tap has already toggled the box by the time onClick runs.
 */
package com.zentaria.ehelper.adapter;

import android.view.View;
import android.widget.CheckBox;

class DocumentCheckListener implements View.OnClickListener{
	 
	 final CheckableDocumentAdapter adapter;
	private int position;
	
	 
	public DocumentCheckListener(CheckableDocumentAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		CheckBox ck=(CheckBox)v;
		
		if(ck.isChecked()){
			adapter.listpDocuments.get(position).setIschecked(true);
		}else{
			adapter.listpDocuments.get(position).setIschecked(false);
		}
	}

}

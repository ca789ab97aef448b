/*
 * Shows the callbackStr string extra of the launching intent in the signhistory_text view of the
 * signhistory_adapter layout, allowing up to 100 lines.
 */
package com.zentaria.ehelper.activity.test;

import android.os.Bundle;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;

public class TestViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signhistory_adapter);
		TextView mTextView = (TextView) this.findViewById(R.id.signhistory_text);
		mTextView.setMaxLines(100);
		mTextView.setText(this.getIntent().getStringExtra("callbackStr"));
	}
	
}

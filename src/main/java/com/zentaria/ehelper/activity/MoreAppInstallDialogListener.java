/*
 * Confirm handler for the install prompt. It reads the recommended app at the position captured at
 * click time and passes its URL, label and icon id to the activity's startDownload. Cancel
 * dismisses the activity's installDialog, so recommendApps must still hold that app at the same
 * index when the user answers.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class MoreAppInstallDialogListener extends DialogCallback {
	final MoreAppItemClickListener itemClickListener;
	private final int position;

	MoreAppInstallDialogListener(MoreAppItemClickListener itemClickListener,
			int position) {
		this.itemClickListener = itemClickListener;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		String url = itemClickListener.moreActivity.recommendApps.get(position)
				.getUrl();
		String label = itemClickListener.moreActivity.recommendApps
				.get(position).getLabel();
		int iconId = itemClickListener.moreActivity.recommendApps
				.get(position).getIconId();
		itemClickListener.moreActivity.startDownload(url, label, iconId);
	}

	@Override
	public void onCancel() {
		itemClickListener.moreActivity.installDialog.dismiss();
	}
}

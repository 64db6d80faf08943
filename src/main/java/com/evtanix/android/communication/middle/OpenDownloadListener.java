/*
 * Dialog button listener that opens a fixed download URL with an ACTION_VIEW intent on the context
 * given at construction, so the system picks an app that can view the link.
 */
package com.evtanix.android.communication.middle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenDownloadListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("http://www.finance.example/download/client.apk");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}

	OpenDownloadListener(Context context) {
		this.context = context;
	}

}

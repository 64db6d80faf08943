/*
 * Turns an open-account JSON response into a toast on OpenAccountThirdStep. After closing the
 * loading dialog, it shows the response's respDesc text, or the responseErrorTip string when
 * respDesc is absent or unusable.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

import org.json.JSONException;
import org.json.JSONObject;

final class OpenAccountRespTask implements Runnable {
    OpenAccountRespTask(OpenAccountThirdStep fragment, JSONObject json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            // The dismiss sits inside the try but before getString, so the dialog is already
            // closed even when reading the response then fails.
            if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
                this.fragment.loadingDialog.dismiss();
            }
            String respDesc = this.json.getString("respDesc");
            // For example, a respDesc of "" or of the text "null" both end in responseErrorTip.
            if (respDesc == null || "".equals(respDesc) || "null".equals(respDesc)) {
                respDesc = this.fragment.getString(FundTradeStringIds.responseErrorTip);
            }
            this.fragment.showToast(respDesc);
        } catch (JSONException e) {
            // A missing respDesc key throws here, so the generic responseErrorTip string is shown.
            e.printStackTrace();
            this.fragment.showToast(this.fragment.getString(FundTradeStringIds.responseErrorTip));
        }
    }

    final OpenAccountThirdStep fragment;
    private final JSONObject json;
}

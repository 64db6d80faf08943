package com.evtanix.android.fundtrade.fragment;

import android.view.View;

/**
 * refresh buy form onw tab when click it
 */
final class BuySecondRefreshClick implements android.view.View.OnClickListener {
    /** parent this task belong */
    private final BuySecondInfoUpdater parent;
    /**
     * constrcut refresh task on click
     *
     * @param parent outer updater
     */
    BuySecondRefreshClick(BuySecondInfoUpdater parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(View v) {
        // Toggles the risk acceptance, and with it the confirm button. This listener is set only
        // while the risk warning container is shown.
        BuySecondFragment.toggleConfirmButton(parent.fragment);
    }
}

/*
 * Runnable that asks the shared fund database in MiddleProxy for fund, forex and GjsHq info, each
 * call tagged "financing"; this class uses no return value.
 */
package com.evtanix.android.bank;

import com.evtanix.android.communication.middle.MiddleProxy;

final class FinancingDataPrefetcher implements Runnable {

    final BankFinancingApplication application;


    FinancingDataPrefetcher(BankFinancingApplication bankfinancingapplication) {
        application = bankfinancingapplication;
    }

    public final void run() {
        MiddleProxy.fundDataBase.getFundInfos("financing");
        MiddleProxy.fundDataBase.getForexInfos("financing");
        MiddleProxy.fundDataBase.getGjsHqInfos("financing");
    }
}

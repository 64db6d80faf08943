/*
 * Application that fills the resource id map at startup and keeps a static reference to itself. It
 * also holds a list of activities, which BeforeLoginActivity adds itself to when it shows its
 * guide and removes itself from on destroy.
 */
package com.evtanix.android.fundtrade.activity;

import android.app.Activity;
import android.app.Application;

import com.evtanix.android.fundtrade.resources.ResourceIdMap;

import java.util.ArrayList;
import java.util.List;

public class FundTradeApplication extends Application {

    // 已打开的 Activity 集合
    private List activities = new ArrayList();

    private static FundTradeApplication fTApplication;

    public final void addActivity(Activity activity) {
        activities.add(activity);
    }

    public final void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ResourceIdMap.populate();

        fTApplication = this;

    }

}

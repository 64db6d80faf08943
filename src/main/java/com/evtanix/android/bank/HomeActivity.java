/*
 * Landing screen that picks its fragment from the "page_goto" extra. The value "operation3" adds
 * an OperationOneFragment with custom animations on the back stack, and any other value adds a
 * HomeFragment. On recreation it keeps whatever fragment the manager restored, tracking it only if
 * it is a HomeFragment. Pause and resume stop and restart the home fragment's scrolling, and the
 * instance is published to IFundTabActivity.mHomeActivity. addActivity skips this class, so it is
 * never in the application's activity stack.
 */
package com.evtanix.android.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.evtanix.android.bank.fragement.HomeFragment;
import com.evtanix.android.bank.fragement.OperationOneFragment;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;

public class HomeActivity extends BaseActivity {

    HomeFragment homeFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras, because bundle is used without a null check. A
        // missing "page_goto" key selects the HomeFragment branch.
        String fragmentTag = bundle.getString("page_goto");
        // On recreation no transaction runs, since the fragment manager has already restored the
        // container.
        if (savedInstanceState != null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content);
            if (restored instanceof HomeFragment) {
                homeFragment = (HomeFragment) restored;
            }
        } else if( "operation3".equals( fragmentTag)){
	         FragmentManager fm = getSupportFragmentManager();
	         FragmentTransaction ft = fm.beginTransaction();
	         ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in,
	                 R.anim.push_left_out);
	         ft.add(R.id.content, new OperationOneFragment());
	         ft.addToBackStack("");
	         ft.commit();
        }else{
	         FragmentManager fm = getSupportFragmentManager();
	         FragmentTransaction ft = fm.beginTransaction();
	         homeFragment = new HomeFragment();
	         ft.add(R.id.content, homeFragment);
	         ft.commit();
        }

        IFundTabActivity.mHomeActivity = HomeActivity.this;
    }

    /**
     * 在暂停和恢复后需更新滚动状态
     * @param resume
     */
    private void updateFragmentState(boolean resume){
        // homeFragment is null when OperationOneFragment was shown or a non-home fragment was
        // restored, and then both scroll calls are skipped.
        if(homeFragment != null){
            if(!resume){
                homeFragment.pauseScroll();
            }else{
                homeFragment.resumeScroll();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = super.onKeyDown(keyCode, event);
        return handled;
    }
    @Override
    public void onPause() {
        // Scrolling is paused before super.onPause and resumed before super.onResume.
        updateFragmentState(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        updateFragmentState(true);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}

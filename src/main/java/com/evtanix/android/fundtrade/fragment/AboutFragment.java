/*
 * Shows the About screen: onCreateView inflates the layout, fills the contact labels with fixed
 * text and sends every clickable row and button to onClick, which switches on the view id. The
 * phone row asks for confirmation in a dialog before the dialer opens. The mail and website rows
 * hand off to other apps through intents. The product row swaps in another fragment on the back
 * stack, and the logout button clears saved login data and restarts at the pre-login activity.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.BeforeLoginActivity;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;

/**
 * 关于界面
 * 
 */
public class AboutFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The row layouts and text views are assigned and used only inside onCreateView; onClick tells
     * rows apart by view id, not through these fields.
     */
    private RelativeLayout phoneLayout;

    private RelativeLayout emailLayout;

    private RelativeLayout websiteLayout;

    private RelativeLayout productLayout;

    private TextView phoneText;

    private TextView emailText;

    private TextView websiteText;
    
    private Button logoutButton;

    /**
     * 打开拨号界面
     */
    static void dialPhone(AboutFragment fragment, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Uri uri = Uri.parse("tel:" + phone);
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, uri));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow pops this fragment off the back stack, returning to whatever fragment
        // added it.
        if (id == ResourceIds.leftBtn) {
            getFragmentManager().popBackStack();
        } else if (id == ResourceIds.telephoneLayout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String message = "拨打：" + " " + "0000-00000000";
            // The positive button hands the fragment and the same number to AboutConfirmListener;
            // the negative button has no listener and only closes the dialog.
            AlertDialog dialog = builder.setMessage(message).setPositiveButton("确定", new AboutConfirmListener(this, "0000-00000000"))
                    .setNegativeButton("取消", null).create();
            dialog.show();
        } else if (id == ResourceIds.mailboxLayout) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            String mailtu = "contact@service.example";
            String[] mailto = { mailtu };
            // EXTRA_EMAIL takes an array of recipients, here with one entry, and the chooser lets
            // the user pick which mail app sends it.
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, mailto);
            emailIntent.setType("text/plain");
            getActivity().startActivity(Intent.createChooser(emailIntent, "请选择发送邮件"));
        } else if (id == ResourceIds.websiteLayout) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(android.net.Uri.parse("https://www.service.example"));
            getActivity().startActivity(intent);
        } else if (id == ResourceIds.productIntroductionLayout) {
            // Tagging the transaction "about" and adding it to the back stack lets back navigation
            // return to this screen.
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            ProductIntroduceFragment productIntroduceFragment = new ProductIntroduceFragment();
            fragmentTransaction.replace(ResourceIds.content, productIntroduceFragment);
            fragmentTransaction.addToBackStack("about");
            fragmentTransaction.commit();
        } else if (id == ResourceIds.exitBtn) {
            // Logout first marks the logged-out state. It then deletes the stored account info,
            // user name and keep-login date from the "login" preferences and clears the pending
            // process and code in LoginManager, all before the pre-login activity is started.
            LoginManager.updateLogoutState(getActivity(), true);
            SpHelper.remove(getActivity(), "login", "account_info");
            SpHelper.remove(getActivity(), "login", "user_name");
            SpHelper.remove(getActivity(), "login", "keep_login_date");
            LoginManager.setPendingProcess(null);
            LoginManager.setPendingCode(null);
            startActivity(new Intent(getActivity(), BeforeLoginActivity.class));
            getActivity().finish();
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up in the freshly inflated view rather than through getView(), because
        // the fragment's own view is not set until this method returns.
        View view = inflater.inflate(LayoutIds.ftAboutLayout, container, false);
        ImageView backImage = (ImageView) view.findViewById(ResourceIds.leftBtn);
        backImage.setOnClickListener(this);
        phoneLayout = (RelativeLayout) view.findViewById(ResourceIds.telephoneLayout);
        emailLayout = (RelativeLayout) view.findViewById(ResourceIds.mailboxLayout);
        websiteLayout = (RelativeLayout) view.findViewById(ResourceIds.websiteLayout);
        productLayout = (RelativeLayout) view.findViewById(ResourceIds.productIntroductionLayout);
        phoneText = (TextView) view.findViewById(ResourceIds.telephoneText);
        emailText = (TextView) view.findViewById(ResourceIds.mailboxText);
        websiteText = (TextView) view.findViewById(ResourceIds.websiteText);
        logoutButton = (Button) view.findViewById(ResourceIds.exitBtn);
        phoneText.setText("0000-00000000");
        emailText.setText("support@service.example");
        websiteText.setText("https://www.service.example");
        // All five clickable views share this fragment as listener, so onClick needs a branch for
        // each id registered here.
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

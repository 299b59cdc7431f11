/*
 * Opens the link screen for one user and device serial. launch() packs both into the intent
 * extras, and onCreate() reads them back, puts a LinkFragment in the content container unless the
 * fragment manager already holds one, and injects linkPresenter through a module built from the
 * fragment, user id and serial. onResume() sets this screen's status bar colour.
 */
package com.portfolio.platform.activity.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.BaseActivity;
import com.solrerio.LinkModule;
import com.solrerio.LinkPresenter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.link.LinkFragment;
import com.skagen.connected.R;

public class LinkActivity extends BaseActivity {

    /**
     * Set by the inject call at the end of onCreate(), and null until then.
     */
    public LinkPresenter linkPresenter;

    public static void launch(Context context, String userId, String serial) {
        Intent intent = new Intent(context, LinkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("USER_ID", userId);
        bundle.putString("SERIAL", serial);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_activity);
        // These keys match the ones written in launch().
        String userId = getIntent().getExtras().getString("USER_ID");
        String serial = getIntent().getExtras().getString("SERIAL");
        LinkFragment linkFragment = (LinkFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // A fragment restored after recreation is reused, so the serial reaches newInstance() only
        // when the activity starts fresh.
        if (linkFragment == null) {
            linkFragment = LinkFragment.newInstance(serial);
            addFragment(linkFragment, R.id.content);
        }
        // Injects the presenter for this screen
        PortfolioApp.getInstance().getApplicationComponent().plus(new LinkModule(linkFragment, userId, serial)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_link));
    }
}

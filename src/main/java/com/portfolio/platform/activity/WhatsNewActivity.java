/*
 * Shows a "what's new" tutorial screen. After the base class finds its views and builds its pages,
 * filterFragments drops some of those pages. The screen then shows either a skip link or a next
 * button, depending on showSkip. On the last page, or the only one, the tab indicator is replaced
 * by a get-started button and an underline, and tapping skip closes the screen.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.solrerio.BaseTutorialActivity;
import com.solrerio.FeatureIntroFragment;
import com.solrerio.OptionalIntroFragment;
import com.solrerio.VersionFeatureUtils2;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewActivity extends BaseTutorialActivity {

    /**
     * Read by initialize to choose between the skip link and the next button; true shows the skip
     * link and hides the next button.
     */
    private boolean showSkip = true;
    private TextView skipText;
    private View vUnderline;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialize() {
        setupViews();
        setupFragments();

        // With a single page there is nothing to swipe to, so the get-started button appears at
        // once and the tab indicator is hidden.
        if (tabCount == 1) {
            getStartedButton.setVisibility(View.VISIBLE);
            vUnderline.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        }
        // Exactly one of the next button and the skip link is visible at a time.
        nextButton.setVisibility(showSkip ? View.GONE : View.VISIBLE);
        skipText.setVisibility(showSkip ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void findViews() {
        // Base views are found first, then the two extra views are looked up in the same layout;
        // if either is absent, the later setVisibility calls fail with a NullPointerException.
        super.findViews();
        vUnderline = findViewById(com.skagen.connected.R.id.id_underline);
        skipText = (TextView) findViewById(com.skagen.connected.R.id.tv_skip);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    @Override
    protected void updateTabVisibility(int position) {
        // Example: with tabCount 3, position 2 is the last page and shows get-started, while
        // positions 0 and 1 show the tab indicator.
        if (position == (tabCount - 1)) {
            getStartedButton.setVisibility(View.VISIBLE);
            vUnderline.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            getStartedButton.setVisibility(View.GONE);
            vUnderline.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    // Removes the pages whose feature is not supported or not available
    @Override
    protected List<Fragment> filterFragments(List<Fragment> fragments) {
        // Collects the pages to drop; a page may be added twice, and removeAll still just deletes
        // every element equal to any collected one.
        List<Fragment> list = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment instanceof FeatureIntroFragment && !VersionFeatureUtils2.shouldShowSkagenSamUpgrade(this)) {
                list.add(fragment);
                showSkip = true;
            }
            if (fragment instanceof OptionalIntroFragment) {
                if (!VersionFeatureUtils2.isSkagenOrMichaelKorsFeatureSupported()) {
                    showSkip = true;
                    list.add(fragment);
                }
            } else {
                showSkip = true;
            }

        }
        // The caller's list is changed in place, and the same instance is returned.
        fragments.removeAll(list);
        return fragments;
    }
}

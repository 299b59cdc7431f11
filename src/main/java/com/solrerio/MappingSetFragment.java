package com.solrerio;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetRepository;

/**
 * A page of a device's mapping sets; the app component injects the mapping set repository when it
 * is attached. No screen of the first commit shows it.
 */
public class MappingSetFragment extends Fragment {
    public MappingSetRepository mappingSetRepository;

    /**
     * Injection runs after super.onAttach, so mappingSetRepository is set before onCreate and
     * every later lifecycle step.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PortfolioApp.getInstance().getAppComponent().injectMappingSetFragment(this);
    }
}

/*
 * Pairs a view and presenter for the favorite setup screen. The view shows mapping sets, loading,
 * a delete failure and the save state. The presenter handles change checks, reload requests and
 * deletes by set id.
 */
package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

public interface FavoriteSetupContract {
    public interface View extends BaseView<Presenter> {

        void showMappingSets(List<FavoriteMappingSet> sets);

        void showLoading();

        void hideLoading();

        void showDeleteFailed();

        void setSaveEnabled(boolean enabled);
    }

    public interface Presenter extends BasePresenter {

        void onCheckChanges();

        void setNeedsReload(boolean b);

        void onDeleteMappingSet(String mappingSetId);

    }
}

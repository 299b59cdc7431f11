/*
 * Gives fragments a loading dialog that is built on first use and then reused, a way to hide the
 * soft keyboard, and child pages swapped in one of their own containers. Each show or hide method,
 * whatever its name, ends in showLoadingDialog or hideLoadingDialog, and onDestroyView dismisses
 * the dialog before the view goes away.
 */
package com.solrerio;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the app's fragments: a loading dialog, the soft keyboard, and child pages shown in a
 * container of this fragment with a back stack.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until the first showLoadingDialog, then kept and reused for the life of the fragment.
     */
    private ProgressDialog progressDialog;

    public void showLoadingDialog() {
        // Without an attached activity there is no context to build the dialog from, so the call
        // does nothing.
        if (getActivity() == null || isDetached()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            // Back does not close it; it stays until hideLoadingDialog, and it spins without a
            // progress value.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        // Repeated calls while it is already up do nothing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // A call before any show, or a second call, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        hideLoadingDialog();
    }

    public boolean isActive() {
        return isAdded();
    }

    public void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Shows a child page in the given container; the page it replaces goes on the back stack.
     */
    protected void replaceFragment(Fragment fragment, String tag, int containerId) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().replace(containerId, fragment, tag);
        // Only a replace over an existing page goes on the back stack. The first call finds an
        // empty container and adds no entry, so popping can never leave the container blank; the
        // second call finds the first page and adds an entry under tag, and popBackStack brings
        // that page back.
        if (manager.findFragmentById(containerId) != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    protected void popBackStack() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super so a showing dialog does not outlive the view.
        hideLoadingDialog();
        super.onDestroyView();
    }
}

/*
 * Dialog fragment that receives a list through its arguments bundle and inflates a fixed layout as
 * its view.
 */
package com.solrerio;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skagen.connected.R;

import java.util.ArrayList;

public class SelectCountDownCategoryFragment<T> extends DialogFragment {
    private SelectionListener listener;

    public interface SelectionListener {
    }

    /**
     * The list is stored as a Serializable under the SelectCountDownCategory_EXTRA_DATA key. Its
     * elements must be serializable for the bundle to be saved and restored.
     */
    public static <T> SelectCountDownCategoryFragment newInstance(ArrayList<T> arrayListData) {
        SelectCountDownCategoryFragment fragment = new SelectCountDownCategoryFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("SelectCountDownCategory_EXTRA_DATA", arrayListData);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with the dialog's container passed as the parent.
        return inflater.inflate(R.layout.activity_add_count_down, container);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Only stores the listener; SelectionListener declares no methods.
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}

/*
 * Full-screen dialog that lists items with radio-style choice and cancel and save buttons.
 * newInstance puts the items and the starting position into the fragment arguments, and onCreate
 * reads them back before onCreateView builds the list. A row tap updates the adapter's own
 * selection and, through the adapter's click listener, the dialog's selectedPosition, which is
 * reported with onItemSelected. Save reports onRingtoneSelected with that position and then
 * dismisses, and each dismissal reports onDismissed when a listener is set.
 */
package com.solrerio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.portfolio.platform.model.Ringtone;
import com.skagen.connected.R;

import java.util.ArrayList;

public class SelectControlDialog<T> extends BaseDialogFragment {

    private ArrayList<T> items;
    private SelectControlListener listener;
    /**
     * Starts at the argument position and follows row taps; this is the value save reports.
     */
    private int selectedPosition;

    public interface SelectControlListener {
        void onItemSelected(int position);

        void onRingtoneSelected(int position);

        void onDismissed();
    }

    /**
     * The list goes into the Bundle as Serializable, so its elements must be serializable when the
     * arguments are saved.
     */
    public static <T> SelectControlDialog newInstance(ArrayList<T> items, int position) {
        SelectControlDialog<T> dialogFragment = new SelectControlDialog<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SelectControlDialogFragment_EXTRA_DATA", items);
        bundle.putInt("SelectControlDialogFragment_EXTRA_POSITION", position);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1 /* STYLE_NO_TITLE */, android.R.style.Theme_NoTitleBar);
        // Each key is checked first, so a missing position key leaves selectedPosition at 0.
        if (getArguments().containsKey("SelectControlDialogFragment_EXTRA_DATA")) {
            items = (ArrayList<T>) getArguments().getSerializable("SelectControlDialogFragment_EXTRA_DATA");
        }
        if (getArguments().containsKey("SelectControlDialogFragment_EXTRA_POSITION")) {
            selectedPosition = getArguments().getInt("SelectControlDialogFragment_EXTRA_POSITION");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title uses the ringtone string when the first item is a Ringtone, and the control
        // string otherwise, including for an empty list.
        View view = inflater.inflate(R.layout.select_control_dialog_fragment, container);
        ((TextView) view.findViewById(com.skagen.connected.R.id.title)).setText(
                (!items.isEmpty() && items.get(0) instanceof Ringtone) ? R.string.select_ringtone :
                        R.string.select_control);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting before dismiss() keeps the save callback ahead of the dismiss
                // callback.
                if (listener != null) {
                    listener.onRingtoneSelected(selectedPosition);
                }
                dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps its own selection for drawing rows; the dialog's copy is updated
        // through the click listener set below.
        SelectControlAdapter selectControlAdapter = new SelectControlAdapter(items, selectedPosition);
        selectControlAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                if (listener != null) {
                    listener.onItemSelected(selectedPosition);
                }
            }
        });
        recyclerView.setAdapter(selectControlAdapter);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent background and match-parent size let the inflated layout cover the whole
        // screen and draw its own backdrop.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for cancel, save and any other way the dialog closes.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void setListener(SelectControlListener selectControlListener) {
        this.listener = selectControlListener;
    }

    /**
     * Draws each item's toString, with the radio selected and the darker text color only at
     * selectedPosition.
     */
    class SelectControlAdapter extends RecyclerView.Adapter {

        private ArrayList<T> items;
        private int selectedPosition;
        private AdapterView.OnItemClickListener itemClickListener;

        SelectControlAdapter(ArrayList<T> items, int selectedPosition) {
            this.items = items;
            this.selectedPosition = selectedPosition;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ControlViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.select_control_adapter, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ControlViewHolder) holder).nameText.setText(items.get(position).toString());
            ((ControlViewHolder) holder).nameText.setTextColor(ContextCompat.getColor(getContext(), position == selectedPosition ? R.color.tuatara : R.color.quill_gray));
            ((ControlViewHolder) holder).radioImage.setSelected(position == selectedPosition);
            ((ControlViewHolder) holder).radioImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the radio image takes the tap. It stores the position and reports it
                    // with a null AdapterView and the view id as the id, then rebinds all rows so
                    // the previous choice is drawn unselected.
                    selectedPosition = position;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, v, selectedPosition, v.getId());
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        class ControlViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView nameText;
            public ImageView radioImage;

            public ControlViewHolder(View view) {
                super(view);
                rootView = view;
                nameText = (TextView) view.findViewById(com.skagen.connected.R.id.text);
                radioImage = (ImageView) view.findViewById(com.skagen.connected.R.id.radio);
            }
        }
    }
}

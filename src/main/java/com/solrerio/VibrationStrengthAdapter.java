/*
 * Lists vibration strength options as radio rows. The caller supplies the options with
 * setVibrationStrengths. Each row's radio state and title opacity come from the item's isActive
 * flag, and the title text is adjusted by brand. A tap anywhere on the row goes to the listener
 * passed to the constructor, with the row's layout position. The radio button does not take taps
 * itself, so what is shown as selected only changes when the caller updates the items and the rows
 * are bound again.
 */
package com.solrerio;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.VibrationStrength;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class VibrationStrengthAdapter extends RecyclerView.Adapter {
    
    private static final String TAG = VibrationStrengthAdapter.class.getName();
    private OnVibrationSelectedListener listener;
    /**
     * Starts as an empty list so the adapter can be drawn before any data is set. A later setter
     * call may still store null.
     */
    private List<VibrationStrength> vibrationStrengths = new ArrayList<>();
    
    public VibrationStrengthAdapter(OnVibrationSelectedListener onVibrationSelectedListener) {
        listener = onVibrationSelectedListener;
    }
    
    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must refresh
     * it.
     */
    public void setVibrationStrengths(List<VibrationStrength> list) {
        vibrationStrengths = list;
    }
    
    public List<VibrationStrength> getVibrationStrengths() {
        return vibrationStrengths;
    }
    
    public VibrationViewHolder createVibrationViewHolder(ViewGroup viewGroup, int i) {
        return new VibrationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_setting_vibration_strength, viewGroup, false), listener);
    }
    
    /**
     * Returns the RecyclerView default; no stable ids are set up here.
     */
    public long getItemId(int i) {
        return super.getItemId(i);
    }
    
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads it.
        return vibrationStrengths == null ? 0 : vibrationStrengths.size();
    }
    
    /**
     * SKAGEN titles go through BrandTextUtils.formatTitle, KATESPADE titles are lower-cased, and
     * other brands show the raw title. Both alpha branches are written, so a recycled row always
     * ends up at 0.3 or 1.0 to match this item.
     */
    public void bindVibrationStrength(VibrationViewHolder vibrationViewHolder, int index) {
        VibrationStrength vibrationStrength = vibrationStrengths.get(index);
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        if (brand == FossilBrand.SKAGEN) {
            vibrationViewHolder.tvTitle.setText(BrandTextUtils.formatTitle(vibrationStrength.getTitle()));
        } else if (brand == FossilBrand.KATESPADE) {
            vibrationViewHolder.tvTitle.setText(vibrationStrength.getTitle().toLowerCase());
        } else {
            vibrationViewHolder.tvTitle.setText(vibrationStrength.getTitle());
        }
        vibrationViewHolder.radioButton.setChecked(vibrationStrength.isActive());
        if (!vibrationStrength.isActive()) {
            vibrationViewHolder.tvTitle.setAlpha(0.3f);
        } else {
            vibrationViewHolder.tvTitle.setAlpha(1.0f);
        }
    }
    
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindVibrationStrength((VibrationViewHolder) holder, i);
    }
    
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createVibrationViewHolder(viewGroup, i);
    }
    
    public interface OnVibrationSelectedListener {
        void onVibrationSelected(int i);
    }
    
    /**
     * This is an inner class, so each holder keeps a reference to its adapter. Its own listener
     * field hides the adapter's field of the same name.
     */
    public class VibrationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnVibrationSelectedListener listener;
        private AppCompatRadioButton radioButton;
        private RelativeLayout rootLayout;
        private TextView tvTitle;
        
        public VibrationViewHolder(View view, OnVibrationSelectedListener onVibrationSelectedListener) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            radioButton = (AppCompatRadioButton) view.findViewById(R.id.rb_vibration_strength);
            rootLayout.setOnClickListener(this);
            // Making the radio non-clickable sends every tap to the root layout, so selection is
            // always reported through the listener.
            radioButton.setClickable(false);
            listener = onVibrationSelectedListener;
        }
        
        /**
         * The position is read at tap time, so it follows rows that have moved since they were
         * bound.
         */
        public void onClick(View view) {
            if (listener != null) {
                listener.onVibrationSelected(getLayoutPosition());
            }
        }
    }
}

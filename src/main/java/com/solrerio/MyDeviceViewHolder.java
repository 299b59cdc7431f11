/*
 * Holds one row of the device list and opens that device's detail screen when the row is tapped.
 * The constructor finds the row's views and registers the holder as the row's touch listener. On
 * finger-up, it sets MyDevicesActivity.refreshedInResume and puts deviceData into a Bundle under
 * "my_device_data". It then opens DeviceDetailScreenActivity with a transition from
 * itemDetailLayout, or by a plain launch for KATESPADE. deviceData is not assigned here; whatever
 * value it holds at tap time is what gets sent.
 */
package com.solrerio;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DeviceDetailScreenActivity;
import com.portfolio.platform.activity.MyDevicesActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.MyDeviceData;
import com.skagen.connected.R;

public class MyDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
    protected RelativeLayout itemDetailLayout;
    protected ImageView ivDeviceImage;
    protected TextView deviceNameView;
    protected TextView connectedView;
    protected MyDeviceData deviceData;
    protected Activity activity;

    public MyDeviceViewHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
        this.itemDetailLayout = (RelativeLayout) view.findViewById(R.id.rl_item_detail);
        this.ivDeviceImage = (ImageView) view.findViewById(R.id.iv_device_image);
        this.deviceNameView = (TextView) view.findViewById(R.id.tv_device_name);
        this.connectedView = (TextView) view.findViewById(R.id.tv_connected);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Set before the detail screen starts, so the flag is already raised when the list
            // activity resumes.
            MyDevicesActivity.refreshedInResume = true;
            Bundle bundle = new Bundle();
            bundle.putSerializable("my_device_data", deviceData);
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.KATESPADE) {
                CounterAnimationUtils.startActivityWithAnimation(activity, DeviceDetailScreenActivity.class,
                        itemDetailLayout, bundle);
            } else {
                DeviceDetailScreenActivity.launch(activity, bundle);
            }
        }
        // Consuming every event, including ACTION_DOWN, keeps the gesture coming to this listener
        // through ACTION_UP.
        return true;
    }

}

/*
 * Handles a row switch in PermissionActivity's list by requesting that row's permission group. It
 * stores the adapter, view holder, position and the granted state seen at bind time. When
 * triggered it forces the switch on and calls permissionManager.requestPermissionsFor on a
 * PermissionRequest rebuilt from the row's data.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import android.widget.CompoundButton;

import com.bridato.syncdrive.android.model.permission.PermissionRequest;

class PermissionSwitchListener
implements CompoundButton.OnCheckedChangeListener
{
    final PermissionActivity.PermissionAdapter adapter;

    /**
     * Granted state at bind time; onBindViewHolder attaches this listener only when it is false.
     */
    final boolean isPermissionGranted;

    final PermissionActivity.PermissionAdapter.PermissionViewHolder permissionViewHolder;

    final int position;

    PermissionSwitchListener( PermissionActivity.PermissionAdapter permissionAdapter, boolean isPermissionGranted,
            PermissionActivity.PermissionAdapter.PermissionViewHolder permissionViewHolder,
            int position )
    {
        this.adapter = permissionAdapter;
        this.isPermissionGranted = isPermissionGranted;
        this.permissionViewHolder = permissionViewHolder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // CompoundButton updates its checked state before calling this listener, so
        // permissionSwitch.isChecked() equals isChecked here. The block runs whenever the switch
        // becomes checked, and turning it off does nothing. Example: tapping an unchecked row
        // gives isChecked true and a request for that row.
        if
        (
            (
                true == isChecked && false == isPermissionGranted &&
                (
                    this.permissionViewHolder.permissionSwitch.isPressed() ||
                    this.permissionViewHolder.permissionSwitch.isHovered()
                )
            )
            || true == this.permissionViewHolder.permissionSwitch.isChecked()
        )
        {
            // Setting true on a switch that is already checked does not call this listener again.
            this.permissionViewHolder.permissionSwitch.setChecked( true );
            PermissionActivity activity = this.adapter.activity;
            // The request copies the row's permissions, description and title into a new
            // PermissionRequest. It always uses request code 1, whatever code the row was built
            // with.
            PermissionRequest.Builder builder = new PermissionRequest.Builder(1);
            builder.setPermissions(this.adapter.permissions.get(this.position).getPermissions());
            builder.setDescription(this.adapter.permissions.get(this.position).getDescription());
            builder.setTitle(this.adapter.permissions.get(this.position).getTitle());
            activity.permissionManager.requestPermissionsFor(activity, builder.build());
        }

    }

}

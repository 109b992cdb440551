/*
 * A themed dialog built from the alert_dialog layout, with a title, a custom content area and
 * optional positive and negative buttons. Setting a button's text also makes that button visible
 * and routes its click through this dialog's onClick. onClick forwards to the stored listener and
 * then dismisses the dialog unless auto-dismiss has been turned off. The separator between the
 * buttons appears once both are visible, and this is checked whenever either button is set.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tracfone.simple.cloud.R;

public class NabCustomAlertDialogBuilder extends Dialog implements View.OnClickListener {

	private TextView mTitle;
	private FrameLayout mCustom;
	private Button mPositive;
	private Button mNegative;
	private View mSeparator;
	protected DialogInterface.OnClickListener mButtonNegativeListener;
	protected DialogInterface.OnClickListener mButtonPositiveListener;
	protected boolean isDialogCancelable = true;
	private View customViewDialog;
	private LayoutInflater inflater;

	public NabCustomAlertDialogBuilder(Activity activity) {
		super(activity, R.style.AlertDialogStyle);
		setOwnerActivity(activity);

		// inflate the custom dialog layout
		inflater = (LayoutInflater) activity.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so layout_ attributes on the layout's root view are not
		// applied.
		customViewDialog = inflater.inflate(R.layout.alert_dialog, null);

		mTitle = (TextView) customViewDialog.findViewById(R.id.dialog_title);
		mCustom = (FrameLayout) customViewDialog.findViewById(com.tracfone.simple.cloud.R.id.custom);
		mPositive = (Button) customViewDialog.findViewById(R.id.positive);
		mNegative = (Button) customViewDialog.findViewById(R.id.negative);
		mSeparator = customViewDialog.findViewById(R.id.separator);
		setContentView(customViewDialog);

	}

	@Override
	public void onClick(View v) {
		// The listener receives the clicked view's id as its which argument, not
		// DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
		if (v.getId() == R.id.positive) {
			if (mButtonPositiveListener != null)
				mButtonPositiveListener.onClick(this,v.getId());
		} else if (v.getId() == R.id.negative) {
			if (mButtonNegativeListener != null)
				mButtonNegativeListener.onClick(this,v.getId());
		}
		// Dismissal happens after the listener returns, and it happens whether or not a listener
		// was set for that button.
		if(isDialogCancelable){
			this.dismiss();
		}

	}

	/**
	 * Governs only the automatic dismiss after a button click; the Dialog's own cancelable setting
	 * is left untouched.
	 */
	public void setDialogCancelable(boolean isDialogCancelable){
		this.isDialogCancelable =isDialogCancelable;
	}

	public void setNegativeButton(CharSequence text, final OnClickListener listener) {
		mNegative.setText(text);
		mNegative.setOnClickListener(this);
		mNegative.setVisibility(View.VISIBLE);
		mButtonNegativeListener = listener;
		if (mPositive.getVisibility() == View.VISIBLE) {
			mSeparator.setVisibility(View.VISIBLE);
		}
	}

	public void setPositiveButton(int textId, final OnClickListener listener) {
		mPositive.setText(textId);
		mPositive.setOnClickListener(this);
		mPositive.setVisibility(View.VISIBLE);
		mButtonPositiveListener = listener;
		if (mNegative.getVisibility() == View.VISIBLE) {
			mSeparator.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setTitle(int id) {
		mTitle.setText(id);
	}

	/**
	 * Each call adds another child filling the frame; views added earlier are not removed.
	 */
	public void setView(View view) {
		mCustom.addView(view,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setTitle(final CharSequence title) {
		mTitle.setText(title);
	}

	public void setPositiveButton(CharSequence text, final OnClickListener listener) {
		mPositive.setText(text);
		mPositive.setOnClickListener(this);
		mPositive.setVisibility(View.VISIBLE);
		mButtonPositiveListener = listener;
		if (mNegative.getVisibility() == View.VISIBLE) {
			mSeparator.setVisibility(View.VISIBLE);
		}
	}
}

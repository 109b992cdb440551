/*
 * Builds a help screen with steps for disabling and re-enabling the app. It inflates the layout,
 * gives the headings the bold font and the step texts the regular one, and fills placeholders in
 * several texts through the injected PlaceholderHelper. It then asks NabUiUtils whether the app
 * sits in system space. If it does not, headings and steps are rewritten as uninstall and
 * reinstall instructions; if it does, two extra enable steps are shown. The injected fields
 * fontProvider, uiUtils and textFormatter are used without null checks, so they must be set before
 * onCreateView runs.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.tracfone.simple.cloud.R;

public class AppConfigurationFragment extends BaseFragment {
	FontCache fontProvider;
	NabUiUtils uiUtils;
	PlaceholderHelper textFormatter;

	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// No view is built when there is no container, and the fragment then has no UI of its own.
		if (container == null) {
			return null;
		}
		final View view = inflater.inflate(R.layout.app_configuration_setting,
				null);
		final Typeface regularFont = fontProvider
				.getTypeface("RobotoRegular.ttf");
		final Typeface boldFont = fontProvider.getTypeface("RobotoBold.ttf");
		final TextView howToDisable = (TextView) view
				.findViewById(R.id.how_to_disable);
		howToDisable.setTypeface(boldFont);
		final TextView followSteps = (TextView) view
				.findViewById(R.id.followSteps);
		textFormatter.replacePlaceholdersInView(followSteps);
		followSteps.setTypeface(regularFont);

		final TextView appDisableStep4 = (TextView) view
				.findViewById(R.id.app_disable_step_4);
		appDisableStep4.setTypeface(regularFont);

		// views of 'How To Enable" section
		final TextView howToEnable = (TextView) view
				.findViewById(R.id.how_to_enable);
		howToEnable.setTypeface(boldFont);
		final TextView followEnableSteps = (TextView) view
				.findViewById(R.id.followEnableSteps);
		// Only this lookup is null-checked, so the layout may lack this view; every other id
		// looked up here is used directly and must exist in app_configuration_setting.
		if (followEnableSteps != null) {
			textFormatter.replacePlaceholdersInView(followEnableSteps);
			followEnableSteps.setTypeface(regularFont);
		}

		// This text only has its placeholders filled; it keeps the typeface the layout gives it.
		final TextView normalFontSize= (TextView) view.findViewById(R.id.NormalFontSize);
		textFormatter.replacePlaceholdersInView(normalFontSize);
		final TextView appEnableStep1 = (TextView) view
				.findViewById(R.id.app_enable_step_1);
		appEnableStep1.setTypeface(regularFont);
		final TextView appEnableStep2 = (TextView) view
				.findViewById(R.id.app_enable_step_2);
		appEnableStep2.setTypeface(regularFont);

		// These containers are only made visible in the system-space branch; otherwise they keep
		// the visibility set in the layout.
		final LinearLayout appEnableStep3Layout = (LinearLayout) view
				.findViewById(R.id.app_enable_step_3);
		final LinearLayout appEnableStep4Layout = (LinearLayout) view
				.findViewById(R.id.app_enable_step_4);

		final TextView appEnableStep3 = (TextView) view
				.findViewById(R.id.step_3_text);
		appEnableStep3.setTypeface(regularFont);
		final TextView appEnableStep4 = (TextView) view
				.findViewById(R.id.step_4_text);
		appEnableStep4.setTypeface(regularFont);

		final TextView disableAppStep1 = (TextView) view
				.findViewById(R.id.disable_app_step1);
		disableAppStep1.setTypeface(regularFont);

		final TextView disableAppStep2 = (TextView) view
				.findViewById(R.id.disable_app_step2);
		disableAppStep2.setTypeface(regularFont);

		final TextView disableAppStep3 = (TextView) view
				.findViewById(R.id.disable_app_step3);
		disableAppStep3.setTypeface(regularFont);

		// Outside system space the wording switches to uninstall and reinstall. followSteps and
		// followEnableSteps lose the text filled in above and take strings from
		// getPlaceholderString instead, while the typefaces set above stay.
		if (!uiUtils.isAppInSystemSpace(getHostActivity().getApplicationContext())) {
			howToDisable.setText(getString(R.string.how_to_uninstall));
			followSteps.setText(textFormatter.getPlaceholderString(R.string.steps_to_follow_message_2));
			appDisableStep4.setText(getString(R.string.app_uninstall_step_4));
			howToEnable.setText(getString(R.string.how_to_reinstall));
			if (followEnableSteps != null) {
				followEnableSteps.setText(textFormatter.getPlaceholderString(R.string.steps_to_follow_message_reinstall));
			}
			appEnableStep1.setText(textFormatter.getPlaceholderString(R.string.app_reinstall_step_1));
			appEnableStep2.setText(getString(R.string.app_reinstall_step_2));
		} else {
			appEnableStep3Layout.setVisibility(View.VISIBLE);
			appEnableStep4Layout.setVisibility(View.VISIBLE);
		}

		return view;
	}
}

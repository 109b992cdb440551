/*
 * Shows text options as list rows where one row appears selected through a CheckedTextView and a
 * RadioButton. The selection is stored as a mapped value through setSelectedPosition, and getView
 * checks it against mapPosition(position) for each row. Row views are reused through a
 * ContentViewHolder kept in the view's tag.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioButton;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

public class SelectableStringAdapter extends AbstractContextAdapter {

	protected final LayoutInflater inflater;
	/**
	 * Never null once constructed: a null array becomes empty, so getCount returns 0.
	 */
	protected String[] options;
	/**
	 * Parallel to options; it may be null or shorter than options, and then mapPosition falls back
	 * to the row index.
	 */
	private int[] mappedValues;
	/**
	 * Holds a mapped value, not a row index; the initial -1 matches no row unless some mapping
	 * yields -1.
	 */
	private int selectedPosition = -1;
	protected final boolean showCheckMarks;
	private final FontCache typefaceProvider;

	public SelectableStringAdapter (Context cntext,Logger analytics,ApiConfigManager apiConfigManager,FontCache aTypefaceProvider,
									LayoutInflater inflater, String[] options,
									int[] mappedValues, boolean showCheckMarks) {
		super(cntext,analytics);
		this.mappedValues = mappedValues;
		this.options = options;
		if (this.options == null) {
			// Null options also drop any mappedValues that were given, so both arrays stay empty
			// together.
			this.options = new String[] { };
			this.mappedValues = new int[] { };
		}
		typefaceProvider = aTypefaceProvider;
		this.inflater = inflater;
		this.showCheckMarks = showCheckMarks;
	}

	/**
	 * Example: with mappedValues {10, 20}, position 1 gives 20, while position 2 fails the length
	 * check, logs, and gives 2.
	 */
	public int mapPosition(int position) {
		if (mappedValues != null && mappedValues.length > position) {
			return mappedValues[position];
		} else {
			settings.debug("SelectableStringAdapter",
					"be careful, no mapping, just return position");
			return position;
		}
	}

	/**
	 * Returns the label, not the mapped value; with three options, position 5 yields an empty
	 * string.
	 */
	public String getSelectedOptionValue(int position) {
		if (options != null && options.length > position) {
			return options[position];
		} else {
			settings.debug("SelectableStringAdapter",
					"getSelectedMappedOptionValue no item selected");
			return "";
		}
	}

	public void setSelectedPosition(int selectedPos) {
		selectedPosition = selectedPos;
	}

	@Override
	public int getCount() {
		return options.length;
	}

	@Override
	public Object getItem(int position) {
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentViewHolder holder = null;
		CheckedTextView checkTextView = null;

		// A fresh holder is built both for new rows and for recycled views that carry no tag; the
		// check mark is stripped only here, when showCheckMarks is false.
		if (convertView == null || convertView.getTag() == null) {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.selectable_list_item,
						null);
			}

			holder = new ContentViewHolder(convertView);
			CheckedTextView titleView = (CheckedTextView) convertView
					.findViewById(R.id.title);

			if (!showCheckMarks) {
				titleView.setCheckMarkDrawable(null);
			}

			holder.setSelectionView(titleView);
			convertView.setTag(holder);
		}

		ContentViewHolder viewHolder = (ContentViewHolder) convertView
				.getTag();
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radioBtn);

		if (viewHolder != null) {
			if (viewHolder.getSelectionView() != null
					&& viewHolder.getSelectionView() instanceof CheckedTextView) {
				// Text size comes from a float dimension resource and is applied in sp units on
				// every bind.
				TypedValue typedValueFloat = new TypedValue();
				context.getResources().getValue(R.dimen.body_size_float,
						typedValueFloat, true);
				checkTextView = ((CheckedTextView) viewHolder.getSelectionView());
				checkTextView.setText(options[position]);
				checkTextView.setTypeface(typefaceProvider.getTypeface("RobotoRegular.ttf"));
				checkTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, typedValueFloat.getFloat());
			}

			// Checked state is written for every row. Without a mapping for the row, its position
			// is compared instead.
			if (selectedPosition == mapPosition(position)) {
				// Example: a selected value of 20 with mappedValues {10, 20} checks row 1 and
				// clears row 0.
				checkTextView.setChecked(true);
                radioButton.setChecked(true);
			} else {
				checkTextView.setChecked(false);
                radioButton.setChecked(false);
			}
		}

		return convertView;
	}

}

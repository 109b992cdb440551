/*
 * Builds a two-page picker from a pager adapter, a tab strip, a sort radio group and a done
 * button, all wired in onCreate. The checked radio button id is itself the sort type. It arrives
 * as an intent extra, preselects a radio button, and is pushed to each tab fragment that exists
 * when the choice changes. Done merges the selected tokens of both tabs, drops duplicates, and
 * returns them as the result before finishing.
 */
package com.elsadex.spa.verizonsdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.elsadex.spa.verizonsdk.imagepicker.ImagePicker;
import com.elsadex.spa.verizonsdk.imagepicker.ImagePickerFragment;
import com.elsadex.spa.verizonsdk.imagepicker.PickerPagerAdapter;
import com.elsadex.spa.verizonsdk.imagepicker.ToolbarSetup;
import com.google.android.material.tabs.TabLayout;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;

/**
 * Hosts the cloud image picker: a tab of all cloud photos and a tab of the print albums, each an
 * ImagePickerFragment, sorted by the order chosen for both. Done returns the content tokens picked
 * in either tab in EXTRA_SELECTED_TOKENS; back leaves without a result.
 */
public class VerizonCloudImagePickerActivity extends AppCompatActivity {
    public static final String EXTRA_SELECTED_TOKENS = "EXTRA_SELECTED_TOKENS";

    private PickerPagerAdapter pagerAdapter;
    private TextView noImagesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verizon_cloud_image_picker);
        ToolbarSetup.setupToolbar(this, (Toolbar) findViewById(R.id.verizon_cloud_toolbar), ImagePicker.brandingInfo,
                getString(R.string.print_folder_select_photos), false, true, true);
        noImagesView = findViewById(R.id.no_images_view);

        // Without the extra, the radioDateTaken button id is used, so a caller passing nothing
        // gets date-taken order in both tabs; any value passed should be a radio button id of
        // sort_options.
        int sortType = getIntent().getIntExtra("EXTRA_IMAGE_PICKER_SORT_TYPE", R.id.radioDateTaken);
        // The same sort type is given for both tabs; 2 is the page count, which the loops below
        // and the two getTabAt calls rely on.
        pagerAdapter = new PickerPagerAdapter(getSupportFragmentManager(), 2, sortType, sortType);
        ViewPager pager = findViewById(R.id.verizon_cloud_pager);
        pager.setAdapter(pagerAdapter);
        TabLayout tabs = findViewById(R.id.tablayout);
        tabs.setupWithViewPager(pager);
        // Tabs exist only after setupWithViewPager has read the adapter, so the titles are set
        // after that call.
        tabs.getTabAt(0).setText(R.string.cloud_photos_tab);
        tabs.getTabAt(1).setText(R.string.print_album_tab);

        RadioGroup sortOptions = findViewById(R.id.sort_options);
        sortOptions.check(sortType);
        sortOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tab whose page has not been created yet returns null and is skipped here.
                for (int i = 0; i < 2; i++) {
                    ImagePickerFragment tab = getTabFragment(i);
                    if (tab != null) {
                        tab.setSortType(checkedId);
                    }
                }
            }
        });

        findViewById(R.id.verizon_cloud_done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> tokens = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    ImagePickerFragment tab = getTabFragment(i);
                    // A null token list is treated as nothing selected in that tab.
                    if (tab != null && tab.getSelectedTokens() != null) {
                        for (String token : tab.getSelectedTokens()) {
                            // The contains check keeps first-seen order and drops tokens picked in
                            // both tabs, e.g. A,B in tab 0 and B,C in tab 1 give A,B,C.
                            if (!tokens.contains(token)) {
                                tokens.add(token);
                            }
                        }
                    }
                }
                // When nothing was picked, an empty list is still returned with RESULT_OK.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_TOKENS, tokens));
                finish();
            }
        });
    }

    /** The fragment of a tab, null until its page has been created. */
    public ImagePickerFragment getTabFragment(int index) {
        return (ImagePickerFragment) pagerAdapter.getFragment(index);
    }

    /**
     * The view is looked up once in onCreate; before that this returns null.
     */
    public TextView getNoImagesView() {
        return noImagesView;
    }
}

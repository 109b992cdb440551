/*
 * Shows one item's title and its key/value details as a read-only list in a full-screen,
 * dialog-style screen, and closes when the positive button is pressed. The ItemDetails comes from
 * the intent extra "response_singular". Its title fills the DialogTitle, and each details entry
 * becomes a row map with "header" and "detail" keys. A SimpleAdapter subclass binds those rows
 * itself in getView, using the injected inflater and fontProvider, so both fields must be set
 * before the list draws.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.filedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.gui.activities.InjectableActivity;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.tracfone.simple.cloud.R;

import app.details.ItemDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DetailsActivity extends InjectableActivity implements View.OnClickListener {

    /**
     * Set by DetailsActivityMembersInjector. getView uses it to inflate a row only when the list
     * offers no recycled view.
     */
    LayoutInflater inflater;

    /**
     * Also injected. Supplies the RobotoRegular.ttf typeface that is applied to both text views of
     * every row.
     */
    FontCache fontProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        setContentView(R.layout.file_details_layout);
        ListView listView = (ListView)findViewById(R.id.file_details_list);
        
        
        // The intent must carry an ItemDetails under "response_singular". Without it, details is
        // null and getTitle() throws.
        ItemDetails details = getIntent().getParcelableExtra("response_singular");
        String file = details.getTitle();
        DialogTitle title   = (DialogTitle) findViewById(R.id.dialog_title);
        title.setTitleText(file);

        
        // Final so the anonymous adapter below can read it. Rows keep the iteration order of the
        // details map.
        final ArrayList<HashMap<String,String>> rows = new ArrayList<HashMap<String,String>>();
        for(Map.Entry<String, String> entrySet : ((ItemDetails) getIntent().getParcelableExtra("response_singular")).getDetails().entrySet()){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("header", entrySet.getKey());
            map.put("detail", entrySet.getValue());
            rows.add(map);
        }
        
        
        // The from/to arrays pair "header" with text1 and "detail" with text2, but the getView
        // override below does its own binding with the same keys.
        listView.setAdapter(new SimpleAdapter(this, rows, R.layout.file_details_row, new String [] {"header", "detail"}, new int [] {R.id.text1, com.tracfone.simple.cloud.R.id.text2}) {

            // Both overrides return false, so no row can be selected or clicked and the list is
            // display-only.
            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }
            
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if(convertView == null){
                    convertView = inflater.inflate(R.layout.file_details_row, null);
                }
                
                TextView header = (TextView) convertView.findViewById(R.id.text1);
                // Typefaces are reapplied on every bind, recycled rows included.
                header.setTypeface(fontProvider.getTypeface("RobotoRegular.ttf"));
                
                header = (TextView) convertView.findViewById(com.tracfone.simple.cloud.R.id.text2);
                header.setTypeface(fontProvider.getTypeface("RobotoRegular.ttf"));
                
                ((TextView) convertView.findViewById(R.id.text1)).setText(rows.get(position).get("header").toString());
                ((TextView) convertView.findViewById(com.tracfone.simple.cloud.R.id.text2)).setText(rows.get(position).get("detail").toString());
                
                return convertView;
            }
        });

        final DialogButtons buttons = (DialogButtons) findViewById(R.id.buttons);
        // Pressing the positive button calls onClick, which finishes the activity.
        buttons.setPositiveListener(this);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

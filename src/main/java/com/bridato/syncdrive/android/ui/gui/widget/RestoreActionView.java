/*
 * Presents the restore selection screen. It inflates the restore_action layout and keeps, for each
 * of six data classes (photos, videos, music, documents, messages, calls), a details text, an
 * estimate text and a checkbox, plus the total size, space remaining, info text and a time-range
 * spinner. Callers push text, checked and enabled states in through setters and read the choices
 * back through the is...Checked and count methods. Each estimate and checked-state setter also
 * writes a content description built from string resources, so screen readers name the data class
 * and its state.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.restore.TimeRangeAdapter;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreActionFragment;
import com.minonia.android.features.restore.RestoreRequest;
import com.tracfone.simple.cloud.R;

import java.util.List;

public class RestoreActionView extends FrameLayout 
{
    private TextView photoDetails;
    private TextView photoEstimates;
    private CheckBox photoCheckbox;
    private TextView videoDetails;
    private TextView videoEstimates;
    private CheckBox videoCheckbox;
    private TextView musicDetails;
    private TextView musicEstimates;
    private CheckBox musicCheckbox;
    private TextView documentsDetails;
    private TextView documentsEstimates;
    private CheckBox documentsCheckbox;
    private TextView messagesDetails;
    private TextView messagesEstimates;
    private CheckBox messagesCheckbox;
    private TextView callsDetails;
    private TextView callsEstimates;
    private CheckBox callsCheckbox;
    private TextView totalSizeDetails;
    private TextView spaceRemainingDetails;
    private TextView restoreActionInfo;
    private Spinner timeRangeSpinner;
    /**
     * Created by the first setupTimeRangeSpinner call; while it is non-null, later calls to that
     * method return at once.
     */
    private TimeRangeAdapter timeRangeAdapter;
    private LayoutInflater inflater;

    public RestoreActionView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes are not applied; addView
        // then gives it FrameLayout's default params, which fill this view.
        View actionView = inflater.inflate(R.layout.restore_action, null);
        // Every view looked up here must exist in restore_action, since the setters use these
        // fields without null checks.
        photoDetails = (TextView)actionView.findViewById(R.id.photo_details);
        photoEstimates = (TextView)actionView.findViewById(R.id.photo_estimates_info);
        photoCheckbox = (CheckBox)actionView.findViewById(R.id.photo_checkbox);
        videoDetails = (TextView)actionView.findViewById(R.id.video_details);
        videoEstimates = (TextView)actionView.findViewById(R.id.video_estimates_info);  
        videoCheckbox = (CheckBox)actionView.findViewById(R.id.video_checkbox);
        musicDetails = (TextView)actionView.findViewById(R.id.music_details); 
        musicEstimates = (TextView)actionView.findViewById(R.id.music_estimates_info);
        musicCheckbox = (CheckBox)actionView.findViewById(R.id.music_checkbox);
        documentsDetails = (TextView)actionView.findViewById(R.id.documents_details);
        documentsEstimates = (TextView)actionView.findViewById(R.id.documents_estimates_info);
        documentsCheckbox = (CheckBox)actionView.findViewById(R.id.documents_checkbox);
        messagesDetails = (TextView)actionView.findViewById(R.id.messages_details);
        messagesEstimates = (TextView)actionView.findViewById(R.id.messages_estimates_info);
        messagesCheckbox = (CheckBox)actionView.findViewById(R.id.messages_checkbox);
        callsDetails = (TextView)actionView.findViewById(R.id.calls_details);
        callsEstimates = (TextView)actionView.findViewById(R.id.calls_estimates_info);
        callsCheckbox = (CheckBox)actionView.findViewById(R.id.calls_checkbox);
        totalSizeDetails = (TextView)actionView.findViewById(R.id.total_size_details);
        spaceRemainingDetails = (TextView)actionView.findViewById(R.id.estimate_space_remaining_details);
        restoreActionInfo = (TextView)actionView.findViewById(R.id.restore_action_info);
        timeRangeSpinner = (Spinner)actionView.findViewById(R.id.messages_restore_time_range_spinner);
        addView(actionView);
    }

    public void setMusicDetails(CharSequence details)
    {
        musicDetails.setText(details);
    }
    
    public void setMusicEstimates(CharSequence estimates)
    {
        musicEstimates.setText(estimates);
        // The same estimate is also formatted with the data class name into the spoken
        // description, so a screen reader announces which class the figure belongs to; the other
        // estimate setters follow this pattern.
        String content = getResources().getString(R.string.estimated,
        		getResources().getString(R.string.dataclass_musics), estimates);
        musicEstimates.setContentDescription(content);
    }
    
    public void setPhotoSelected(boolean isChecked)
    {
        photoCheckbox.setChecked(isChecked);
        // The checked state and its description are set together, so the description always reads
        // selected or unselected to match the box.
        String content = isChecked ? getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_photos)) : getResources().getString(R.string.unselected, getResources().getString(R.string.dataclass_photos));
        photoCheckbox.setContentDescription(content);
    }
    
    /**
     * Disabling leaves the checked state as it is, so a box that is disabled but checked still
     * counts in getSelectedCount.
     */
    public void setPhotoEnabled(boolean isEnabled)
    {
        photoCheckbox.setEnabled(isEnabled);
    }
    
    public void setPhotoDetails(CharSequence details)
    {
        photoDetails.setText(details);
    }
    
    public void setPhotoEstimates(CharSequence estimates)
    {
        photoEstimates.setText(estimates);
        String content = getResources().getString(R.string.estimated, getResources().getString(R.string.dataclass_photos), estimates);
        photoEstimates.setContentDescription(content);
    }
    
    /**
     * plentyRoom switches the info text between the normal and the warning message and gives it
     * and the space-remaining text the matching color, resolved against the activity's theme.
     */
    public void updateInfoStyle(boolean plentyRoom, Activity activity) 
    {
        if (plentyRoom)
        {
            restoreActionInfo.setText(R.string.restore_action_info);
            restoreActionInfo.setTextColor(getResources().getColor(R.color.default_font,activity.getTheme()));
            spaceRemainingDetails.setTextColor(getResources().getColor(R.color.default_font,activity.getTheme()));
        } else 
        {
            restoreActionInfo.setText(R.string.restore_warning_info);
            restoreActionInfo.setTextColor(getResources().getColor(R.color.restore_estimates_space,activity.getTheme()));
            spaceRemainingDetails.setTextColor(getResources().getColor(R.color.restore_estimates_space,activity.getTheme()));
        }
    }
    
    /**
     * Runs only once per view. If the adapter already exists, the call returns at once and ignores
     * the new list, flag and selection. The fragment serves as both the item-selected listener and
     * the touch listener. Because the item listener is attached before the adapter and the
     * selection, the fragment may also be told of the initial selection.
     */
    public void setupTimeRangeSpinner(Activity activity, List<RestoreRequest> restoreRequestList, boolean localSharingEnabled, int selection, RestoreActionFragment actionFragment)
    {
        if (timeRangeAdapter != null)
        {
            return;
        }
        timeRangeAdapter = new TimeRangeAdapter(activity, restoreRequestList, localSharingEnabled);
        timeRangeAdapter.setDropDownViewResource(R.layout.restore_time_range_spinner_dropdown_item);
        timeRangeAdapter.setDropDownViewTheme(activity.getTheme());
        timeRangeSpinner.setOnItemSelectedListener(actionFragment);
        timeRangeSpinner.setAdapter(timeRangeAdapter);
        // The selection is applied after setAdapter because it is an index into that adapter's
        // items.
        timeRangeSpinner.setSelection(selection);
        // The touch listener is set on the spinner itself, so the fragment sees touches on it
        // before the spinner's own handling.
        timeRangeSpinner.setOnTouchListener(actionFragment);
    }
    
    public void setTotalSizeDetails(CharSequence details)
    {
        totalSizeDetails.setText(details);
    }
    
    public void setVideoSelected(boolean isChecked)
    {
        videoCheckbox.setChecked(isChecked);
        String content = isChecked ? getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_videos)) : getResources().getString(R.string.unselected, getResources().getString(R.string.dataclass_videos));
        videoCheckbox.setContentDescription(content);
    }
    
    public void setVideoEnabled(boolean isEnabled)
    {
        videoCheckbox.setEnabled(isEnabled);
    }
    
    public void setVideoDetails(CharSequence details)
    {
        videoDetails.setText(details);
    }
    
    public void setVideoEstimates(CharSequence estimates)
    {
        videoEstimates.setText(estimates);
        String content = getResources().getString(R.string.estimated, getResources().getString(R.string.dataclass_videos), estimates);
        videoEstimates.setContentDescription(content);
    }    
    
    /**
     * Counts checked boxes among the six data classes, giving 0 to 6, whether or not each box is
     * enabled; for example, photos and calls checked give 2.
     */
    public int getSelectedCount()
    {
        int count = 0;
        if(photoCheckbox.isChecked())
        {
            count++;
        }
        if(videoCheckbox.isChecked())
        {
            count++;
        }
        if(musicCheckbox.isChecked())
        {
            count++;
        }
        if(documentsCheckbox.isChecked())
        {
            count++;
        }
        if(messagesCheckbox.isChecked())
        {
            count++;
        }
        if(callsCheckbox.isChecked())
        {
            count++;
        }
        return count;
    }
    
    /**
     * Counts enabled boxes, giving 0 to 6, whatever their checked state.
     */
    public int getEnabledCount()
    {
        int count = 0;
        if(photoCheckbox.isEnabled())
        {
            count++;
        }
        if(videoCheckbox.isEnabled())
        {
            count++;
        }
        if(musicCheckbox.isEnabled())
        {
            count++;
        }
        if(documentsCheckbox.isEnabled())
        {
            count++;
        }
        if(messagesCheckbox.isEnabled())
        {
            count++;
        }
        if(callsCheckbox.isEnabled())
        {
            count++;
        }
        return count;
    }
    
    /**
     * setMessagesEstimates makes the estimate visible again.
     */
    public void hideMessagesEstimates()
    {
        messagesEstimates.setVisibility(View.GONE);
    }
    
    public boolean isCallsChecked()
    {
        return callsCheckbox.isChecked();
    }
    
    public boolean isDocumentsChecked()
    {
        return documentsCheckbox.isChecked();
    }
    
    public boolean isMessagesChecked()
    {
        return messagesCheckbox.isChecked();
    }
    
    public boolean isMusicChecked()
    {
        return musicCheckbox.isChecked();
    }
    
    public boolean isPhotoChecked()
    {
        return photoCheckbox.isChecked();
    }
    
    public boolean isVideoChecked()
    {
        return videoCheckbox.isChecked();
    }
    
    public void setCallsSelected(boolean isChecked)
    {
        callsCheckbox.setChecked(isChecked);
        // The calls box is described with the connections-calls label, while setCallsEstimates
        // uses the plain calls label.
        String content = isChecked ? getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_connections_calls)) : getResources().getString(R.string.unselected, getResources().getString(R.string.dataclass_connections_calls));
        callsCheckbox.setContentDescription(content);
    }
    
    public void setCallsEnabled(boolean isEnabled)
    {
        callsCheckbox.setEnabled(isEnabled);
    }
    
    public void setCallsDetails(CharSequence details)
    {
        callsDetails.setText(details); 
    }
    
    public void setCallsEstimates(CharSequence estimates) 
    {
        callsEstimates.setText(estimates);
        String content = getResources().getString(R.string.estimated, getResources().getString(R.string.dataclass_calls), estimates);
        callsEstimates.setContentDescription(content);
    }
    
    /**
     * One listener is shared by all six boxes, so it has to tell them apart by the view passed to
     * onClick or ask the is...Checked methods.
     */
    public void setOnCheckboxClickListener(OnClickListener listener)
    {
        photoCheckbox.setOnClickListener(listener);
        videoCheckbox.setOnClickListener(listener);
        musicCheckbox.setOnClickListener(listener);
        documentsCheckbox.setOnClickListener(listener);
        messagesCheckbox.setOnClickListener(listener);
        callsCheckbox.setOnClickListener(listener);
    } 
    
    /**
     * A click toggles a box's checked state but not its description. Passing each box its current
     * state back through its setter rebuilds the selected or unselected descriptions without
     * changing any state.
     */
    public void refreshCheckboxes()
    {
        setPhotoSelected(photoCheckbox.isChecked());
        setVideoSelected(videoCheckbox.isChecked());
        setMusicSelected(musicCheckbox.isChecked());
        setDocumentsSelected(documentsCheckbox.isChecked());
        setMessagesSelected(messagesCheckbox.isChecked());
        setCallsSelected(callsCheckbox.isChecked());
    }

    public void setDocumentsSelected(boolean isChecked)
    {
        documentsCheckbox.setChecked(isChecked);
        String content = isChecked ? getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_docs)) : getResources().getString(R.string.unselected, getResources().getString(R.string.dataclass_docs));
        documentsCheckbox.setContentDescription(content);
    }

    public void setDocumentsEnabled(boolean isEnabled)
    {
        documentsCheckbox.setEnabled(isEnabled);
    }
    
    public void setDocumentsDetails(CharSequence details)
    {
        documentsDetails.setText(details);
    }
    
    public void setDocumentsEstimates(CharSequence estimates)
    {
        documentsEstimates.setText(estimates);
        String content = getResources().getString(R.string.estimated, getResources().getString(R.string.dataclass_docs), estimates);
        documentsEstimates.setContentDescription(content);
    }
    
    /**
     * Only the text is set here; updateInfoStyle gives this view its color.
     */
    public void setSpaceRemainingDetails(CharSequence spaceLeft)
    {
        spaceRemainingDetails.setText(spaceLeft);
    }

    public void setMessagesSelected(boolean isChecked)
    {
        messagesCheckbox.setChecked(isChecked);
        String content = isChecked ? getResources().getString(R.string.selected, getResources().getString(R.string.dataclass_messages)) : getResources().getString(R.string.unselected, getResources().getString(R.string.dataclass_messages));
        messagesCheckbox.setContentDescription(content);
    }
    
    public void setMessagesEnabled(boolean isEnabled)
    {
        messagesCheckbox.setEnabled(isEnabled);
    }
    
    public void setMessagesDetails(CharSequence details)
    {
        messagesDetails.setText(details);
    }
    
    public void setMessagesEstimates(CharSequence estimates)
    {
        messagesEstimates.setText(estimates);
        String content = getResources().getString(R.string.estimated, getResources().getString(R.string.dataclass_messages), estimates);
        messagesEstimates.setContentDescription(content);
        // Setting an estimate undoes any earlier hideMessagesEstimates; no other estimate setter
        // changes visibility.
        messagesEstimates.setVisibility(View.VISIBLE);
    }

    public void setMusicSelected(boolean isChecked)
    {
        musicCheckbox.setChecked(isChecked);
        // The music box is described with the songs checkbox label, not the music data class label
        // that setMusicEstimates uses.
        String content = isChecked ? getResources().getString(R.string.selected, getResources().getString(R.string.Content_label_checkbox_songs)): getResources().getString(R.string.unselected, getResources().getString(R.string.Content_label_checkbox_songs));
        musicCheckbox.setContentDescription(content);
    }
    
    public void setMusicEnabled(boolean isEnabled)
    {
       musicCheckbox.setEnabled(isEnabled);
    }
}

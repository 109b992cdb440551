package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tracfone.simple.cloud.R;

/**
 * Asks for a new story title in a dialog titled by the "dialog_title" extra. Saving returns
 * RESULT_OK with the "RenamedStoryID" it was started with and the "NewStoryTitle"; the caller
 * renames the story (request code 13). Cancelling returns RESULT_CANCELED.
 */
public class RenameStoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String storyId = getIntent().getStringExtra("RenamedStoryID");
        final EditText titleInput = new EditText(this);
        titleInput.setSingleLine(true);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra("dialog_title"))
                .setView(titleInput)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel, (d, which) -> finish())
                .setOnCancelListener(d -> finish())
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String title = titleInput.getText().toString().trim();
            if (title.isEmpty()) {
                // The dialog stays open until a title is entered or it is cancelled.
                Toast.makeText(this, R.string.warning_not_valid_story_name, Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("RenamedStoryID", storyId).putExtra("NewStoryTitle", title));
            dialog.dismiss();
            finish();
        }));
        dialog.show();
    }
}

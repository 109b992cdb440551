/*
 * Mutable holder pairing an ImageView with a position, a count and playlist parameters; it only
 * stores and returns them, without any checks.
 */
package app.details;

import android.widget.ImageView;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;

public class PlaylistItemHolder {
    private ImageView imageView;

    /**
     * Position and count stay 0, and the view and parameters stay null, until their setters are
     * called.
     */
    private int position;

    private int count;
    
    private PlaylistDefinitionParameters playlistParameters;

    public int getPosition() {
        return position;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getCount() {
        return count;
    }

    public PlaylistDefinitionParameters getPlaylistParameters() {
        return playlistParameters;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPlaylistParameters(PlaylistDefinitionParameters playlistParameters) {
        this.playlistParameters = playlistParameters;
    }
}

/*
 * Checks that the graph's RemoteDescriptionFactory turns a shared playlist resource into a group
 * item whose class follows the playlist's subtype. Audio gives song groups, image gives picture
 * albums, and video gives video collections. The factory and the PlaylistMatcher both come from
 * CloudClient.graph, and every call passes the same share id and flag, so the subtype is the only
 * input that changes.
 */
package com.bridato.syncdrive.android.model.description.helpers;

import static org.junit.Assert.assertEquals;

import com.bridato.syncdrive.android.model.cs.dto.Link;
import com.bridato.syncdrive.android.model.cs.dto.PlaylistMatcher;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.ShareResourceDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.CloudClient;

/** The items the object graph's RemoteDescriptionFactory makes of a share's resources. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDescriptionFactoryTest {
    /**
     * Builds a playlist resource that differs between calls only in its subtype. The type, name,
     * uid, location and single link are fixed values the factory receives each time.
     */
    private static ShareResourceDescriptionItem playlist(String subType) {
        ShareResourceDescriptionItem item = new ShareResourceDescriptionItem();
        item.setType("playlist");
        item.setSubType(subType);
        item.setName("Holiday");
        item.setUid("p1");
        item.setLocation("/playlists/p1");
        item.setLinks(Collections.singletonList(new Link("dvext", "https://share.example/dvext")));
        return item;
    }

    @Test
    public void eachSharedPlaylistBecomesAGroupOfItsOwnKind() throws Exception {
        RemoteDescriptionFactory factory = CloudClient.<RemoteDescriptionFactory>graph("remoteDescriptionFactoryProvider").get();
        PlaylistMatcher matcher = CloudClient.<PlaylistMatcher>graph("playlistMatcherProvider").get();
        // The exact class is compared, not an instanceof check, so a subclass of the expected item
        // would also fail.
        assertEquals(SongGroupsDescriptionItem.class, factory.createShareDescriptionItem("s1", true, playlist("audio"), matcher).getClass());
        assertEquals(PictureAlbumsDescriptionItem.class, factory.createShareDescriptionItem("s1", true, playlist("image"), matcher).getClass());
        assertEquals(VideoCollectionsDescriptionItem.class, factory.createShareDescriptionItem("s1", true, playlist("video"), matcher).getClass());
    }
}

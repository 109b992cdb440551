// A stand-in for the app's cloud (the data vault with its upload, content and thumbnail hosts), for runs on this machine.
package localserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The configuration files and sign-in of SignInServer, and on the same address the cloud: a
 * CloudStore (the users' repositories, folders and files, contents in the folder given, usage
 * against the quota given) and the areas that answer the app's calls from it, each area one file.
 * A call goes to the areas in the order registered here; the first that answers (not null) gives
 * the response, and a call no area takes goes on to SignInServer. A new area implements Area and
 * is added to the list below.
 */
public class CloudServer extends SignInServer {

    private final CloudStore store;
    private final List<Area> areas = new ArrayList<>();
    private final PrintShopArea printShop;
    private final FamilyShareArea familyShares;
    private final ProfileArea profiles = new ProfileArea();
    private final NabSyncArea contacts = new NabSyncArea(this::lcidOfToken);

    public CloudServer(String host, int port, File root, File contents, long quota) {
        super(host, port, root);
        store = new CloudStore(contents, quota);
        areas.add(new MaintenanceArea());
        areas.add(new RepositoriesArea(store));
        areas.add(new UploadArea(store));
        areas.add(new DownloadArea(store));
        areas.add(new SyncFeedArea(store));
        areas.add(new FileOpsArea(store));
        areas.add(new TrashArea(store));
        areas.add(new AccountArea(store));
        areas.add(new MediaArea(store));
        areas.add(new PushRegistrationArea());
        areas.add(new FeedbackArea());
        areas.add(new AlbumsArea(store));
        areas.add(new SystemAttrArea(store));
        areas.add(new FileDetailsArea(store));
        TaggingArea tagging = new TaggingArea(store);
        areas.add(tagging);
        areas.add(new SearchArea(store, tagging));
        areas.add(new EnrollmentArea());
        areas.add(new NabArea(store, this::lcidOfToken));
        areas.add(new NabDeviceArea(this::lcidOfToken));
        areas.add(contacts);
        // a copy into a family share is the share's; other copies are the plain repository's
        areas.add(familyShares = new FamilyShareArea(store, this));
        areas.add(new CopyArea(store));
        areas.add(printShop = new PrintShopArea(root));
        areas.add(new MessagesArea());
        areas.add(new MusicSearchArea(new File(root.getParentFile(), "music-search/catalog.json")));
        areas.add(new SlideshowMusicArea(new File(root.getParentFile(), "slideshow-music")));
        areas.add(new ShareLinksArea(store));
        areas.add(profiles);
    }

    public CloudStore getStore() {
        return store;
    }

    public PrintShopArea getPrintShop() {
        return printShop;
    }

    /** The family shares the cloud holds. */
    public FamilyShareArea getFamilyShares() {
        return familyShares;
    }

    /** The contacts the devices synced. */
    public NabSyncArea getContacts() {
        return contacts;
    }

    /** The users' profiles. */
    public ProfileArea getProfiles() {
        return profiles;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        for (Area area : areas) {
            Response response = area.serve(session, path);
            if (response != null) {
                requested.add(path);
                return response;
            }
        }
        return super.serve(session);
    }
}

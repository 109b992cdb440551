package app.details;

import com.bridato.syncdrive.android.model.localcache.DescriptionView;

/**
 * A DescriptionView that opens the items it visits; DescriptionFilesVisitor is one.
 */
public interface DescriptionVisitor extends DescriptionView {
}

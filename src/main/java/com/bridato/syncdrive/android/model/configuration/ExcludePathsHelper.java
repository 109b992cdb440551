/*
 * Decides whether a local file should be left out for one of four content types, using include
 * rules, exclude rules and a file-size check. Rules are built lazily: the first isExcluded call,
 * or an explicit loadRules, reads include paths from BackupPathHelper for pictures and videos and
 * from ApiConfigManager for music and documents, exclude masks from ApiConfigManager, and storage
 * roots from DataStorage. Each mask string becomes a PathRule whose kind depends on its form:
 * "//..." is anchored at each storage root, "*." gives a suffix rule and anything else a substring
 * rule. isExcluded lowercases the path and applies include rules, then exclude rules, then the
 * size limit. Both public methods are synchronized on the instance, so the rule lists are never
 * rebuilt while being read.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExcludePathsHelper {

    private final Logger logger;
    private final ApiConfigManager apiConfig;
    private final FileTransferController fileTransferController;
    private final DataStorage dataStorage;
    /**
     * Holds one RuleSet per ContentType, all created in the constructor, so the lookups in
     * isExcluded and addRulesForContentType never get null.
     */
    private final HashMap<ContentType, RuleSet> rulesByType;
    private BackupPathHelper backupPathHelper;
    /**
     * False until loadRules has run; calling loadRules again rebuilds every list from the current
     * settings.
     */
    private boolean initialized;

    public ExcludePathsHelper(Logger log, StorageDirectories storageLocator, ApiConfigManager apiConfig,
                              FileTransferController fileFilter, BackupPathHelper backupPathHelper,
                              DataStorage dataStorage) {
        logger = log;
        this.apiConfig = apiConfig;
        fileTransferController = fileFilter;
        this.backupPathHelper = backupPathHelper;
        this.dataStorage = dataStorage;
        rulesByType = new HashMap<>();
        for(ContentType type : ContentType.values()) {
            rulesByType.put(type, new RuleSet());
        }
    }

    /**
     * Clears result first, so a reload replaces the rules rather than adding to them. Roots are
     * joined to masks with no separator; for example, with roots "/a/" and "/b/", "//dcim/." gives
     * directory rules "/a/dcim/" and "/b/dcim/", "//tmp" gives prefix rules "/a/tmp" and "/b/tmp",
     * "*.jpg" gives suffix ".jpg" and "cache" gives contains "cache".
     */
    private void parseRules(List<PathRule> result, boolean include, String[] rootPaths, String[] masks) {
        result.clear();
        if(masks == null || masks.length <= 0) {
            return;
        }
        for(String mask : masks) {
            if(TextUtils.isEmpty(mask)) {
                continue;
            }
            if(mask.startsWith("//")) {
                // this mask needs to be applied to each of the root paths
                if(rootPaths == null || rootPaths.length <= 0) {
                    // Root-anchored masks are dropped when there are no storage roots.
                    continue;
                }
                boolean error = false;
                boolean isDirectoryMask = mask.endsWith("/.");
                try {
                    if(isDirectoryMask) {
                        // remove leading '//' and trailing '.'
                        mask = mask.substring(2, mask.length() - 1);
                    } else {
                        // only remove leading '//'
                        mask = mask.substring(2);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    error = true;
                }
                if(!error) {
                    for(String prefix : rootPaths) {
                        PathRule rule;
                        if(include) {
                            if(isDirectoryMask) {
                                rule = new DirectoryIncludeRule(prefix + mask);
                            } else {
                                rule = new PrefixIncludeRule(prefix + mask);
                            }
                        } else {
                            if(isDirectoryMask) {
                                rule = new DirectoryExcludeRule(prefix + mask);
                            } else {
                                rule = new PrefixExcludeRule(prefix + mask);
                            }
                        }
                        // Duplicates, such as those from two identical roots, are skipped through
                        // PathRule.equals; suffix and contains rules are added below without this
                        // check.
                        if(!result.contains(rule)) {
                            result.add(rule);
                        }
                    }
                } else {
                    logger.debug("ExcludePathsHelper", " - could not add rule for: %s", mask);
                }
            } else {
                PathRule rule;
                // "*.jpg" keeps ".jpg"; a mask like "*jpg" without the dot goes to the contains
                // branch with its asterisk kept as a literal.
                if(mask.startsWith("*.")) {
                    // only remove leading '*'
                    mask = mask.substring(1);
                    if(include) {
                        rule = new SuffixIncludeRule(mask);
                    } else {
                        rule = new SuffixExcludeRule(mask);
                    }
                } else {
                    if(include) {
                        rule = new ContainsIncludeRule(mask);
                    } else {
                        rule = new ContainsExcludeRule(mask);
                    }
                }
                result.add(rule);
            }
        }
    }

    /**
     * Rebuilds both lists of one RuleSet and records whether each is non-empty, which isExcluded
     * tests before looping.
     */
    private void addRulesForContentType(ContentType contentType, String[] rootPaths, String[] includeRuleDefs, String[] excludeRuleDefs) {
        logger.debug("ExcludePathsHelper", "addRulesForContentType: contentType=%s, includeRuleDefs=%s, excludeRuleDefs=%s", contentType, includeRuleDefs, excludeRuleDefs);
        RuleSet ruleSet = rulesByType.get(contentType);
        parseRules(ruleSet.includeRules, true, rootPaths, includeRuleDefs);
        parseRules(ruleSet.excludeRules, false, rootPaths, excludeRuleDefs);
        ruleSet.hasIncludeRules = !ruleSet.includeRules.isEmpty();
        ruleSet.hasExcludeRules = !ruleSet.excludeRules.isEmpty();
    }

    /**
     * Returns true to leave the item out. Include rules are inverted, so an item is excluded by
     * them only when every include rule "matches", meaning the path fits none of the include
     * masks. For example, with include prefixes "/a/dcim" and "/a/pictures", "/a/music/x.mp3" is
     * excluded, while "/a/dcim/x.jpg" is kept and then checked against the exclude rules.
     */
    public synchronized boolean isExcluded(DescriptionItem item, ContentType contentType) {
        if(!initialized) {
            loadRules();
        }

        // start by checking the 'include' rules
        boolean isExcluded = false;
        // A null local path throws NullPointerException at toLowerCase; the lowercased path is
        // compared with masks that are lowercased as well.
        String file = item.getLocalFilePath();
        RuleSet ruleSet = rulesByType.get(contentType);
        // if the item is excluded, we don't even need to check the filesize
        String s = file.toLowerCase();
        if(ruleSet.hasIncludeRules) {
            isExcluded = true;
            for(PathRule rule : ruleSet.includeRules) {
                if(!rule.matches(s)) {
                    isExcluded = false;
                    break;
                }
            }
        }
        // A single exclude rule that fits the path is enough to exclude it.
        if(!isExcluded && ruleSet.hasExcludeRules) {
            for(PathRule rule : ruleSet.excludeRules) {
                if(rule.matches(s)) {
                    isExcluded = true;
                    break;
                }
            }
        }
        // Only items not yet excluded reach the size check. A null from checkLocalFileSize means
        // no decision and keeps the item, true keeps it and false excludes it.
        if(!isExcluded) {
            Boolean limitExceeded;
            // Under scoped storage the size comes from the item itself rather than from the file
            // system.
            if(MediaStoreHelper.isScopedStorage()){
                limitExceeded = fileTransferController.checkLocalFileSize(item.getSize());
                if(limitExceeded == null) {
                    return isExcluded;
                }
            } else {
                // unfortunately we do not know the actual size of an item
                // if it is not actually existing in the filesystem.
                // therefore we can only skip this check if a file does not exist.
                File localFile = new File(file);
                // A file that does not exist cannot be measured, so it is kept.
                if(!localFile.exists()) {
                    return isExcluded;
                }
                limitExceeded = fileTransferController.checkLocalFileSize(localFile.length());
                if(limitExceeded == null) {
                    return isExcluded;
                }
            }
            isExcluded = !limitExceeded;
        }
        return isExcluded;
    }

    /**
     * Storage roots are read once and shared by all four content types; isExcluded loads only
     * once, so after settings change this must be called again to pick them up.
     */
    public synchronized void loadRules() {
        String[] storageRoots = dataStorage.getStorageRoots();
        addRulesForContentType(ContentType.PICTURES, storageRoots, backupPathHelper.getIncludedPicturePaths(), apiConfig.getPicturesExcludeRules());
        addRulesForContentType(ContentType.VIDEOS, storageRoots, backupPathHelper.getIncludedVideoPaths(), apiConfig.getVideosExcludeRules());
        addRulesForContentType(ContentType.MUSIC, storageRoots, apiConfig.getMusicIncludeRules(), apiConfig.getMusicExcludeRules());
        addRulesForContentType(ContentType.DOCUMENTS, storageRoots, apiConfig.getDocumentsIncludeRules(), apiConfig.getDocumentsExcludeRules());
        initialized = true;
    }

    public enum ContentType {
        PICTURES,
        VIDEOS,
        MUSIC,
        DOCUMENTS,
    }

    @SuppressWarnings("WeakerAccess")
    protected static abstract class PathRule {
        final String mask;
        final boolean include;
        final boolean prefixAnchored;
        final boolean directoryAware;
        final boolean suffixAnchored;
        final int slashCount;

        /**
         * Stores the mask lowercased so it compares against the lowercased path. slashCount counts
         * the "/" characters in the mask, for example 3 for "/a/dcim/", and stays 0 for rules that
         * are not directory-aware.
         */
        PathRule(String mask, boolean include, boolean prefixAnchored, boolean directoryAware, boolean suffixAnchored) {
            this.mask = mask.toLowerCase();
            this.include = include;
            this.prefixAnchored = prefixAnchored;
            this.directoryAware = directoryAware;
            this.suffixAnchored = suffixAnchored;
            slashCount = directoryAware ? mask.length() - mask.replace("/", "").length() : 0;
        }

        /**
         * Receives the path already lowercased; each of the four base kinds treats an empty path
         * as a match.
         */
        public abstract boolean matches(String path);

        /**
         * Identical objects are equal through Object.equals; otherwise the four flags and the mask
         * are compared, but not the class or slashCount. parseRules relies on this through
         * List.contains to drop duplicate rules.
         */
        @Override
        public boolean equals(Object obj) {
            boolean retVal = super.equals(obj);
            if(!retVal && obj instanceof PathRule) {
                PathRule rule = (PathRule) obj;
                retVal = rule.include == include &&
                        rule.prefixAnchored == prefixAnchored &&
                        rule.directoryAware == directoryAware &&
                        rule.suffixAnchored == suffixAnchored &&
                        rule.mask.equals(mask);
            }
            return retVal;
        }

        @Override
        public String toString() {
            return String.format("%s[mask=%s]", getClass().getSimpleName(), mask);
        }
    }

    private static abstract class PrefixPathRule extends PathRule {
        public PrefixPathRule(String mask, boolean include) {
            super(mask, include, true, false, false);
        }

        @Override
        public boolean matches(String path) {
            // path has already been converted to lowercase!!!
            return TextUtils.isEmpty(path) || path.startsWith(mask);
        }
    }

    private static abstract class DirectoryPathRule extends PathRule {
        public DirectoryPathRule(String mask, boolean include) {
            super(mask, include, true, true, false);
        }

        /**
         * Matches only files directly inside the directory: the path must start with the mask and
         * contain the same number of slashes. For example, mask "/a/dcim/" (3 slashes) matches
         * "/a/dcim/x.jpg" (3) but not "/a/dcim/sub/x.jpg" (4).
         */
        @Override
        public boolean matches(String path) {
            // path has already been converted to lowercase!!!
            return TextUtils.isEmpty(path) || (path.startsWith(mask) &&
                    slashCount == path.length() - path.replace("/", "").length());
        }
    }

    private static abstract class SuffixPathRule extends PathRule {
        public SuffixPathRule(String mask, boolean include) {
            super(mask, include, false, false, true);
        }

        @Override
        public boolean matches(String path) {
            // path has already been converted to lowercase!!!
            return TextUtils.isEmpty(path) || path.endsWith(mask);
        }
    }

    private static abstract class ContainsPathRule extends PathRule {
        public ContainsPathRule(String mask, boolean include) {
            super(mask, include, false, false, false);
        }

        @Override
        public boolean matches(String path) {
            // path has already been converted to lowercase!!!
            return TextUtils.isEmpty(path) || path.contains(mask);
        }
    }

    private static class PrefixExcludeRule extends PrefixPathRule {
        public PrefixExcludeRule(String mask) {
            super(mask, false);
        }
    }

    static class DirectoryExcludeRule extends DirectoryPathRule {
        public DirectoryExcludeRule(String mask) {
            super(mask, false);
        }
    }

    private static class SuffixExcludeRule extends SuffixPathRule {
        public SuffixExcludeRule(String mask) {
            super(mask, false);
        }
    }

    private static class ContainsExcludeRule extends ContainsPathRule {
        public ContainsExcludeRule(String mask) {
            super(mask, false);
        }
    }

    /**
     * The include variants return the negation, so in isExcluded "matches" means the path lies
     * outside this include mask.
     */
    static class PrefixIncludeRule extends PrefixPathRule {
        public PrefixIncludeRule(String mask) {
            super(mask, true);
        }

        @Override
        public boolean matches(String path) {
            // for an include mask, we 'invert' the results
            return !super.matches(path);
        }
    }

    static class DirectoryIncludeRule extends DirectoryPathRule {
        public DirectoryIncludeRule(String mask) {
            super(mask, true);
        }

        @Override
        public boolean matches(String path) {
            // for an include mask, we 'invert' the results
            return !super.matches(path);
        }
    }

    private static class SuffixIncludeRule extends SuffixPathRule {
        public SuffixIncludeRule(String mask) {
            super(mask, true);
        }

        @Override
        public boolean matches(String path) {
            // for an include mask, we 'invert' the results
            return !super.matches(path);
        }
    }

    private static class ContainsIncludeRule extends ContainsPathRule {
        public ContainsIncludeRule(String mask) {
            super(mask, true);
        }

        @Override
        public boolean matches(String path) {
            // for an include mask, we 'invert' the results
            return !super.matches(path);
        }
    }

    /**
     * The two flags mirror whether the lists are empty after each parse, letting isExcluded skip
     * the loops.
     */
    private static class RuleSet {

        private final List<PathRule> includeRules = new ArrayList<>();
        private final List<PathRule> excludeRules = new ArrayList<>();
        private boolean hasIncludeRules;
        private boolean hasExcludeRules;
    }
}

/*
 * Two tables map LibraryTab ordinals to case numbers 1 to 4 in the order ISSUES, BOOKMARKS,
 * DOWNLOADED, ARCHIVED, and both hold the same values. Any other LibraryTab constant stays 0 and
 * matches no case.
 */
package mylibrary.presenter;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryTab;

// Ordinal lookup tables for switches over LibraryTab.
public final class MyLibrarySectionSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[LibraryTab.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[LibraryTab.ISSUES.ordinal()] = 1;
        $EnumSwitchMapping$0[LibraryTab.BOOKMARKS.ordinal()] = 2;
        $EnumSwitchMapping$0[LibraryTab.DOWNLOADED.ordinal()] = 3;
        $EnumSwitchMapping$0[LibraryTab.ARCHIVED.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[LibraryTab.values().length];
        $EnumSwitchMapping$1[LibraryTab.ISSUES.ordinal()] = 1;
        $EnumSwitchMapping$1[LibraryTab.BOOKMARKS.ordinal()] = 2;
        $EnumSwitchMapping$1[LibraryTab.DOWNLOADED.ordinal()] = 3;
        $EnumSwitchMapping$1[LibraryTab.ARCHIVED.ordinal()] = 4;
    }
}

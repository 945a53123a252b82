package mylibrary.presenter;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.section.MyLibrarySection;

// Ordinal lookup tables for switches over MyLibrarySection.
public final class MyLibrarySectionSwitchMap {
    /**
     * Both tables map ISSUES, BOOKMARKS, DOWNLOADED and ARCHIVED to cases 1 to 4, in that order.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[MyLibrarySection.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[MyLibrarySection.ISSUES.ordinal()] = 1;
        $EnumSwitchMapping$0[MyLibrarySection.BOOKMARKS.ordinal()] = 2;
        $EnumSwitchMapping$0[MyLibrarySection.DOWNLOADED.ordinal()] = 3;
        $EnumSwitchMapping$0[MyLibrarySection.ARCHIVED.ordinal()] = 4;
        // Same mapping as table 0, used by a second switch.
        $EnumSwitchMapping$1 = new int[MyLibrarySection.values().length];
        $EnumSwitchMapping$1[MyLibrarySection.ISSUES.ordinal()] = 1;
        $EnumSwitchMapping$1[MyLibrarySection.BOOKMARKS.ordinal()] = 2;
        $EnumSwitchMapping$1[MyLibrarySection.DOWNLOADED.ordinal()] = 3;
        $EnumSwitchMapping$1[MyLibrarySection.ARCHIVED.ordinal()] = 4;
    }
}

package app.issue.presenter;

import app.issue.detail.FilterType;

// Ordinal lookup table for a switch over FilterType.
public final class CategoryLanguageOrdinalMap {
    /**
     * Category maps to case 1, Language to case 2; other constants stay 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[FilterType.values().length];

    static {
        $EnumSwitchMapping$0[FilterType.Category.ordinal()] = 1;
        $EnumSwitchMapping$0[FilterType.Language.ordinal()] = 2;
    }
}

/*
 * Two tables map FilterType ordinals to small case numbers: table 0 gives Language 1 and Category
 * 2, and table 1 gives the reverse. Any other constant keeps the default 0, which matches no case.
 */
package app.issue.presenter;

import app.issue.detail.FilterType;

// Ordinal lookup tables for switches over FilterType.
public final class FilterTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[FilterType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[FilterType.Language.ordinal()] = 1;
        $EnumSwitchMapping$0[FilterType.Category.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[FilterType.values().length];
        $EnumSwitchMapping$1[FilterType.Category.ordinal()] = 1;
        $EnumSwitchMapping$1[FilterType.Language.ordinal()] = 2;
    }
}

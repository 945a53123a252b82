/*
 * Four tables map PurchaseType ordinals to case numbers. Table 0 marks only SUBSCRIPTION as 1, and
 * tables 1 to 3 each mark only SINGLE_ISSUE as 1. Every other constant stays 0, which matches no
 * case, so a switch using these tables takes its default path for it.
 */
package app.issue.presenter;

// Ordinal lookup tables for switches over PurchaseType.
public final class SubscriptionSingleIssueSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[PurchaseType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[PurchaseType.SUBSCRIPTION.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[PurchaseType.values().length];
        $EnumSwitchMapping$1[PurchaseType.SINGLE_ISSUE.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[PurchaseType.values().length];
        $EnumSwitchMapping$2[PurchaseType.SINGLE_ISSUE.ordinal()] = 1;
        $EnumSwitchMapping$3 = new int[PurchaseType.values().length];
        $EnumSwitchMapping$3[PurchaseType.SINGLE_ISSUE.ordinal()] = 1;
    }
}

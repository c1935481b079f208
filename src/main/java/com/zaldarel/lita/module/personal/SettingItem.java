package com.zaldarel.lita.module.personal;

/**
 * One settings row as LTPersonalSettingsActivity builds it: its view id (1 to 15), an optional
 * icon, the title, whether it shows the indicator arrow, whether it is a toggle and its state,
 * the option texts shown on the row, and an optional subtitle.
 */
class SettingItem {
    final LTPersonalSettingsActivity activity;
    final int id;
    final int iconRes;
    final int titleRes;
    final boolean showIndicator;
    final boolean checkable;
    final boolean checked;
    final int[] optionTexts;
    final String subtitle;

    SettingItem(LTPersonalSettingsActivity activity, int id, int iconRes, int titleRes, boolean showIndicator,
                boolean checkable, boolean checked, int[] optionTexts, String subtitle) {
        this.activity = activity;
        this.id = id;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.showIndicator = showIndicator;
        this.checkable = checkable;
        this.checked = checked;
        this.optionTexts = optionTexts;
        this.subtitle = subtitle;
    }
}

/*
 * Holds integer ids read from ResourceIdMap.resourceIds by string key; each field's own
 * initializer does the lookup, so they run in declaration order when the class is first
 * initialized.
 */
package com.evtanix.android.fundtrade.resources;

public final class ColorIds {

    public static int ftBlack = (int) ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_black")).intValue();

    public static int ftCityListItemDefault = (int) ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_city_list_item_default")).intValue();

    public static int ftCityListItemPress = (int) ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_city_list_item_press")).intValue();

    public static int ftNavGainGreen = (int) ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_nav_gain_green")).intValue();

    public static int ftNavLoseRed = (int) ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_nav_lose_red")).intValue();

    /**
     * A key absent from the map makes get return null and intValue throw, which fails
     * initialization of the whole class.
     */
    public static int ftWhite = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_white")).intValue();
    public static int ftSybRed = ((java.lang.Integer) ResourceIdMap.resourceIds.get("ft_syb_red")).intValue();
}

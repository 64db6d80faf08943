/*
 * Holds style, theme and view ids as public static ints, each read from ResourceIdMap.resourceIds
 * by a literal name the first time the class initializes.
 */
package com.evtanix.android.fundtrade.resources;

/**金融交易的风格样式和视图相关文件，id 按资源名从 ResourceIdMap 中取得
 */
public final class StyleAndViewIds {
	/**
	 * These names lack the ft_ prefix the string ids use. Both classes read the same map, so any
	 * name shared with another entry yields the same id.
	 */
	public static int confirmButton = ResourceIdMap.resourceIds.get( "confirm_btn" );
    public static int confirmPasswordEditStyle	= ResourceIdMap.resourceIds.get( "confirm_password_edit_style" );
	public static int confirmTextLeft 			= ResourceIdMap.resourceIds.get( "confirm_text_left" );
	public static int confirmTextRight 			= ResourceIdMap.resourceIds.get( "confirm_text_right" );
	public static int editClearImage			= ResourceIdMap.resourceIds.get( "edit_clear_image" );
	public static int tradeReqButton              = ResourceIdMap.resourceIds.get( "tradeReq_btn" );
	public static int noTitleBarStyle 			= ResourceIdMap.resourceIds.get( "NoTitleBarStyle" );
	
	public static int appBaseTheme   = ResourceIdMap.resourceIds.get( "AppBaseTheme" );
	public static int appTheme			    = ResourceIdMap.resourceIds.get( "AppTheme" );
	public static int dialog			    = ResourceIdMap.resourceIds.get( "Dialog" );
	
}

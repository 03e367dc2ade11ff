package com.obvivio.birt.report.item.htmlcontrol;

/**
 * <code>IHTMLControlConstants</code> defines the constants required for
 * creating a new reportitem.
 * 
 */

public interface IHTMLControlConstants
{

	/**
	 * The HTML control extension name
	 */

	public static final String HTML_CONTROL_EXTENSION_NAME = "HTMLControl";
	/**
	 * Further extension names in this control family; each must equal the extensionName of the
	 * element it identifies.
	 */
	public static final String TREE_MAP_EXTENSION_NAME = "TreeMap";
	public static final String HEAT_MAP_EXTENSION_NAME = "HeatMap";
	public static final String DATA_TABLE_EXTENSION_NAME = "DataTable";
	
	/**
	 * The default width of HTML control.
	 */

	public static final int DEFAULT_WIDTH = 640;

	/**
	 * The default height of HTML control.
	 */

	public static final int DEFAULT_HEIGHT = 480;
	
	/**
	 * 8.5 inches at 96 pixels per inch: 8.5 × 96 = 816.
	 */
	public static final int US_LETTER_SIZE_WIDTH = 816;
}

package com.obvivio.birt.report.item.htmlcontrol;

/**
 * <code>IActionItemConstants</code> defines the constants required for
 * creating a new reportitem.
 * 
 */

public interface IActionItemConstants
{
	/**
	 * The HTML Button extension name
	 */

	public static final String ACTION_ITEM_EXTENSION_NAME = "HTMLButton";
}

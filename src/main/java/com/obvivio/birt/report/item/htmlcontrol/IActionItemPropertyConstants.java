package com.obvivio.birt.report.item.htmlcontrol;

/**
 * <code>IActionItemPropertyConstants</code> defines the property names
 * available in HTML Button element.
 * 
 */

public interface IActionItemPropertyConstants
{

	/**
	 * property name for client scripts
	 */
	public static final String CLIENT_SCRIPTS_PROP = "clientScripts";
	
	/**
	 * Button caption property
	 */
	public static final String TEXT_PROP = "text";
	
	/**
	 * Data object property
	 */
	public static final String DATA_OBJECT_PROP = "dataObject";
	
	/**
	 * Button tool tip property
	 */
	public static final String TOOL_TIP_PROP = "toolTip";
	
	/**
	 * the content type property, e.g. url, file, embed
	 */
	public static final String CONTENT_TYPE_PROP = "contentType";
	
	/**
	 * the url property
	 */
	public static final String CONTENT_URL_PROP = "contentUrl";
	
	/**
	 * the file property
	 */
	public static final String CONTENT_FILE_PROP = "contentFile";
	
	/**
	 * the embed content property
	 */
	public static final String CONTENT_DATA_PROP = "contentData";
	
	/**
	 * content type value: url
	 */
	public static final String CONTENT_TYPE_URL = "url";
	
	/**
	 * content type value: file
	 */
	public static final String CONTENT_TYPE_FILE = "file";
	
	/**
	 * content type value: embed
	 */
	public static final String CONTENT_TYPE_EMBED = "embed";


}

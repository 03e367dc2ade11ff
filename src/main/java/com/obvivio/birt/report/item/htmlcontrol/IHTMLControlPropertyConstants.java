/*
 * Holds the string keys used to read and write properties of the HTML control report item,
 * covering client script hooks, the widget and module it uses, its JSON model, embedded data,
 * markup, styling, summary data and groups.
 */
package com.obvivio.birt.report.item.htmlcontrol;

/**
 * <code>IHTMLControlPropertyConstants</code> defines the property names
 * available in HTML control element.
 * 
 */

public interface IHTMLControlPropertyConstants
{

	/**
	 * property names for client scripts
	 */
	public static final String CLIENT_ON_INITIALIZE_PROP = "clientOnInitialize";
	public static final String CLIENT_ON_CREATE_PROP = "clientOnCreate";

	public static final String WIDGET_PROP = "widget";
	
	public static final String MODULE_PROP = "module";
	
	public static final String JSON_MODEL_PROP = "jsonModel";

	public static final String EMBED_DATA_PROP = "embedData";
	
	public static final String HTML_PROP = "html";

	public static final String CSS_PROP = "css";
	
	public static final String SUMMARY_DATA_PROP = "summaryData";
	
	public static final String PROP_GROUPS = "groups";

}

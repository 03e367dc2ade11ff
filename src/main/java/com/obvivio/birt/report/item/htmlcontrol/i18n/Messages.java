package com.obvivio.birt.report.item.htmlcontrol.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives the plug-in's texts from <code>messages.properties</code> in this package.
 */
public class Messages
{
	private static final String BUNDLE_NAME = "com.obvivio.birt.report.item.htmlcontrol.i18n.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle( BUNDLE_NAME );

	private Messages( )
	{
	}

	/**
	 * Returns the text for the key, or the key between '!' when the bundle has none.
	 */
	public static String getString( String key )
	{
		try
		{
			return RESOURCE_BUNDLE.getString( key );
		}
		catch (MissingResourceException e)
		{
			return '!' + key + '!';
		}
	}
}

package com.obvivio.birt.report.item.htmlcontrol.impl;

import com.obvivio.birt.report.item.htmlcontrol.IActionItemConstants;
import com.obvivio.birt.report.item.htmlcontrol.i18n.Messages;
import com.obvivio.birt.report.item.htmlcontrol.model.ActionItemHandle;
import com.ibm.icu.util.ULocale;

import java.util.Locale;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.extension.IMessages;
import org.eclipse.birt.report.model.api.extension.IReportItem;
import org.eclipse.birt.report.model.api.extension.ReportItemFactory;

/**
 * Builds ActionItemHandle items for elements named HTMLButton, and serves as its own message
 * source.
 */
public class ActionItemFactoryImpl extends ReportItemFactory
		implements
			IMessages
{

	/**
	 * Produces a report item implemented by the extension given its
	 * <code>ExtendedItemHandle</code>.
	 * 
	 * @param element
	 *            extended item design element
	 * @return <code>IReportItem</code> implemented extended item. Return null
	 *         if the given model cannot supports.
	 */

	@Override
	public IReportItem newReportItem( DesignElementHandle element )
	{
		// A null element or a missing extension name yields no item instead of an exception.
		if ( element == null )
			return null;

		String extensionName = element.getStringProperty( "extensionName" ); //$NON-NLS-1$

		if ( extensionName == null )
			return null;

		if ( IActionItemConstants.ACTION_ITEM_EXTENSION_NAME
				.equals( extensionName ) )
		{
			// The cast assumes any element carrying the HTMLButton extension name is an
			// ExtendedItemHandle.
			return new ActionItemHandle( (ExtendedItemHandle) element );
		}

		// Other extension names are not handled by this factory.
		return null;
	}

	/**
	 * Returns an implementation of the <code>IMessages</code>. In the
	 * implementation of <code>IMessages</code>, the extension can provide
	 * locale specific messages.
	 * 
	 * @return an implementation of <code>IMessages</code>
	 */
	@Override
	public IMessages getMessages( )
	{
		// The factory itself implements IMessages, so it hands out itself.
		return this;
	}

	/**
	 * Returns the message associated with the given messageID in the specified
	 * locale.
	 * 
	 * @param messageID
	 *            the messageID used to look up the message string.
	 * @param locale
	 *            the locale in which the message serves
	 * @return the localized message
	 */

	@Override
	public String getMessage( String messageID, Locale locale )
	{
		// The locale is not passed on; Messages.getString decides the language, so both overloads
		// return the same text for an ID.
		return Messages.getString( messageID );
	}

	/**
	 * Returns the message associated with the given messageID in the specified
	 * locale.
	 * 
	 * @param messageID
	 *            the messageID used to look up the message string.
	 * @param locale
	 *            the locale in which the message serves
	 * @return the localized message
	 */

	@Override
	public String getMessage( String messageID, ULocale locale )
	{
		return Messages.getString( messageID );
	}
}

package com.obvivio.birt.report.item.htmlcontrol.impl;

import com.obvivio.birt.report.item.htmlcontrol.i18n.Messages;
import com.obvivio.birt.report.item.htmlcontrol.model.HTMLControlHandle;
import com.ibm.icu.util.ULocale;

import java.util.Locale;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.extension.IMessages;
import org.eclipse.birt.report.model.api.extension.IReportItem;
import org.eclipse.birt.report.model.api.extension.ReportItemFactory;

/**
 * Builds an HTMLControlHandle for any extended element that carries an extension name.
 */
public class HTMLControlFactoryImpl extends ReportItemFactory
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
		if ( element == null )
			return null;

		// Unlike the button factory, the name is only checked for null, not compared.
		String extensionName = element.getStringProperty( "extensionName" ); //$NON-NLS-1$

		if ( extensionName == null )
			return null;

		// Every non-null extension name yields an HTMLControlHandle, and the cast assumes the
		// element is an ExtendedItemHandle.
		return new HTMLControlHandle( (ExtendedItemHandle) element );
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
		// The locale is not forwarded; both overloads return the same text for a given ID.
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

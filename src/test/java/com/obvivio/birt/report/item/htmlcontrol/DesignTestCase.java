package com.obvivio.birt.report.item.htmlcontrol;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.IDesignEngineFactory;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.junit.BeforeClass;

import com.ibm.icu.util.ULocale;

/**
 * Starts BIRT's platform and design engine in the test JVM, as the host does, and gives a session
 * and new designs whose extended items go through the plug-in's factories.
 */
public abstract class DesignTestCase
{
	protected static SessionHandle session;

	@BeforeClass
	public static void startDesignEngine( ) throws Exception
	{
		Platform.startup( new DesignConfig( ) );
		IDesignEngineFactory factory = (IDesignEngineFactory) Platform
				.createFactoryObject( IDesignEngineFactory.EXTENSION_DESIGN_ENGINE_FACTORY );
		session = factory.createDesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );
	}

	/**
	 * Adds a new extended item of the given extension to the design's body.
	 */
	protected static ExtendedItemHandle addItem( ReportDesignHandle design,
			String name, String extensionName ) throws Exception
	{
		ExtendedItemHandle item = design.getElementFactory( ).newExtendedItem(
				name, extensionName );
		design.getBody( ).add( item );
		return item;
	}
}

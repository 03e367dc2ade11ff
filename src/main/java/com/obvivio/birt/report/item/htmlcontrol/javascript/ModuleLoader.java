/*
 * Finds and parses the descriptor of a named JavaScript module and the widgets it declares,
 * turning paths under bower_components/ into URLs through a ModuleLocator. A module is read from
 * bower.json, then .bower.json, and only when neither is found from package.json. Widgets come
 * from birt.json in the same directory, and each widget's schema file is read as UTF-8 text and
 * attached to it. Opened streams are closed in finally blocks, and parse errors propagate to the
 * caller.
 */
package com.obvivio.birt.report.item.htmlcontrol.javascript;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;

/**
 * Load bower module.
 * 
 */

public class ModuleLoader
{
	private static Logger logger = Logger.getLogger( ModuleLoader.class.getName( ) );

	/**
	 * Also used by FileModuleLocator to list module directories; keep the trailing slash because
	 * module names are appended directly.
	 */
	static String COMPONENT_ROOT = "bower_components/";

	private ModuleLocator locator;

	/**
	 * Initialize this class with the locator used to find module resources
	 * 
	 * @param locator
	 */
	public ModuleLoader( ModuleLocator locator )
	{
		this.locator = locator;
	}

	/**
	 * Load module by name.
	 * 
	 * @param moduleName
	 */
	public Module loadModule( String moduleName )
			throws IOException,
			JSONException
	{
		Module module = loadBowerModule( moduleName );
		
		if ( module == null )
			module = loadNodeModule( moduleName );

		return module;
	}
	
	private URL getBowerModuleDefn( String moduleName )
	{
		URL url = null;
	
		// An IOException from the locator is logged at FINE and handled like a missing file, so
		// the hidden .bower.json is still tried.
		try
		{
			url = locator.getResource( COMPONENT_ROOT + moduleName + "/bower.json" );
		}
		catch (IOException ex)
		{
			logger.log( Level.FINE, "failed to find bower.json", ex );
		}
		
		if ( url == null )
		{
			try
			{
				url = locator.getResource( COMPONENT_ROOT + moduleName + "/.bower.json" );
			}
			catch (IOException ex)
			{
				logger.log( Level.FINE, "failed to find .bower.json", ex );
			}
		}
		
		return url;
	}


	private Module loadBowerModule( String moduleName )
			throws IOException,
			JSONException
	{
		URL url = getBowerModuleDefn( moduleName );
		
		if (url != null)
		{
			InputStream in = url.openStream( );
			
			try
			{
				// The path is recorded relative to the resource root, e.g. bower_components/jquery
				// for the name jquery.
				Module module = new BowerParser( ).readModule( COMPONENT_ROOT + moduleName, in );
	
				// A mismatched name is only logged; the module is still returned, and
				// ModuleManager caches it under the requested name.
				if ( module != null && !moduleName.equals( module.getName( ) ) )
				{
					logger.log( Level.WARNING,
							"module name not match {0}, {1}", new String[]{
									moduleName, module.getName( )
							} ); //$NON-NLS-1$
				}
	
				return module;
			}
			finally
			{
				in.close( );
			}
		}
		
		return null;
	}

	private Module loadNodeModule( String moduleName )
			throws IOException,
			JSONException
	{
		URL url = locator.getResource( COMPONENT_ROOT + moduleName + "/package.json" );

		if (url != null)
		{
			InputStream in = url.openStream( );
	
			try
			{
				Module module = new NodeParser( ).readModule( COMPONENT_ROOT + moduleName, in );
	
				if ( module != null && !moduleName.equals( module.getName( ) ) )
				{
					logger.log( Level.WARNING,
							"module name not match {0}, {1}", new String[]{
									moduleName, module.getName( )
							} ); //$NON-NLS-1$
				}
	
				return module;
			}
			finally
			{
				in.close( );
			}
		}
		
		return null;
	}

	/**
	 * Returns the schema file's full text decoded as UTF-8, or null when it is missing or
	 * unreadable, so a bad schema never aborts widget loading.
	 */
	private String loadSchema( String moduleName, String schema )
	{
		try
		{
			URL url = locator.getResource( COMPONENT_ROOT + moduleName + "/" + schema );
			if ( url == null )
			{
				return null;
			}

			InputStream in = url.openStream( );

			try
			{
				byte[] bytes = in.readAllBytes( );

				return new String( bytes, "utf-8" );

			}
			finally
			{
				in.close( );
			}
		}
		catch (IOException ex)
		{
			logger.log( Level.WARNING, "failed to load schema", ex );

			return null;
		}
	}

	/**
	 * Load widgets by module name
	 * 
	 * @param moduleName
	 */
	public Widget[] loadWidget( String moduleName )
			throws IOException,
			JSONException
	{
		URL url = locator.getResource( COMPONENT_ROOT + moduleName + "/birt.json" );

		if (url != null)
		{
			InputStream in = url.openStream( );
	
			try
			{
				Widget[] widgets = new BirtParser( ).readWidget( moduleName, in );
	
				if ( widgets != null )
				{
					for ( Widget widget : widgets )
					{
						String schemaFile = widget.getSchemaFile( );
						if ( schemaFile != null )
						{
							String schema = loadSchema( moduleName, schemaFile );
							widget.setJsonSchema( schema );
						}
					}
				}
	
				return widgets;
			}
			finally
			{
				in.close( );
			}
		}
		
		return null;
	}

}

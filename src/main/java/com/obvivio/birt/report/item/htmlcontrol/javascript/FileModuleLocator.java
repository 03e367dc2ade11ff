package com.obvivio.birt.report.item.htmlcontrol.javascript;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Finds module resources by searching a list of directories in order.
 */
public class FileModuleLocator implements ModuleLocator
{
	private File[] modulePathes;

	public FileModuleLocator( File[] pathes )
	{
		modulePathes = pathes;
	}

	/**
	 * Lists installed modules.
	 * 
	 * @return an array of module names
	 */
	public String[] listModules( )
	{
		HashSet<String> modules = new HashSet<String>( );

		// Each directory under bower_components/ in any path counts as a module; a name found in
		// several paths appears once.
		for ( File path : modulePathes )
		{
			File[] files = new File( path, ModuleLoader.COMPONENT_ROOT )
					.listFiles( );
			// listFiles returns null for a missing or unreadable directory, so such paths are
			// skipped.
			if ( files != null )
			{
				for ( File file : files )
				{
					if ( file.isDirectory( ) )
						modules.add( file.getName( ) );
				}
			}
		}

		String[] result = modules.toArray( new String[modules.size( )] );

		// Sorted so the result does not depend on path order or file system order.
		Arrays.sort( result );

		return result;
	}

	/**
	 * Locates resource by resource name.
	 * 
	 * @param resourceName
	 *            the resource name, relative to a module path
	 * @return a URL to resource.
	 * @throws IOException
	 */

	public URL getResource( String resourceName ) throws IOException
	{
		// The first path holding a regular file of that name wins; null when none does.
		for ( File path : modulePathes )
		{
			File defnFile = new File( path, resourceName );

			if ( defnFile.isFile( ) && defnFile.exists( ) )
			{
				return defnFile.toURI( ).toURL( );
			}
		}

		return null;
	}

}

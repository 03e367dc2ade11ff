/*
 * Caches Module objects by name and resolves a module together with everything it depends on.
 * Built from a report ModuleHandle it loads modules lazily through the design's resources; built
 * from directories it scans bower_components in each and loads every module found at once. Each
 * module is loaded with its widgets, and a failed widget load is only logged, keeping the module.
 */
package com.obvivio.birt.report.item.htmlcontrol.javascript;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.birt.report.model.api.ModuleHandle;

public class ModuleManager
{
	private static Logger logger = Logger.getLogger( ModuleManager.class.getName( ) );

	private ModuleLoader loader;

	private HashMap<String, Module> modules;

	public ModuleManager( ModuleHandle moduleHandle )
	{	
		this.modules = new HashMap<String, Module>( );
		
		this.loader = new ModuleLoader( new ResourceModuleLocator( moduleHandle ) );
	}

	public ModuleManager( File[] modulePathes )
	{
		this.modules = new HashMap<String, Module>( );
		
		FileModuleLocator locator = new FileModuleLocator( modulePathes );
		this.loader = new ModuleLoader( locator );

		String[] moduleNames = locator.listModules( );
		for ( String moduleName : moduleNames )
		{
			getModule( moduleName );
		}
	}

	public Module[] getModules( )
	{
		return modules.values( ).toArray( new Module[modules.size( )] );
	}

	public Module[] getModuleAndDependencies( String name )
	{
		HashSet<String> moduleNames = new HashSet<String>( );

		// Names are gathered first by a depth-first walk, then resolved from the cache; the result
		// follows HashSet order, not dependency order.
		findModuleAndDependencies( name, moduleNames );

		ArrayList<Module> modules = new ArrayList<Module>( );

		for ( String moduleName : moduleNames )
		{
			Module module = getModule( moduleName );
			if ( module != null )
				modules.add( module );
		}

		return modules.toArray( new Module[modules.size( )] );
	}

	private void findModuleAndDependencies( String name,
			HashSet<String> moduleNames )
	{
		// Names already visited stop the walk, so shared or cyclic dependencies are followed once.
		if ( moduleNames.contains( name ) )
			return;

		Module module = getModule( name );
		if ( module != null )
		{
			moduleNames.add( name );

			String[] dependencies = module.getDependencies( );
			if ( dependencies != null )
			{
				for ( String moduleName : dependencies )
				{
					findModuleAndDependencies( moduleName, moduleNames );
				}
			}
		}
	}

	/**
	 * Get module by name; if no module found, return null.
	 * 
	 * @param moduleName
	 * @return module
	 */
	public Module getModule( String moduleName )
	{
		if ( modules.containsKey( moduleName ) )
			return modules.get( moduleName );

		try
		{
			Module module = loader.loadModule( moduleName );
			if ( module != null )
			{
				try
				{
					Widget[] widgets = loader.loadWidget( moduleName );
					module.setWidgets( widgets );
				}
				catch (Exception ex)
				{
					logger.log( Level.WARNING, "failed to load birt.json", ex );
				}

				modules.put( moduleName, module );
			}

			return module;
		}
		catch (Exception ex)
		{
			ex.printStackTrace( );
			
			// A load that throws is cached as null and not retried, whereas a module that is
			// simply not found stays uncached and is looked up again next time.
			modules.put( moduleName, null );
			return null;
		}
	}
}

/*
 * Resolves module resource paths through the report design handle's resource lookup, treating them
 * as library resources; unlike the interface permits, it never throws IOException.
 */
package com.obvivio.birt.report.item.htmlcontrol.javascript;

import java.net.URL;

import org.eclipse.birt.report.model.api.IResourceLocator;
import org.eclipse.birt.report.model.api.ModuleHandle;

public class ResourceModuleLocator implements ModuleLocator
{
	private ModuleHandle moduleHandle;

	public ResourceModuleLocator( ModuleHandle moduleHandle )
	{
		this.moduleHandle = moduleHandle;
	}

	public URL getResource( String resourceName )
	{
		return moduleHandle.findResource( resourceName, IResourceLocator.LIBRARY );
	}
}

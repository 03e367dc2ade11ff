/*
 * Maps a relative path such as bower_components/x/bower.json to a URL.
 */
package com.obvivio.birt.report.item.htmlcontrol.javascript;

import java.io.IOException;
import java.net.URL;

public interface ModuleLocator
{
	public URL getResource( String resourceName ) throws IOException;
}

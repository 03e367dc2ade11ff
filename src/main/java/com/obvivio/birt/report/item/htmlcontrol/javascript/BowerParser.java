/*
 * Reads a bower.json-style descriptor from a UTF-8 stream into a Module holding its name, version,
 * resource path, main entries and dependency names; NodeParser reuses it unchanged for
 * package.json.
 */
package com.obvivio.birt.report.item.htmlcontrol.javascript;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BowerParser
{
	/**
	 * Read bower.json file and initialize Module.
	 * 
	 * @throws java.io.UnsupportedEncodingException
	 * @throws org.json.JSONException
	 */
	public Module readModule( String path, InputStream in )
			throws UnsupportedEncodingException,
			JSONException
	{
		JSONTokener reader = new JSONTokener( new InputStreamReader( in, "utf-8" ) );
		JSONObject obj = new JSONObject( reader );
		
		String name = obj.getString( "name" );
		String version = obj.getString( "version" );

		Module module = new Module( name, version );

		module.setPath( path );
		
		// main is required because get throws when the key is missing; a single string is wrapped
		// in a one-element array, and any other type leaves main unset.
		Object main = obj.get( "main" );
		
		if ( main instanceof JSONArray )
		{
			JSONArray mains = (JSONArray)main;
			
			String[] resources = new String[mains.length( )];
			
			for ( int i = 0; i < resources.length; i ++ )
			{
				resources[i] = mains.getString( i );
			}
			
			module.setMain( resources );	
		}
		else if ( main instanceof String )
		{
			module.setMain( new String[]{ (String) main } );
		}
			
		if ( obj.has( "dependencies" ) )
		{
			JSONObject dependencies = obj.getJSONObject( "dependencies" );		
			if ( dependencies != null )
			{
				// Only the dependency names are kept; the version ranges they map to are dropped.
				ArrayList<String> modules = new ArrayList<String>( );
				Iterator<String> iter = dependencies.keys( );
				while ( iter.hasNext( ) )
				{
					modules.add( iter.next( ) );
				}			
				module.setDependencies( modules.toArray( new String[modules.size( )] ) );
			}
		}

		return module;
	}
}

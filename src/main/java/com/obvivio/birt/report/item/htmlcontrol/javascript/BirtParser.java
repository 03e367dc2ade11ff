/*
 * Parses a birt.json stream as UTF-8 and builds one Widget per entry of its widgets array, tagging
 * each with the owning module name. The widgets array and each entry's name are required and raise
 * JSONException when absent, while schema and document are optional.
 */
package com.obvivio.birt.report.item.htmlcontrol.javascript;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BirtParser
{

	/**
	 * Read birt.json file and create the widgets it defines.
	 * 
	 * @throws java.io.UnsupportedEncodingException
	 * @throws org.json.JSONException
	 */
	public Widget[] readWidget( String module, InputStream in )
			throws UnsupportedEncodingException,
			JSONException
	{
		JSONTokener reader = new JSONTokener( new InputStreamReader( in, "utf-8" ) );
		JSONObject obj = new JSONObject( reader );

		JSONArray widgetDefns = obj.getJSONArray( "widgets" );
		
		Widget[] widgets = new Widget[widgetDefns.length( )];
		
		for ( int i = 0; i < widgetDefns.length( ); i ++ )
		{
			JSONObject widgetDefn = widgetDefns.getJSONObject( i );
			
			String name = widgetDefn.getString( "name" );
			
			String schemaFile = widgetDefn.optString( "schema" );
			
			String document = widgetDefn.optString( "document" );
			
			// Schema text is not read here; ModuleLoader fills it in afterwards from the recorded
			// schema file path.
			widgets[i] = new Widget( module, name );
			widgets[i].setSchemaFile( schemaFile );
			widgets[i].setDocument( document );
		}
		
		return widgets;
	}
}

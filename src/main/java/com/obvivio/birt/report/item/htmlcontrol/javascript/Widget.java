/*
 * Holds one widget declared in a module's birt.json: its module and widget names, optional
 * document and schema file path, and the schema text loaded from that file. The constructor is
 * package-private, so widgets are created only within this package.
 */
package com.obvivio.birt.report.item.htmlcontrol.javascript;

public class Widget 
{
	private String module;
	private String name;
	private String document;
	private String schemaFile;
	private String schema;
	
	Widget( String module, String name )
	{
		this.module = module;
		this.name = name;
	}
	
	public String getName( )
	{
		return name;
	}

	public String getModule( )
	{
		return module;
	}
	
	public void setJsonSchema( String schema )
	{
		this.schema = schema;
	}
	
	public String getJsonSchema( )
	{
		return schema;
	}

	public void setSchemaFile( String schemaFile )
	{
		this.schemaFile = schemaFile;
	}
	
	public String getSchemaFile( )
	{
		return schemaFile;
	}	

	public void setDocument( String document )
	{
		this.document = document; 
	}
	
	public String getDocument( )
	{
		return document;
	}
}

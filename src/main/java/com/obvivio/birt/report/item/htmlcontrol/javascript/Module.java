package com.obvivio.birt.report.item.htmlcontrol.javascript;

/**
 * One JavaScript module read from bower.json, .bower.json or package.json: its name, version, path
 * relative to the locator root, main files, the names of the modules it depends on, and the widgets
 * that its birt.json declares.
 */
public class Module
{
	private String name;
	private String version;
	private String path;
	private String[] main;
	private String[] dependencies;
	private Widget[] widgets;

	public Module( String name, String version )
	{
		this.name = name;
		this.version = version;
	}

	public String getName( )
	{
		return name;
	}

	public String getVersion( )
	{
		return version;
	}

	public void setPath( String path )
	{
		this.path = path;
	}

	public String getPath( )
	{
		return path;
	}

	public void setMain( String[] main )
	{
		this.main = main;
	}

	public String[] getMain( )
	{
		return main;
	}

	public void setDependencies( String[] dependencies )
	{
		this.dependencies = dependencies;
	}

	public String[] getDependencies( )
	{
		return dependencies;
	}

	public void setWidgets( Widget[] widgets )
	{
		this.widgets = widgets;
	}

	public Widget[] getWidgets( )
	{
		return widgets;
	}
}

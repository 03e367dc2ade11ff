package com.obvivio.birt.report.model.api.script;

import org.eclipse.birt.report.model.api.scripts.ClassInfo;

/**
 * Describes the script methods of a Java class or interface; BIRT's <code>ClassInfo</code> does the
 * reflection, and <code>getMethods</code> gives the <code>IMethodInfo</code> list.
 */
public class ScriptClassInfo extends ClassInfo
{
	public ScriptClassInfo( Class<?> clazz )
	{
		super( clazz );
	}
}

/*
 * Runs the plug-in from the command line. It reads the JavaScript modules under the first
 * argument's folder through ModuleManager and prints them, then starts BIRT's design engine with
 * that folder as resource folder. A second ModuleManager, built from a new design, finds the
 * alphabetically first module and its dependencies through the design's resource search. An
 * HTMLControl item bound to that module and an HTMLButton item are added to the design's body, and
 * the design is saved to the second argument.
 */
package com.obvivio.birt.report.item.htmlcontrol;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.IDesignEngineFactory;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.SessionHandle;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.item.htmlcontrol.javascript.Module;
import com.obvivio.birt.report.item.htmlcontrol.javascript.ModuleManager;
import com.obvivio.birt.report.item.htmlcontrol.javascript.Widget;
import com.obvivio.birt.report.item.htmlcontrol.model.ActionItemHandle;
import com.obvivio.birt.report.item.htmlcontrol.model.HTMLControlHandle;

/**
 * The start: does the host's part with BIRT's real design engine. Lists the JavaScript modules of a
 * folder, looks the first one up again through a new report's resources, adds an HTML control and
 * an HTML button to the report and saves it.
 */
public class HTMLControlExample
{
	public static void main( String[] args ) throws Exception
	{
		// Exactly two arguments are needed. Anything else prints the usage line and exits with
		// status 2 before any file is read.
		if ( args.length != 2 )
		{
			System.err.println( "usage: HTMLControlExample <folder with bower_components> <report.rptdesign>" ); //$NON-NLS-1$
			System.exit( 2 );
		}
		File folder = new File( args[0] ).getAbsoluteFile( );

		// Null entries are dropped and the rest are sorted by name, so modules[0] is the same
		// module on every run over the same folder.
		Module[] modules = Arrays.stream( new ModuleManager( new File[]{ folder } ).getModules( ) )
				.filter( Objects::nonNull )
				.sorted( Comparator.comparing( Module::getName ) )
				.toArray( Module[]::new );
		// With no module to bind the control to, it returns before the platform starts and writes
		// no report.
		if ( modules.length == 0 )
		{
			System.out.println( "no modules under " + new File( folder, "bower_components" ) + ": nothing written" ); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		for ( Module module : modules )
		{
			System.out.println( "module " + module.getName( ) + " " + module.getVersion( ) //$NON-NLS-1$ //$NON-NLS-2$
					+ ", main " + Arrays.toString( module.getMain( ) ) //$NON-NLS-1$
					+ ", dependencies " + Arrays.toString( module.getDependencies( ) ) ); //$NON-NLS-1$
			// getWidgets is null when a module has no usable birt.json, so the loop needs this
			// guard.
			if ( module.getWidgets( ) != null )
				for ( Widget widget : module.getWidgets( ) )
					System.out.println( "  widget " + widget.getName( ) + ", schema: " + widget.getJsonSchema( ) ); //$NON-NLS-1$ //$NON-NLS-2$
		}

		Platform.startup( new DesignConfig( ) );
		IDesignEngineFactory engineFactory = (IDesignEngineFactory) Platform
				.createFactoryObject( IDesignEngineFactory.EXTENSION_DESIGN_ENGINE_FACTORY );
		SessionHandle session = engineFactory.createDesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.getDefault( ) );
		// The resource folder is the folder listed above, so the design's resource search reaches
		// the same bower_components modules.
		session.setResourceFolder( folder.getPath( ) );
		ReportDesignHandle design = session.createDesign( );

		Module first = modules[0];
		StringBuilder found = new StringBuilder( );
		// This manager is built from the design rather than from folders, so it uses the same
		// lookup path as the report.
		for ( Module module : new ModuleManager( design ).getModuleAndDependencies( first.getName( ) ) )
			found.append( ' ' ).append( module.getName( ) );
		System.out.println( "through the report's resources, " + first.getName( ) + " and its dependencies:" + found ); //$NON-NLS-1$ //$NON-NLS-2$

		ElementFactory factory = design.getElementFactory( );
		ExtendedItemHandle controlItem = factory.newExtendedItem( "control", //$NON-NLS-1$
				IHTMLControlConstants.HTML_CONTROL_EXTENSION_NAME );
		design.getBody( ).add( controlItem );
		// The report item of an HTMLControl extension is an HTMLControlHandle, which has typed
		// setters for the module and widget properties.
		HTMLControlHandle control = (HTMLControlHandle) controlItem.getReportItem( );
		control.setModule( first.getName( ) );
		// The widget is set only when the module declares at least one. Otherwise it stays unset,
		// and the summary prints whatever its getter returns.
		if ( first.getWidgets( ) != null && first.getWidgets( ).length > 0 )
			control.setWidget( first.getWidgets( )[0].getName( ) );

		ExtendedItemHandle buttonItem = factory.newExtendedItem( "button", //$NON-NLS-1$
				IActionItemConstants.ACTION_ITEM_EXTENSION_NAME );
		design.getBody( ).add( buttonItem );
		ActionItemHandle button = (ActionItemHandle) buttonItem.getReportItem( );
		button.setText( "Open" ); //$NON-NLS-1$
		button.setContentURL( "index.html" ); //$NON-NLS-1$
		button.addVariable( factory.newVariableElement( "selection" ) ); //$NON-NLS-1$

		design.saveAs( new File( args[1] ).getAbsolutePath( ) );
		// The values are read back through the handles, so the line shows what the items hold
		// after the save.
		System.out.println( "wrote " + args[1] + ": HTMLControl 'control' (module " + control.getModule( ) //$NON-NLS-1$ //$NON-NLS-2$
				+ ", widget " + control.getWidget( ) + ") and HTMLButton 'button' (text " + button.getText( ) //$NON-NLS-1$ //$NON-NLS-2$
				+ ", URL " + button.getContentURL( ) + ", variable " //$NON-NLS-1$ //$NON-NLS-2$
				+ button.getAllVariable( ).get( 0 ).getName( ) + ")" ); //$NON-NLS-1$
		design.close( );
		Platform.shutdown( );
	}
}

/*
 * Builds three modules under a temporary folder's bower_components once, then checks ModuleManager
 * against them. The tests read metadata and widgets from folders, find modules through a new
 * design's resource search and through a design opened over HTTP, fall back between metadata
 * files, and follow a dependency cycle. Each test makes its own manager over the shared files.
 */
package com.obvivio.birt.report.item.htmlcontrol.javascript;

import static org.junit.Assert.*;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.obvivio.birt.report.item.htmlcontrol.DesignTestCase;
import com.sun.net.httpserver.HttpServer;

/**
 * Jobs 7 and 8: modules read from a bower_components folder, directly and through a report's
 * resource search.
 */
public class ModuleManagerTest extends DesignTestCase
{
	/**
	 * This is a class-level rule, so the folder and the modules written into it last for every
	 * test in the class.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder( );

	private static File root;

	/**
	 * Writes text under root/bower_components and creates the module's folder first. makeModules
	 * must set root before any call.
	 */
	private static void write( String path, String text ) throws Exception
	{
		File file = new File( root, "bower_components/" + path );
		file.getParentFile( ).mkdirs( );
		Files.writeString( file.toPath( ), text );
	}

	@BeforeClass
	public static void makeModules( ) throws Exception
	{
		root = folder.getRoot( );
		// chart -> util -> base -> chart is a dependency cycle; each reads another metadata file.
		write( "chart/bower.json",
				"{\"name\":\"chart\",\"version\":\"1.2.0\",\"main\":[\"chart.js\",\"chart.css\"],"
						+ "\"dependencies\":{\"util\":\"~2\"}}" );
		// The widget names its schema and document files relative to the module folder. Only the
		// schema file is written.
		write( "chart/birt.json",
				"{\"widgets\":[{\"name\":\"bar\",\"schema\":\"bar.json\",\"document\":\"bar.md\"}]}" );
		write( "chart/bar.json", "{\"type\":\"object\"}" );
		write( "util/.bower.json",
				"{\"name\":\"util\",\"version\":\"2.0.1\",\"main\":\"util.js\","
						+ "\"dependencies\":{\"base\":\"*\"}}" );
		// This is not a complete JSON document, so reading it fails. fallsBackAndKeepsWhatLoads
		// expects util's widgets to be null while its other fields still load.
		write( "util/birt.json", "{\"widgets\":" );
		write( "base/package.json",
				"{\"name\":\"base\",\"version\":\"0.3.0\",\"main\":\"index.js\","
						+ "\"dependencies\":{\"chart\":\"1\"}}" );
	}

	@Test
	public void listsModulesFromFolders( )
	{
		ModuleManager manager = new ModuleManager( new File[]{ root } );

		assertEquals( 3, manager.getModules( ).length );
		Module chart = manager.getModule( "chart" );
		assertEquals( "1.2.0", chart.getVersion( ) );
		// The path is relative to the folder given to the manager and uses forward slashes.
		assertEquals( "bower_components/chart", chart.getPath( ) );
		assertArrayEquals( new String[]{ "chart.js", "chart.css" }, chart.getMain( ) );
		// Only the dependency names are kept; their version ranges are dropped.
		assertArrayEquals( new String[]{ "util" }, chart.getDependencies( ) );
		Widget bar = chart.getWidgets( )[0];
		assertEquals( "bar", bar.getName( ) );
		assertEquals( "bar.md", bar.getDocument( ) );
		// getJsonSchema gives the contents of the file named by schema, not the file's name.
		assertEquals( "{\"type\":\"object\"}", bar.getJsonSchema( ) );
	}

	@Test
	public void readsModulesThroughResourceSearch( ) throws Exception
	{
		session.setResourceFolder( root.getAbsolutePath( ) );
		ReportDesignHandle design = session.createDesign( );

		ModuleManager manager = new ModuleManager( design );

		// Through a design, getModules lists nothing, yet getModule still finds each module by
		// name.
		assertEquals( 0, manager.getModules( ).length );
		assertEquals( "bar", manager.getModule( "chart" ).getWidgets( )[0].getName( ) );
		assertEquals( "0.3.0", manager.getModule( "base" ).getVersion( ) );
	}

	@Test
	public void readsSchemaThatArrivesInParts( ) throws Exception
	{
		// Serves the folder over HTTP, each file in two parts with a pause between them.
		HttpServer server = HttpServer.create( new InetSocketAddress( "localhost", 0 ), 0 );
		server.createContext( "/", exchange -> {
			// The request path is mapped onto root, so /report.rptdesign and
			// /bower_components/chart/bar.json are served from the temporary folder.
			byte[] bytes = Files.readAllBytes( new File( root, exchange.getRequestURI( ).getPath( ) ).toPath( ) );
			// The full length is announced first, so the client must keep reading after the pause.
			// For the 17-byte bar.json the two parts are 8 and 9 bytes.
			exchange.sendResponseHeaders( 200, bytes.length );
			OutputStream out = exchange.getResponseBody( );
			out.write( bytes, 0, bytes.length / 2 );
			out.flush( );
			try
			{
				Thread.sleep( 200 );
			}
			catch (InterruptedException ex)
			{
			}
			out.write( bytes, bytes.length / 2, bytes.length - bytes.length / 2 );
			exchange.close( );
		} );
		server.start( );
		try
		{
			// Found next to the design alone, not in the resource folder.
			session.setResourceFolder( null );
			session.createDesign( ).saveAs( new File( root, "report.rptdesign" ).getPath( ) );
			ReportDesignHandle design = session.openDesign( "http://localhost:"
					+ server.getAddress( ).getPort( ) + "/report.rptdesign" );

			Widget bar = new ModuleManager( design ).getModule( "chart" ).getWidgets( )[0];

			assertEquals( "{\"type\":\"object\"}", bar.getJsonSchema( ) );
		}
		finally
		{
			// Stops the server at once, even when an assertion fails.
			server.stop( 0 );
		}
	}

	@Test
	public void fallsBackAndKeepsWhatLoads( )
	{
		ModuleManager manager = new ModuleManager( new File[]{ root } );

		// .bower.json and package.json stand in for a missing bower.json.
		assertArrayEquals( new String[]{ "util.js" }, manager.getModule( "util" ).getMain( ) );
		assertArrayEquals( new String[]{ "chart" }, manager.getModule( "base" ).getDependencies( ) );
		// A broken birt.json drops only the widgets.
		assertNull( manager.getModule( "util" ).getWidgets( ) );
		assertNull( manager.getModule( "missing" ) );
	}

	@Test
	public void resolvesDependencyCycle( )
	{
		ModuleManager manager = new ModuleManager( new File[]{ root } );
		HashSet<String> names = new HashSet<String>( );
		for ( Module module : manager.getModuleAndDependencies( "util" ) )
			names.add( module.getName( ) );

		assertEquals( new HashSet<String>( Arrays.asList( "chart", "util", "base" ) ), names );
		// Starting at base, the cycle base to chart to util back to base still gives three modules
		// and ends.
		assertEquals( 3, manager.getModuleAndDependencies( "base" ).length );
	}
}

/*
 * Checks HTMLControlHandle on items of the HTMLControl family. It tests that each extension name
 * gives the handle, that every property survives a save and reopen, which script properties have
 * method lists, and that display names come from the message bundle.
 */
package com.obvivio.birt.report.item.htmlcontrol.model;

import static org.junit.Assert.*;

import java.io.File;

import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.obvivio.birt.report.item.htmlcontrol.DesignTestCase;

/**
 * Jobs 1, 2 and 6 for the HTML control family.
 */
public class HTMLControlHandleTest extends DesignTestCase
{
	/**
	 * This is a per-test rule, so each test gets a fresh folder for its saved design.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	@Test
	public void everyFamilyNameGivesTheHandle( ) throws Exception
	{
		ReportDesignHandle design = session.createDesign( );
		// One handle class serves all four extension names. Each item is named after its
		// extension.
		for ( String name : new String[]{ "HTMLControl", "TreeMap", "HeatMap", "DataTable" } )
			assertTrue( addItem( design, name, name ).getReportItem( ) instanceof HTMLControlHandle );
	}

	@Test
	public void propertiesAreSavedAndReadBack( ) throws Exception
	{
		ReportDesignHandle design = session.createDesign( );
		HTMLControlHandle control = (HTMLControlHandle) addItem( design, "map",
				"HeatMap" ).getReportItem( );
		control.setModule( "chart" );
		control.setWidget( "bar" );
		control.setJsonModel( "{\"x\":1}" );
		control.setHtml( "<div></div>" );
		control.setCss( "div{}" );
		control.setSummaryData( true );
		control.setEmbedData( true );
		control.setClientOnInitalize( "init();" );
		control.setClientOnCreate( "create();" );
		File file = new File( folder.getRoot( ), "control.rptdesign" );
		// Saving to a file and reopening it in the same session checks the stored values rather
		// than the in-memory handle.
		design.saveAs( file.getAbsolutePath( ) );

		ExtendedItemHandle item = (ExtendedItemHandle) session.openDesign(
				file.getAbsolutePath( ) ).findElement( "map" );
		HTMLControlHandle read = (HTMLControlHandle) item.getReportItem( );
		assertEquals( "chart", read.getModule( ) );
		assertEquals( "bar", read.getWidget( ) );
		assertEquals( "{\"x\":1}", read.getJsonModel( ) );
		assertEquals( "<div></div>", read.getHtml( ) );
		assertEquals( "div{}", read.getCss( ) );
		assertTrue( read.isSummaryData( ) );
		assertTrue( read.isEmbedData( ) );
		assertEquals( "init();", read.getClientOnInitialize( ) );
		assertEquals( "create();", read.getClientOnCreate( ) );
	}

	@Test
	public void clientScriptsHaveMethods( ) throws Exception
	{
		HTMLControlHandle control = (HTMLControlHandle) addItem(
				session.createDesign( ), "c", "HTMLControl" ).getReportItem( );

		// These two script properties give an empty array. onclick, a script property of the
		// button, gives null instead.
		assertEquals( 0, control.getMethods( "clientOnInitialize" ).length );
		assertEquals( 0, control.getMethods( "clientOnCreate" ).length );
		assertNull( control.getMethods( "onclick" ) );
	}

	@Test
	public void displayNamesComeFromMessages( ) throws Exception
	{
		ExtendedItemHandle item = addItem( session.createDesign( ), "t", "TreeMap" );

		assertEquals( "Tree Map", item.getDefn( ).getDisplayName( ) );
		// Property display names come from the bundle as well as the item's own display name.
		assertEquals( "JSON Model", item.getPropertyDefn( "jsonModel" ).getDisplayName( ) );
	}
}

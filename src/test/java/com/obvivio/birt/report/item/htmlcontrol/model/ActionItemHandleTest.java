/*
 * Tests ActionItemHandle on a fresh HTMLButton item in each test. It covers text, tool tip and
 * client scripts with their method list, the three content kinds and how setting one clears the
 * others, variables, and display names from the message bundle.
 */
package com.obvivio.birt.report.item.htmlcontrol.model;

import static org.junit.Assert.*;

import java.util.HashSet;

import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.VariableElementHandle;
import org.eclipse.birt.report.model.api.metadata.IMethodInfo;
import org.junit.Before;
import org.junit.Test;

import com.obvivio.birt.report.item.htmlcontrol.DesignTestCase;

/**
 * Jobs 3 to 6 for the HTML button.
 */
public class ActionItemHandleTest extends DesignTestCase
{
	private ReportDesignHandle design;

	private ExtendedItemHandle item;

	private ActionItemHandle button;

	/**
	 * Runs before each test, so every test starts with a new design holding one item named button.
	 */
	@Before
	public void addButton( ) throws Exception
	{
		design = session.createDesign( );
		item = addItem( design, "button", "HTMLButton" );
		button = (ActionItemHandle) item.getReportItem( );
	}

	@Test
	public void textToolTipAndScripts( ) throws Exception
	{
		button.setText( "Run" );
		button.setToolTip( "Runs it" );
		button.setClientScripts( "go();" );

		// The text is read back from the raw text property, which shows the handle writes through
		// to the item.
		assertEquals( "Run", item.getStringProperty( "text" ) );
		assertEquals( "Runs it", button.getToolTip( ) );
		assertEquals( "go();", button.getClientScripts( ) );
		IMethodInfo[] methods = button.getMethods( "clientScripts" );
		HashSet<String> names = new HashSet<String>( );
		for ( IMethodInfo method : methods )
			names.add( method.getName( ) );
		// The test counts distinct names, so overloads of one event would count once. onclick and
		// onkeyup are two of the eleven.
		assertEquals( 11, names.size( ) );
		assertTrue( names.contains( "onclick" ) && names.contains( "onkeyup" ) );
		// clientOnCreate is a script property of the HTML control, and the button answers null for
		// it.
		assertNull( button.getMethods( "clientOnCreate" ) );
	}

	@Test
	public void contentAnswersOnlyForItsType( ) throws Exception
	{
		// The 100 bytes hold the values 0 to 99, so a truncated or reordered copy fails
		// assertArrayEquals.
		byte[] data = new byte[100];
		for ( int i = 0; i < data.length; i++ )
			data[i] = (byte) i;
		button.setContentData( data );
		assertEquals( "embed", button.getContentType( ) );
		assertArrayEquals( data, button.getContentData( ) );

		button.setContentURL( "http://localhost/page" );
		assertEquals( "http://localhost/page", button.getContentURL( ) );
		// Setting a URL switches the type, and the data and file getters then answer null.
		assertNull( button.getContentData( ) );
		assertNull( button.getContentFile( ) );

		// Type and value change in one transaction: one undo restores both.
		button.setContentFile( "page.html" );
		assertEquals( "page.html", button.getContentFile( ) );
		assertNull( button.getContentURL( ) );
		design.getCommandStack( ).undo( );
		assertEquals( "url", button.getContentType( ) );
		// After the undo the type is url again and the file property is unset.
		assertNull( item.getStringProperty( "contentFile" ) );
	}

	@Test
	public void variablesInDataObject( ) throws Exception
	{
		VariableElementHandle first = design.getElementFactory( ).newVariableElement( "first" );
		button.addVariable( first );
		button.addVariable( design.getElementFactory( ).newVariableElement( "second" ) );
		assertEquals( 2, button.getAllVariable( ).size( ) );

		button.dropVariable( first );
		assertEquals( "second", button.getAllVariable( ).get( 0 ).getName( ) );
		assertEquals( 1, button.getAllVariable( ).size( ) );
	}

	@Test
	public void displayNamesComeFromMessages( )
	{
		assertEquals( "HTML Button", item.getDefn( ).getDisplayName( ) );
		assertEquals( "Content Type", item.getPropertyDefn( "contentType" ).getDisplayName( ) );
	}
}

package com.obvivio.birt.report.item.htmlcontrol.model;

import com.obvivio.birt.report.item.htmlcontrol.IActionItemPropertyConstants;
import com.obvivio.birt.report.model.api.script.ScriptClassInfo;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.VariableElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.extension.IReportItem;
import org.eclipse.birt.report.model.api.extension.ReportItem;
import org.eclipse.birt.report.model.api.metadata.IMethodInfo;

/**
 * Wraps an extended item and stores content as a type ("url", "file" or "embed") plus one matching
 * property. Getters return that property only while the type matches.
 */
public final class ActionItemHandle extends ReportItem implements
		IActionItemPropertyConstants {
	private static final String ENCODING_CHARACTERS = "UTF-8"; //$NON-NLS-1$

	/**
	 * Transient, so a deserialized instance has a null handle until setHandle is called.
	 */
	private transient ExtendedItemHandle handle = null;

	protected ModuleHandle moduleHandle;

	public ActionItemHandle(ExtendedItemHandle element) {
		assert element != null;
		handle = element;
		// Taken once here; setHandle does not change it, so content transactions keep using this
		// module's command stack.
		this.moduleHandle = element.getModuleHandle();
	}

	public ExtendedItemHandle getHandle() {
		return handle;
	}

	public void setHandle(ExtendedItemHandle handle) {
		this.handle = handle;
	}

	public String getText() {
		return handle.getStringProperty(TEXT_PROP);
	}

	public void setText(String text) throws SemanticException {
		handle.setStringProperty(TEXT_PROP, text);
	}

	public String getToolTip() {
		return handle.getStringProperty(TOOL_TIP_PROP);
	}

	public void setToolTip(String toolTip) throws SemanticException {
		handle.setStringProperty(TOOL_TIP_PROP, toolTip);
	}

	public String getClientScripts() {
		return handle.getStringProperty(CLIENT_SCRIPTS_PROP);
	}

	public void setClientScripts(String clientScripts)
			throws SemanticException {
		handle.setStringProperty(CLIENT_SCRIPTS_PROP, clientScripts);
	}

	public void addVariable(VariableElementHandle variable)
			throws SemanticException {
		handle.add(DATA_OBJECT_PROP, variable);
	}

	public void dropVariable(VariableElementHandle variable)
			throws SemanticException {
		variable.drop();
	}

	public List<VariableElementHandle> getAllVariable() {
		PropertyHandle propHandle = handle.getPropertyHandle(DATA_OBJECT_PROP);
		// With no "dataObject" property this returns an empty list, never null.
		if (propHandle == null) {
			return Collections.emptyList();
		}
		return propHandle.getListValue();
	}

	public String getContentType() {
		return (String) handle.getProperty(CONTENT_TYPE_PROP);
	}

	/**
	 * sets the type of contents of this element.
	 * 
	 * @param type
	 *            the type of contents
	 * @throws SemanticException
	 *             if the property is locked.
	 */

	public void setContentType(String type) throws SemanticException {
		handle.setProperty(CONTENT_TYPE_PROP, type);
	}

	/**
	 * gets the URL that provides the contents.
	 * 
	 * @return the URL of the contents.
	 */

	public String getContentURL() {
		// The type check ignores case. After switching type, the old "contentUrl" value stays
		// stored but this returns null.
		if (CONTENT_TYPE_URL.equalsIgnoreCase(getContentType())) {
			return handle.getStringProperty(CONTENT_URL_PROP);
		}

		return null;
	}

	/**
	 * sets the URL string of the contents.
	 * 
	 * @param url
	 *            the URL of the contents
	 * @throws SemanticException
	 */

	public void setContentURL(String url) throws SemanticException {
		setContentProperty(CONTENT_URL_PROP, url, CONTENT_TYPE_URL);
	}

	/**
	 * gets the name of the file containing the contents.
	 * 
	 * 
	 * @return the name of the file.
	 */

	public String getContentFile() {
		if (CONTENT_TYPE_FILE.equalsIgnoreCase(getContentType())) {
			return handle.getStringProperty(CONTENT_FILE_PROP);
		}

		return null;
	}

	/**
	 * sets the name of the file containing the contents.
	 * 
	 * @param file
	 *            the name of the file.
	 * @throws SemanticException
	 */

	public void setContentFile(String file) throws SemanticException {
		setContentProperty(CONTENT_FILE_PROP, file, CONTENT_TYPE_FILE);
	}

	/**
	 * obtains the embedded binary data of the contents.
	 * 
	 * @return the binary data of the contents.
	 */

	public byte[] getContentData() {
		// Any type other than "embed" returns null, even when "contentData" still holds text.
		if (!CONTENT_TYPE_EMBED.equalsIgnoreCase(getContentType())) {
			return null;
		}

		String dataString = (String) handle.getProperty(CONTENT_DATA_PROP);
		if (dataString != null) {
			try {
				// The stored text is Base64. Every JVM supports UTF-8, so the catch below is not
				// reached at run time.
				return Base64.decodeBase64(dataString
						.getBytes(ENCODING_CHARACTERS));
			} catch (UnsupportedEncodingException e) {
				// Should not happen.
				assert false;
			}
		}
		return null;
	}

	/**
	 * sets the embedded binary data of the contents.
	 * 
	 * @param data
	 *            the binary data of the contents.
	 * @throws SemanticException
	 */

	public void setContentData(byte[] data) throws SemanticException {
		// A null array still sets the type to "embed" and clears "contentData" in the same
		// transaction.
		if (data == null) {
			setContentProperty(CONTENT_DATA_PROP, null,
					CONTENT_TYPE_EMBED);
			return;
		}

		try {
			// Chunked output breaks lines every 76 characters, so 57 input bytes fill one line.
			// Commons Codec decoding skips the line breaks when reading back.
			setContentProperty(CONTENT_DATA_PROP,
					new String(Base64.encodeBase64(data, true),
							ENCODING_CHARACTERS), CONTENT_TYPE_EMBED);
		} catch (UnsupportedEncodingException e) {
			// Should not happen.
			assert false;
		}
	}

	/**
	 * sets the content type and the given content property in one transaction.
	 * 
	 * @param contentPropName
	 *            the content property name
	 * @param value
	 *            the content property value
	 * @param type
	 *            the content type
	 * 
	 * @throws SemanticException
	 *             if the property is locked.
	 */

	private void setContentProperty(String contentPropName, String value,
			String type) throws SemanticException {
		try {
			// The type and the value change in one transaction. On a SemanticException both are
			// rolled back, and the exception is rethrown.
			moduleHandle.getCommandStack().startTrans(null);
			setContentType(type);
			handle.setProperty(contentPropName, value);
		} catch (SemanticException e) {
			moduleHandle.getCommandStack().rollback();
			throw e;
		}

		// Commit is reached only after both sets succeed.
		moduleHandle.getCommandStack().commit();
	}

	public IMethodInfo[] getMethods(String scriptName) {
		// The name match ignores case. Any other script name returns null.
		if( CLIENT_SCRIPTS_PROP.equalsIgnoreCase( scriptName ) )
		{
			ScriptClassInfo info = new ScriptClassInfo( IClientEventHandler.class );
			List list = info.getMethods( );
			return (IMethodInfo[]) list.toArray( new IMethodInfo[list.size( )] );
		}
		
		return null;
	}
	
	public IReportItem copy ()
	{
		return null;
	}
}

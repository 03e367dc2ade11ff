/*
 * Adapts a BIRT extended item to a typed API for its stored settings: module, widget, JSON model,
 * HTML, CSS, two client-side scripts and two boolean flags. Every getter and setter reads or
 * writes straight through the wrapped ExtendedItemHandle, so values live in the report model and
 * setters throw SemanticException on whatever the model rejects. getMethods gives script editors
 * the method list for the two client-script properties, built from IHTMLControlClientEventHandler.
 */
package com.obvivio.birt.report.item.htmlcontrol.model;

import com.obvivio.birt.report.item.htmlcontrol.IHTMLControlPropertyConstants;
import com.obvivio.birt.report.model.api.script.ScriptClassInfo;

import java.util.List;

import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.extension.IReportItem;
import org.eclipse.birt.report.model.api.extension.ReportItem;
import org.eclipse.birt.report.model.api.metadata.IMethodInfo;

public final class HTMLControlHandle extends ReportItem implements
		IHTMLControlPropertyConstants {

	/**
	 * Transient, so it is not serialized with this object; every accessor dereferences it, so
	 * after setHandle(null) each one throws NullPointerException.
	 */
	private transient ExtendedItemHandle handle = null;

	/**
	 * Taken once from the constructor's element; setHandle does not refresh it.
	 */
	protected ModuleHandle moduleHandle;

	public HTMLControlHandle(ExtendedItemHandle element) {
		// The assert runs only with assertions enabled; otherwise a null element fails on the next
		// line with NullPointerException.
		assert element != null;
		handle = element;
		this.moduleHandle = element.getModuleHandle();
	}

	public ExtendedItemHandle getHandle() {
		return handle;
	}

	public void setHandle(ExtendedItemHandle handle) {
		this.handle = handle;
	}

	public String getModule() {
		return handle.getStringProperty(MODULE_PROP);
	}

	public void setModule(String module) throws SemanticException {
		handle.setStringProperty(MODULE_PROP, module);
	}

	public String getWidget() {
		return handle.getStringProperty(WIDGET_PROP);
	}

	public void setWidget(String widget) throws SemanticException {
		handle.setStringProperty(WIDGET_PROP, widget);
	}

	public String getJsonModel() {
		return handle.getStringProperty(JSON_MODEL_PROP);
	}

	public void setJsonModel(String jsonModel) throws SemanticException {
		handle.setStringProperty(JSON_MODEL_PROP, jsonModel);
	}

	public String getHtml() {
		return handle.getStringProperty(HTML_PROP);
	}

	public void setHtml(String htmlText) throws SemanticException {
		handle.setStringProperty(HTML_PROP, htmlText);
	}

	public String getCss() {
		return handle.getStringProperty(CSS_PROP);
	}

	public void setCss(String cssText) throws SemanticException {
		handle.setStringProperty(CSS_PROP, cssText);
	}

	public String getClientOnInitialize() {
		return handle.getStringProperty(CLIENT_ON_INITIALIZE_PROP);
	}

	public void setClientOnInitalize(String clientScripts)
			throws SemanticException {
		handle.setStringProperty(CLIENT_ON_INITIALIZE_PROP, clientScripts);
	}

	public String getClientOnCreate() {
		return handle.getStringProperty(CLIENT_ON_CREATE_PROP);
	}

	public void setClientOnCreate(String clientScripts)
			throws SemanticException {
		handle.setStringProperty(CLIENT_ON_CREATE_PROP, clientScripts);
	}

	public boolean isSummaryData() {
		return handle.getBooleanProperty(SUMMARY_DATA_PROP);
	}

	public void setSummaryData(boolean value) throws SemanticException {
		// Passes an autoboxed Boolean to setProperty, whereas setEmbedData uses
		// setBooleanProperty.
		handle.setProperty(SUMMARY_DATA_PROP, value);
	}

	public void setEmbedData(boolean embed) throws SemanticException {
		handle.setBooleanProperty(EMBED_DATA_PROP, embed);
	}

	public boolean isEmbedData() {
		return handle.getBooleanProperty(EMBED_DATA_PROP);
	}

	/**
	 * Names are compared case-insensitively, so an upper-cased on-create property name still
	 * returns the handler methods; any other name, including null, returns null.
	 */
	public IMethodInfo[] getMethods(String scriptName) {
		if (CLIENT_ON_INITIALIZE_PROP.equalsIgnoreCase(scriptName)
				|| CLIENT_ON_CREATE_PROP.equalsIgnoreCase(scriptName)) {
			ScriptClassInfo info = new ScriptClassInfo(
					IHTMLControlClientEventHandler.class);
			List list = info.getMethods();
			// The typed array sized to the list is filled directly; an element that is not an
			// IMethodInfo would raise ArrayStoreException.
			return (IMethodInfo[]) list.toArray(new IMethodInfo[list.size()]);
		}
		return null;
	}

	public IReportItem copy() {
		return null;
	}
}

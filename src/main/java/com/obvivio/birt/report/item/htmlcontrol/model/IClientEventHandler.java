/*
 * Declares the browser event callbacks, each taking an event timestamp and a controller object;
 * ActionItemHandle.getMethods turns this interface into the method list offered for its
 * client-scripts property.
 */
package com.obvivio.birt.report.item.htmlcontrol.model;

public interface IClientEventHandler
{
	public void onfocus (long timestamp, Object controller);
	public void onblur (long timestamp, Object controller);
	public void onclick (long timestamp, Object controller);
	public void ondblclick (long timestamp, Object controller);
	public void onmousedown (long timestamp, Object controller);
	public void onmouseup (long timestamp, Object controller);
	public void onmouseover (long timestamp, Object controller);
	public void onmousemove (long timestamp, Object controller);
	public void onkeypress (long timestamp, Object controller);
	public void onkeydown (long timestamp, Object controller);
	public void onkeyup (long timestamp, Object controller);
}

/*
 * Declares no methods; HTMLControlHandle uses it as the script class for both client-script
 * properties.
 */
package com.obvivio.birt.report.item.htmlcontrol.model;

public interface IHTMLControlClientEventHandler
{
}

package com.obvivio.birt.report.item.htmlcontrol.javascript;

/**
 * Read package.json and initialize Module.
 * 
 */

public class NodeParser extends BowerParser
{
}

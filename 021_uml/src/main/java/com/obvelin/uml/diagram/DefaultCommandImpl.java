/*
 * Declares no members; it only joins the base adapter to the DiagramExtension type.
 */
package com.obvelin.uml.diagram;

public class DefaultCommandImpl extends AbstractEditModelAdapter
	implements DiagramExtension
{
}

/*
 * Declares a type joining AbstractEditAction with ClassLayoutPolicy and adds no members.
 */
package com.obvelin.uml.diagram;

public class ClassDiagramBase extends AbstractEditAction implements
		ClassLayoutPolicy {
}

package com.obvelin.uml.dialogs;

/**
 * Joins WireLayoutEditor with ToolActionProvider, adding no members of its own.
 */
public class DiagramNodeAction extends WireLayoutEditor implements ToolActionProvider {
}

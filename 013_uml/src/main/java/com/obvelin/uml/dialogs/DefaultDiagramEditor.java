/*
 * Diagram editor with no members of its own; all of its behaviour comes from its base class.
 */
package com.obvelin.uml.dialogs;

public class DefaultDiagramEditor extends WireLayoutEditor implements CommandHandler {
}

package com.obvelin.uml.dialogs;

/**
 * Declares no members; all behaviour is inherited.
 */
public class DiagramEditPart4 extends DiagramEditorMenu {
}

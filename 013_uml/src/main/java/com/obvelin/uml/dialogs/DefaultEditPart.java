/*
 * Adds nothing of its own; all behaviour comes from GroupEditPart.
 */
package com.obvelin.uml.dialogs;

public class DefaultEditPart extends GroupEditPart {
}

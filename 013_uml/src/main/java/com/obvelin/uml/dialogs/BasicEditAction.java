/*
 * Joins WireLayoutBase with WireEditorActionProvider, adding no members of its own.
 */
package com.obvelin.uml.dialogs;

public class BasicEditAction extends WireLayoutBase implements WireEditorActionProvider {
}

/*
 * Declares WireEditorActionProvider on WireLayoutBase and adds no members of its own.
 */
package com.obvelin.uml.dialogs;

public class GeneralizationConnectionEditPart extends WireLayoutBase implements
		WireEditorActionProvider {

}

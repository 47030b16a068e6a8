/*
 * Supplies the profile editor's contributions through the base diagram contributor unchanged; it
 * adds no members.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class ProfileDiagramEditorContributor extends
	DiagramEditorContributor {}

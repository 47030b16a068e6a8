/*
 * Use case diagram contributor that adds nothing to DiagramEditorContributor's behaviour.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class UseCaseDiagramEditorContributor extends DiagramEditorContributor {

	/**
	 * The default constructor.
	 */
	public UseCaseDiagramEditorContributor() {
		super();
	}

}

/*
 * Editor contributor for the sequence diagram editor; all its behavior comes from
 * DiagramEditorContributorBase.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramEditorContributorBase;

public class SequenceDiagramEditorContributor extends DiagramEditorContributorBase {

	public SequenceDiagramEditorContributor() {
		super();
	}

}

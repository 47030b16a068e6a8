package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramEditorContributor;

/**
 * This class contributes the {@link ActivityDiagramEditor}
 */
public class ActivityDiagramEditorContributor extends DiagramEditorContributor {
}

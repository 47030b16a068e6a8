package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramEditorContributor;

/**
 * Sequence Diagram Editor Contributor
 */
public class SequenceDiagramEditorContributor extends DiagramEditorContributor {}

/*
 * Adds no members; all behavior comes from DiagramEditorContributor unchanged.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class ObjectDiagramEditorContributor extends DiagramEditorContributor {

}

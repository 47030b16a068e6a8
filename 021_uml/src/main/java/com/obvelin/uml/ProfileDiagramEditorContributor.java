/*
 * Inherits all behaviour from DiagramEditorContributor unchanged.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramEditorContributor;

public class ProfileDiagramEditorContributor extends DiagramEditorContributor {
}

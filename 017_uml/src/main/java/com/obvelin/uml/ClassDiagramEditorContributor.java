/*
 * Adds no behaviour; all action bar contribution comes from DiagramActionBarContributor.
 */
package com.obvelin.uml;

import com.obvelin.uml.contextmenu.DiagramActionBarContributor;

public class ClassDiagramEditorContributor extends DiagramActionBarContributor {

}

package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents a <code>ClassDiagramEditModel</code>.
 * 
 *
 */
public interface DiagramFacet extends NodeFacet
{
}

/*
 * Declares no members beyond those inherited from Element.
 */
package com.obvelin.uml.dialogs;

public interface ElementListFacet extends Element
{
}

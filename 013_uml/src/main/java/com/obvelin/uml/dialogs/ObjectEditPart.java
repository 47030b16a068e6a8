/*
 * Subclass of EditPartActionContributor that adds no members of its own.
 */
package com.obvelin.uml.dialogs;

public class ObjectEditPart extends EditPartActionContributor {
}

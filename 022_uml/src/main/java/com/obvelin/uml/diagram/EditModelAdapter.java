/*
 * Edit action base type that also implements SelectableItem, adding no members.
 */
package com.obvelin.uml.diagram;

public class EditModelAdapter extends AbstractEditAction implements
        SelectableItem {

}

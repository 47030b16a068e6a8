/*
 * Builds on GraphicalEditModel rather than SchemaEditModel and adds no members.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface StateThreadEditModel extends GraphicalEditModel {

}

/*
 * Types realization wires for components without adding members to the wire contract.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ComponentRealizeEditModel extends WireEditModel {
}

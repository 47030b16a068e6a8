/*
 * Schema type that declares nothing beyond what SchemaEditModel declares.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ModuleEditModel extends SchemaEditModel {

}

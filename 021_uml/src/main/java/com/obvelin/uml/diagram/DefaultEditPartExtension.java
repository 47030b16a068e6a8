/*
 * Adds nothing to CollectionCommandBase; all behaviour comes from the superclass.
 */
package com.obvelin.uml.diagram;

public class DefaultEditPartExtension extends CollectionCommandBase {

}

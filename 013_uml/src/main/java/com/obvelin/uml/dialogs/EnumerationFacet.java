package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents a  <code>EnumerationEditModel</code>.
 * 
 *
 */
public interface EnumerationFacet extends PrimitiveTypeFacet {

}

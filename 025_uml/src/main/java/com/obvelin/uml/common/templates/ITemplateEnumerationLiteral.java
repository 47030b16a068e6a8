package com.obvelin.uml.common.templates;

/**
 * EnumerationLiteral is the representation of enumeration literal of
 * Enumeration model element.
 * 
 * 
 */
public interface ITemplateEnumerationLiteral extends ITemplateMember {

}

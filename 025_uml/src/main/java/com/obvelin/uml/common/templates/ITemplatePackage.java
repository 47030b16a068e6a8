package com.obvelin.uml.common.templates;

/**
 * package data structure.
 * 
 * 
 */
public interface ITemplatePackage extends ITemplateDocObject {

}

/*
 * Describes an operation for code templates: a return type, a body text, a default value, a
 * parameter list and an exception list, plus a flag that marks it as a constructor. Parameters are
 * ITemplateParameter objects, while exceptions are plain ITemplateType references.
 */
package com.obvelin.uml.model.templates;

import java.util.Collection;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateOperation extends ITemplateMember {
	public ITemplateType getReturnType();
	public void setReturnType(ITemplateType returnType);
	/**
	 * This form takes a String alongside the return type; the single-argument form above takes the
	 * type alone.
	 */
	public void setReturnType(ITemplateType returnType, String returnName);
	public String getBody() ;
	public void setBody(String body);
	public String getDefaultValue();
	public void setDefaultValue(String defaultValue);
	public java.util.Collection getParameters();
	public void setParameters(java.util.Collection parameters);
	public java.util.Iterator parametersIterator();
	public boolean addParameters(ITemplateParameter parameters);
	public boolean removeParameters(ITemplateParameter parameters) ;
	public boolean isParametersEmpty();
	public void clearParameters();
	public boolean containsParameters(ITemplateParameter parameters);
	public boolean containsAllParameters(Collection parameters);
	public int parametersSize();
	public ITemplateParameter[] parametersToArray();
	/**
	 * Like parameters, exceptions can be read as the whole Collection, through an iterator or as
	 * an array, so a caller can pick whichever view suits it.
	 */
	public void setExceptions(java.util.Collection exceptions);
	public java.util.Iterator exceptionsIterator();
	public java.util.Collection getExceptions();
	public boolean addExceptions(ITemplateType exceptions);
	public boolean removeExceptions(ITemplateType exceptions);
	public boolean isExceptionsEmpty();
	public void clearExceptions();
	public boolean containsExceptions(ITemplateType exceptions);
	public boolean containsAllExceptions(Collection exceptions);
	public int exceptionsSize();
	public ITemplateType[] exceptionsToArray();
	public boolean isConstructor() ;
	public void setConstructor(boolean isConstructor) ;
}

package com.obvelin.uml.model.templates;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateProperty extends ITemplateMember {

	public ITemplateType getElementType();
    public void setElementType(ITemplateType elementType) ;
    public String getAccessorAnnotation() ;
    public void setAccessorAnnotation(String accessorAnnotation);
    public ITemplateAttribute getAttribute() ;
    public void setAttribute(ITemplateAttribute attribute);
    /**
     * hasQualifier lets callers test for a qualifier before reading getQualifier.
     */
    public ITemplateQualifier getQualifier();
    public void setQualifier(ITemplateQualifier qualifier);
    public boolean hasQualifier();
 
    /**
     * isReadOnly and isGenerateAccessors have no setters in this interface.
     */
    public boolean isReadOnly();
    public boolean isGenerateAccessors();
    public String getCappedName() ;

}

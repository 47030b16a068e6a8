/*
 * Builds "@uml..." tag text from UML2 model elements into a StringBuffer. Element annotations
 * write one stereotype tag per non-Java applied stereotype and one dependency tag per client
 * dependency. Property annotations write attributes for ordering, read-only, multiplicity,
 * default, inverse or element type, Java type and qualifier onto one line, then the association
 * tags. Tags end with StringUtil.END_LINE, and the two toXxxString methods only run the matching
 * append method on a fresh buffer.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IOptionSetting;
import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Writes UML annotations for Java elements.
 */
public class UmlAnnotationWriter
{
  public static String toAnnotationString (NamedElement element)
  {
    StringBuffer buffer = new StringBuffer();
    appendElementAnnotations (element, buffer);
    return buffer.toString();
  }

  public static String toPropertyAnnotationString (Property property,
                                                   boolean flag,
                                                   IOptionSetting settings,
                                                   String annotationStart)
  {
    // The buffer starts with annotationStart. For a plain property the attributes continue that
    // text directly; for an association end, a new "@uml.associationEnd" line follows it instead.
    StringBuffer buffer = new StringBuffer (annotationStart);
    appendPropertyAnnotations (property, flag, settings, buffer);
    return buffer.toString();
  }

  public static void appendElementAnnotations (NamedElement element, StringBuffer buffer)
  {
    String fieldAnnotation = "uml.stereotype";
    // Passing true writes a stereotype tag even when the stereotype has no attribute values.
    appendStereotypes (fieldAnnotation, element, buffer, true);
    for (Iterator i = element.getClientDependencies().iterator(); i.hasNext();)
    {
      Dependency dependency = (Dependency) i.next();
      appendDependencyAnnotations (dependency, buffer);
    }
  }

  public static void appendPropertyAnnotations (Property property,
                                                 boolean flag,
                                                 IOptionSetting settings,
                                                 StringBuffer buffer)
  {
    // Computed once and reused for the inverse, elementType and qualifier values.
    String fullQualifiedName = UMLJavaBridge.getUMLFullQualifiedName (
                                       property.getType());
    Association association = property.getAssociation();
    if (association != null)
    {
      /**
       * Only navigable association ends are written.
       */
      if( !property.isNavigable()) {
        // Returning here adds nothing to the buffer, not even the closing END_LINE.
        return;
      }

      buffer.append (StringUtil.END_LINE);
      buffer.append ("@uml.associationEnd");
    }
    
    // Ordering.
    if (property.isOrdered())
    {
      buffer.append (" ordering");
      buffer.append ("=\"true\"");
    }

    // changeability
    if (property.isReadOnly())
    {
      buffer.append (" readOnly");
      buffer.append ("=\"true\"");
    }
    
    // multiplicity
    int lower = property.getLower();
    int upper = property.getUpper();
    // The default multiplicity 0..1 is omitted. For example, lower 1 with an unlimited upper (-1
    // in UML2) writes multiplicity="(1 -1)".
    if(lower != 0 || upper != 1) {
      buffer.append(" multiplicity");
      buffer.append(new StringBuffer (
                "="
                            + '"').append("(").append(lower).append(" ").append( upper).append(")").append(
                            '"').toString());
    }
    
    // flag controls whether the default and javaType attributes are written.
    if (flag)
    {
      ValueSpecification spec = property.getDefaultValue();
      // Only an opaque-expression default with at least one body is written, and only its first
      // body is used.
      if (spec != null && spec instanceof OpaqueExpression)
      {
        OpaqueExpression expression = (OpaqueExpression) spec;
        if (!expression.getBodies().isEmpty())
        {
          Object object = expression.getBodies().get (0);
          String value = (String) object;
          value = value.trim();
          // The value is quoted unless it already starts and ends with a quote, so a body of 42
          // becomes default="42" while a quoted body stays as it is.
          if (!value.startsWith ("\"") || !value.endsWith ("\""))
          {
            value = new StringBuffer (
                              "\"").append (value).append ("\"").toString();
          }
          buffer.append (" default");
          buffer.append (new StringBuffer (
                            "=")
                        .append (value).toString());
        }
      }
    }
    Property opposite = HelperFactory.property.getOpposite (
                                                     property);
    // inverse takes precedence over elementType. A navigable opposite writes
    // inverse="oppositeName:TypeName" using this property's own type name; otherwise a
    // multi-valued property writes its element type.
    if (opposite != null && opposite.isNavigable())
    {
      buffer.append (" inverse");
      buffer.append (new StringBuffer ("="
                        + '"').append (opposite.getName()).append (":").append (fullQualifiedName).append (
                          '"').toString());
    }
    else if( property.getUpper() != 1) {
      // element type of a collection
      buffer.append (" elementType");
      buffer.append (new StringBuffer ("="
                        + '"').append (fullQualifiedName).append (
                          '"').toString());
      
    }
    
    // The Java type names are computed on every call but written only for a multi-valued property
    // when flag is set.
    NamedLabel javaType = PropertyHelper.getPropertyTypeNames( property, settings);
    if(property.getUpper() != 1 && flag) {
      buffer.append(" javaType");
      buffer.append(new StringBuffer("=\"")
          .append(javaType.getName()).append("\"").toString());
    }
    
    if (association != null)
    {
      // Only the first qualifier is written, as name:QualifierType followed by this property's
      // type, for example qualifier="key:a.Key b.Item".
      EList list = property.getQualifiers();
      if (!list.isEmpty())
      {
        buffer.append (" qualifier");
        buffer.append ("="
                          + '"');
        // only the first qualifier is written
        Iterator i = list.iterator();
        if (i.hasNext())
        {
          Property temp = (Property) i.next();
          buffer.append (temp.getName());
          buffer.append (":");
          buffer.append (UMLJavaBridge.getUMLFullQualifiedName (
                                                   temp.getType()));
          buffer.append (" ");
          buffer.append (fullQualifiedName);
        }
        buffer.append ('"');
      }
      // The association tags start on the line after the property's tag.
      buffer.append (StringUtil.END_LINE);
      appendAssociationAnnotations (association, buffer);
    }
    else
    {
      buffer.append (StringUtil.END_LINE);
    }
  }

  public static void appendAssociationAnnotations (Association association,
                                                    StringBuffer buffer)
  {
    String name = association.getName();
    // A null or blank association name skips the name tag, but the association's stereotype tags
    // are still written.
    if (name != null)
    {
      name = name.trim();
      if (name.length() > 0)
      {
        buffer.append (new StringBuffer (
                            "@uml.association"
                          + " "
                          + "name="
                          + '"')
                        .append (name).append (
                          '"').append (StringUtil.END_LINE).toString());
      }
    }
    String fieldAnnotation = "uml.associationStereotype";
    appendStereotypes (fieldAnnotation,
                       association, buffer, true);
  }

  /**
   * @param memberName
   *          member name.
   * @return property annotation string.
   */
  public static String propertyAnnotation (String memberName)
  {
    // For example, memberName "size" gives @uml.property name="size", with no END_LINE appended.
    return new StringBuffer ("@uml.property"
                    + " "
                    + "name="
                    + '"').append (memberName).append (
                          '"').toString();
  }

  /**
   * Appends a stereotype annotation for each applied stereotype.
   * 
   * @param fieldAnnotation
   *          A String that represents the fieldAnnotation
   * @param namedElement
   *          A NamedElement
   * @param sb
   *          A StringBuffer
   */
  public static void appendStereotypes (String fieldAnnotation,
                                 NamedElement namedElement, StringBuffer sb,
                                 boolean all)
  {
    List stereotypes = namedElement.getAppliedStereotypes();
    // With no stereotypes applied, nothing is appended.
    if(stereotypes.isEmpty()) {
      return;
    }
    for (Iterator iterator = stereotypes.iterator(); iterator.hasNext();)
    {
      Stereotype stereotype = (Stereotype) iterator.next();
      // Stereotypes that UMLProfiles.isJavaStereotype accepts are skipped, so they never produce a
      // tag.
      if(UMLProfiles.isJavaStereotype(stereotype)) {
        continue;
      }
      appendStereotypeAttributes (fieldAnnotation, namedElement,
                                                  stereotype, sb, all);
    }
  }

  /**
   * Appends a dependency annotation for the first supplier of the dependency.
   * 
   * @param dependency
   *          A Dependency
   * @param sb
   *          A StringBuffer
   */
  public static void appendDependencyAnnotations (Dependency dependency,
                                                StringBuffer sb)
  {
    EList list = dependency.getSuppliers();
    // Only the first supplier is used. If there is none, or it is not a NamedElement, nothing is
    // appended, not even a line end.
    if(list.isEmpty())
      return;
    Object object = list.get(0);
    if(!(object instanceof NamedElement)) {
      return;
    }
    NamedElement target = (NamedElement) object;
    sb.append("@uml.dependency");
    sb.append(" supplier=\"");
    sb.append(new StringBuffer(String.valueOf(UMLJavaBridge.getUMLFullQualifiedName (target))).append("\"").toString());
    DependencyKind kind = DependencyKind.lookup(dependency.eClass());
    // The kind attribute is written only for dependencies that are not Usage dependencies.
    if(kind != DependencyKind.Usage) {
      sb.append(" kind=\"");
      sb.append(new StringBuffer(String.valueOf(kind.getName())).append("\"").toString());
    }
    List stereotypes = dependency.getAppliedStereotypes();
    if(stereotypes.isEmpty()) {
      sb.append(StringUtil.END_LINE);
      return;
    }
    StringBuffer usedStereotypes = new StringBuffer();
    /**
     * collect stereotypes in order to put them to annotation if there are any
     */
    boolean emptyStereotypes = true; 
    // Qualified names of non-Java stereotypes are joined with commas, for example P::A,P::B;
    // emptyStereotypes ensures a comma goes only between names.
    for (Iterator iterator = stereotypes.iterator(); iterator.hasNext();)
    {
      Stereotype stereotype = (Stereotype) iterator.next();
      if(UMLProfiles.isJavaStereotype(stereotype)) {
        continue;
      }
      
      if( ! emptyStereotypes ) {
        usedStereotypes.append( ",");
      }
      usedStereotypes.append(   stereotype.getQualifiedName() );
      emptyStereotypes = false;
    }
    
    // Once the stereotypes attribute ends the dependency line, each stereotype gets its own tag
    // with all set to false, so only stereotypes with attribute values are written. If every
    // stereotype is a Java one, the line simply ends.
    if( usedStereotypes.length() > 0) {
      sb.append(" stereotypes=\"");
      sb.append( usedStereotypes);
      sb.append(new StringBuffer("\"").append(StringUtil.END_LINE).toString());
      String fieldAnnotation = "uml.dependencyStereotype";
      appendStereotypes (fieldAnnotation,
                         dependency, sb, false);      
    } else {
      sb.append(StringUtil.END_LINE);
    }
  }

  /**
   * append stereotype attributes.
   * @param fieldAnnotation
   *          field annotation.
   * @param namedElement
   *          The sourceElement.
   * @param stereotype
   *          The stereotype.
   * @param sb
   *          string buffer
   */
  public static void appendStereotypeAttributes (String fieldAnnotation,
                                           NamedElement namedElement,
                                           Stereotype stereotype, StringBuffer sb,
                                           boolean all)
  {
    StringBuffer attributes = new StringBuffer();
    for (Iterator i = stereotype.getAttributes().iterator(); i.hasNext();)
    {
      Property member = (Property) i.next();
      String name = member.getName();
      try
      {
        // Values are read by attribute name. A null value, or a RuntimeException from getValue,
        // skips only that attribute.
        Object value = namedElement.getValue (stereotype, name);
        if (value == null)
        {
          continue;
        }
        attributes.append (new StringBuffer (
                          " ").append (name).append (
                          "=\"").toString());
        // Each value is written through toString, wrapped in quotes and not escaped.
        attributes.append (new StringBuffer (
                          String.valueOf (value.toString())).append (
                          "\"").toString());
      }
      catch (RuntimeException e)
      {
        // ignore it.
      }
    }
    
    // The tag is written if any attribute had a value or if all is true; for example
    // @uml.stereotype uml_id="Profile::Entity" table="T".
    if (attributes.length() > 0 || all)
    {                  
      sb.append(new StringBuffer ("@").append(fieldAnnotation).toString());
      sb.append (" uml_id");
      sb.append (new StringBuffer (
                "=").append ('"')
            .append(stereotype.getQualifiedName()).append ('"').toString());
      sb.append (attributes);
      sb.append (StringUtil.END_LINE);
    }
  }
}

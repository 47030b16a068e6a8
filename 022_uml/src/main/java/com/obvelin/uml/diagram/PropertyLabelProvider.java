/*
 * Supplies the image and text shown for UML Property elements, using the classifier preference and
 * the project to map each property to its Java field. Other elements go to the UMLLabelProvider
 * superclass, but no element gets an image outside the Eclipse style.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;

public class PropertyLabelProvider extends UMLLabelProvider
{
  private UMLClassDiagramClassifierPreference preference;
  private IProject project;

  public PropertyLabelProvider(UMLClassDiagramClassifierPreference classPref, IProject project)
  {
    this.preference = classPref;
    this.project = project;
  }

  @Override
  public Image getImage(Object element)
  {
    // This check comes before the type test, so outside the Eclipse style every element, property
    // or not, gets a null image.
    if (!UMLPreferences.isEclipseStyle())
      return null;
    if ((element instanceof Property))
    {
      Property property = (Property)element;
      // The cast requires the property's namespace to be a Classifier.
      Classifier o_property = (Classifier)property.getNamespace();

      IType type = UMLJavaBridge.findJavaType(this.project, o_property);
      if ((type != null) && (type.exists()))
      {
        String attrName = PropertyJavaMapper.getJavaFieldName(this.project, property);
        int tempFlags = PropertyJavaMapper.getEffectiveJavaFlags(this.project, property);
        // A visibility icon from the Java flags is used only when auto size is on, the field is
        // not static, and the diagram factory's name check on the field name fails. In every other
        // case, including when no existing Java type is found, the field image from
        // UMLImageProvider is used.
        if ((this.preference.isAutoSize()) && (!Flags.isStatic(tempFlags)) && 
          (!DiagramNameHelper.getDiagramFactory().validateName(type, attrName, new String[0]).isOK()))
        {
          // Public, protected and private are checked in that order. Flags with none of them get
          // the default icon.
          if (Flags.isPublic(tempFlags))
            return DiagramImages.getImage(DiagramImages.propertyPublicIcon);
          if (Flags.isProtected(tempFlags))
            return DiagramImages.getImage(DiagramImages.propertyProtectedIcon);
          if (Flags.isPrivate(tempFlags))
            return DiagramImages.getImage(DiagramImages.propertyPrivateIcon);
          return DiagramImages.getImage(DiagramImages.propertyDefaultIcon);
        }
      }

      return UMLImageProvider.getFieldImage(property);
    }

    return super.getImage(element);
  }

  @Override
  public String getText(Object element)
  {
    if ((element instanceof Property))
    {
      Property property = (Property)element;
      String fieldName = "";
      // With auto size on, the text is the Java field name; otherwise it is the property
      // description. The visibility symbol is put in front only outside the Eclipse style.
      if (this.preference.isAutoSize())
        fieldName = PropertyJavaMapper.getJavaFieldName(this.project, (Property)element);
      else
        fieldName = UMLJavaBridge.describePropertyWith(property, this.project);

      if (UMLPreferences.isEclipseStyle())
        return fieldName;
      StringBuffer buffer = new StringBuffer();
      buffer.append(UMLJavaBridge.getVisibilitySymbol(property));
      buffer.append(fieldName);
      return buffer.toString();
    }

    return super.getText(element);
  }
}

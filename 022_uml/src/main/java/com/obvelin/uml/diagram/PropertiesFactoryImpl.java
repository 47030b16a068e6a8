/*
 * EMF factory for the project properties model. create maps the package's classifier IDs 0 to 4 to
 * the five description and setting implementations. createFromString and convertToString handle
 * the two enum data types, IDs 5 and 6, by literal. Any other ID throws IllegalArgumentException
 * naming the class or data type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.JDKTarget;
import com.obvelin.uml.project.properties.LibraryDescription;
import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.project.properties.ProjectDescription;
import com.obvelin.uml.project.properties.ProjectSetting;
import com.obvelin.uml.project.properties.PropertiesFactory;
import com.obvelin.uml.project.properties.PropertiesPackage;
import com.obvelin.uml.project.properties.PropertyDescription;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model Factory.
 */
public class PropertiesFactoryImpl extends EFactoryImpl implements PropertiesFactory
{
  /**
	 * Creates an instance of the factory.
	 */
	public PropertiesFactoryImpl()
  {
		super();
  }

	public EObject create(EClass eClass)
  {
  	// The IDs must match the classifier IDs assigned in the properties package; a mismatch creates
  	// the wrong implementation or throws.
  	switch (eClass.getClassifierID())
    {
			case 0 : return createProjectDescription();
			case 1 : return createPropertyDescription();
			case 2 : return createLibraryDescription();
			case 3 : return createProfileDescription();
			case 4 : return createProjectSetting();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
  }

	public Object createFromString(EDataType eDataType, String initialValue)
  {
    // A string that matches no literal of the enum throws instead of returning null.
    switch (eDataType.getClassifierID())
    {
      case 5 :
      {
      LibraryKind result = LibraryKind.forLiteral(initialValue);
      if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
      return result;
      }
      case 6 :
      {
      JDKTarget result = JDKTarget.forLiteral(initialValue);
      if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
      return result;
      }
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

	public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 5 :
        // null converts to null; any other value converts to its toString, which is the form the
        // literal lookup in createFromString reads back.
        return instanceValue == null ? null : instanceValue.toString();
      case 6 :
        return instanceValue == null ? null : instanceValue.toString();
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

	public ProjectDescription createProjectDescription() {
		ProjectDescriptionImpl projectDescription = new ProjectDescriptionImpl();
		return projectDescription;
	}

	public PropertyDescription createPropertyDescription() {
		PropertyDescriptionImpl propertyDescription = new PropertyDescriptionImpl();
		return propertyDescription;
	}

	public LibraryDescription createLibraryDescription() {
		LibraryDescriptionImpl libraryDescription = new LibraryDescriptionImpl();
		return libraryDescription;
	}

	public ProfileDescription createProfileDescription() {
		ProfileDescriptionImpl profileDescription = new ProfileDescriptionImpl();
		return profileDescription;
	}

	public ProjectSetting createProjectSetting() {
		ProjectSettingImpl projectSetting = new ProjectSettingImpl();
		return projectSetting;
	}

	public PropertiesPackage getPropertiesPackage() {
		// Casts the package this factory is registered with, so it must be a PropertiesPackage.
		return (PropertiesPackage)getEPackage();
	}

	public static PropertiesPackage getDefaultPackage()
  {
  	// Returns the package singleton rather than the package of any particular factory instance.
  	return PropertiesPackage.eINSTANCE;
	}

} //PropertiesFactoryImpl

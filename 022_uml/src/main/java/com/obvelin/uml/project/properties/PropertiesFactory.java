/*
 * EMF factory for the properties model, with one create method for each of its model classes.
 * eINSTANCE is a shared instance built from PropertiesFactoryImpl when the interface is
 * initialized.
 */
package com.obvelin.uml.project.properties;

import com.obvelin.uml.diagram.PropertiesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public abstract interface PropertiesFactory extends EFactory
{
  public static final PropertiesFactory eINSTANCE = new PropertiesFactoryImpl();

  public abstract ProjectDescription createProjectDescription();

  public abstract PropertyDescription createPropertyDescription();

  public abstract LibraryDescription createLibraryDescription();

  public abstract ProfileDescription createProfileDescription();

  public abstract ProjectSetting createProjectSetting();

  public abstract PropertiesPackage getPropertiesPackage();
}

/*
 * EMF package metadata for the properties model. The string constants give the package name, its
 * XMI file name and its namespace URI, and eINSTANCE comes from PropertiesPackageImpl.init(). The
 * int constants are class ids and per-class feature ids. The accessors return the EClass,
 * EAttribute, EReference and EEnum objects that describe ProjectDescription, PropertyDescription,
 * LibraryDescription, ProfileDescription, ProjectSetting, JDKTarget and LibraryKind.
 * getPropertiesFactory gives the factory that creates instances of those classes.
 */
package com.obvelin.uml.project.properties;

import com.obvelin.uml.diagram.PropertiesPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public abstract interface PropertiesPackage extends EPackage
{
  public static final String NAME = "properties";
  /**
   * File name string for the package's XMI form; NS_URI below is the plain string "properties",
   * the same value as NAME.
   */
  public static final String FILE_NAME = "properties.xmi";
  public static final String NS_URI = "properties";
  /**
   * Reading eINSTANCE triggers initialization of the interface and so runs
   * PropertiesPackageImpl.init(). Reading the int or string constants does not, because they are
   * compile-time constants.
   */
  public static final PropertiesPackage eINSTANCE = PropertiesPackageImpl.init();
  public static final int PROJECT_DESCRIPTION_CLASS_ID = 0;
  public static final int PROJECT_SETTING_CLASS_ID = 0;

  /**
   * ProjectDescription's feature ids run from 0 to 7 in the same order as its accessors below:
   * name, location, author, version, description, libraries, profiles and jdkTarget.
   */
  public static final int PROJECT_DESCRIPTION_NAME_ID = 0;
  public static final int PROJECT_DESCRIPTION_LOCATION_ID = 1;
  public static final int PROJECT_DESCRIPTION_AUTHOR_ID = 2;
  public static final int PROJECT_DESCRIPTION_VERSION_ID = 3;
  public static final int PROJECT_DESCRIPTION_DESCRIPTION_ID = 4;
  public static final int PROJECT_DESCRIPTION_LIBRARIES_ID = 5;
  public static final int PROJECT_DESCRIPTION_PROFILES_ID = 6;
  public static final int PROJECT_DESCRIPTION_JDK_TARGET_ID = 7;
  /**
   * PropertyDescription's feature ids restart at 0 because EMF counts feature ids within one
   * class: name is 0, title 1 and so on up to kind at 8, with extra at 9.
   */
  public static final int PROPERTY_DESCRIPTION_CLASS_ID = 1;
  public static final int PROPERTY_DESCRIPTION_NAME_ID = 0;
  public static final int PROPERTY_DESCRIPTION_TITLE_ID = 1;

  public static final int PROPERTY_DESCRIPTION_VENDOR_ID = 2;
  public static final int PROPERTY_DESCRIPTION_VERSION_ID = 3;
  public static final int PROPERTY_DESCRIPTION_DESCRIPTION_ID = 4;
  public static final int PROPERTY_DESCRIPTION_ENABLED_ID = 5;
  public static final int PROPERTY_DESCRIPTION_PATH_ID = 6;
  public static final int PROPERTY_DESCRIPTION_URL_ID = 7;
  public static final int PROPERTY_DESCRIPTION_KIND_ID = 8;
  public static final int PROPERTY_DESCRIPTION_EXTRA_ID = 9;
  /**
   * LibraryDescription declares no features of its own, so its ids 0 to 9 equal the
   * PropertyDescription ids one for one; for example, FEATURE_0 matches name and FEATURE_8 matches
   * kind.
   */
  public static final int LIBRARY_DESCRIPTION_CLASS_ID = 2;
  public static final int LIBRARY_DESCRIPTION_FEATURE_0_ID = 0;
  public static final int LIBRARY_DESCRIPTION_FEATURE_1_ID = 1;
  public static final int LIBRARY_DESCRIPTION_FEATURE_2_ID = 2;
  public static final int LIBRARY_DESCRIPTION_FEATURE_3_ID = 3;
  public static final int LIBRARY_DESCRIPTION_FEATURE_4_ID = 4;
  public static final int LIBRARY_DESCRIPTION_FEATURE_5_ID = 5;
  public static final int LIBRARY_DESCRIPTION_FEATURE_6_ID = 6;
  public static final int LIBRARY_DESCRIPTION_FEATURE_7_ID = 7;
  public static final int LIBRARY_DESCRIPTION_FEATURE_8_ID = 8;
  public static final int LIBRARY_DESCRIPTION_FEATURE_9_ID = 9;
  public static final int PROFILE_DESCRIPTION_FEATURE_3_ID = 3;

  /**
   * ProfileDescription, which also adds nothing to PropertyDescription, uses the same 0 to 9
   * range; both FEATURE_3_ID and FEATURE_3_BIS_ID hold 3.
   */
  public static final int PROFILE_DESCRIPTION_FEATURE_0_ID = 0;
  public static final int PROFILE_DESCRIPTION_FEATURE_1_ID = 1;
  public static final int PROFILE_DESCRIPTION_FEATURE_2_ID = 2;
  public static final int PROFILE_DESCRIPTION_FEATURE_3_BIS_ID = 3;
  public static final int PROFILE_DESCRIPTION_FEATURE_4_ID = 4;
  public static final int PROFILE_DESCRIPTION_FEATURE_5_ID = 5;
  public static final int PROFILE_DESCRIPTION_FEATURE_6_ID = 6;
  public static final int PROFILE_DESCRIPTION_FEATURE_7_ID = 7;
  public static final int PROFILE_DESCRIPTION_FEATURE_8_ID = 8;
  public static final int PROFILE_DESCRIPTION_FEATURE_9_ID = 9;
  /**
   * For these constants the suffix does not give the id: FEATURE_1 to FEATURE_7 hold 0 to 6,
   * FEATURE_0 holds 4, and FEATURE_8 and FEATURE_9 hold 5 and 6. Read the value, not the name.
   */
  public static final int PROJECT_SETTING_FEATURE_0_ID = 4;
  public static final int PROJECT_SETTING_FEATURE_1_ID = 0;
  public static final int PROJECT_SETTING_FEATURE_2_ID = 1;
  public static final int PROJECT_SETTING_FEATURE_3_ID = 2;
  public static final int PROJECT_SETTING_FEATURE_4_ID = 3;
  public static final int PROJECT_SETTING_FEATURE_5_ID = 4;
  public static final int PROJECT_SETTING_FEATURE_6_ID = 5;
  public static final int PROJECT_SETTING_FEATURE_7_ID = 6;
  public static final int PROJECT_SETTING_FEATURE_8_ID = 5;
  public static final int PROJECT_SETTING_FEATURE_9_ID = 6;

  /**
   * For ProjectDescription and PropertyDescription, the feature accessors follow the order of
   * their id constants above. Each one returns the metadata object for one class or feature.
   */
  public abstract EClass getProjectDescription();

  public abstract EAttribute getProjectDescription_Name();

  public abstract EAttribute getProjectDescription_Location();

  public abstract EAttribute getProjectDescription_Author();

  public abstract EAttribute getProjectDescription_Version();

  public abstract EAttribute getProjectDescription_Description();

  /**
   * Libraries and profiles are described as references. The other ProjectDescription features are
   * attributes, including jdkTarget, whose values are JDKTarget constants.
   */
  public abstract EReference getProjectDescription_Libraries();

  public abstract EReference getProjectDescription_Profiles();

  public abstract EAttribute getProjectDescription_JdkTarget();

  public abstract EClass getPropertyDescription();

  public abstract EAttribute getPropertyDescription_Name();

  public abstract EAttribute getPropertyDescription_Title();

  public abstract EAttribute getPropertyDescription_Vendor();

  public abstract EAttribute getPropertyDescription_Version();

  public abstract EAttribute getPropertyDescription_Description();

  public abstract EAttribute getPropertyDescription_Enabled();

  public abstract EAttribute getPropertyDescription_Path();

  public abstract EAttribute getPropertyDescription_Url();

  /**
   * Kind is an attribute whose values are LibraryKind constants, matching the type used by
   * PropertyDescription.getKind.
   */
  public abstract EAttribute getPropertyDescription_Kind();

  /**
   * LibraryDescription and ProfileDescription get only class accessors here, since they declare no
   * features of their own.
   */
  public abstract EClass getLibraryDescription();

  public abstract EClass getProfileDescription();

  public abstract EClass getProjectSetting();

  public abstract EAttribute getProjectSetting_Name();

  public abstract EAttribute getProjectSetting_Value();

  /**
   * Parent and children are both references on ProjectSetting; this pair is what links settings
   * into a tree.
   */
  public abstract EReference getProjectSetting_Parent();

  public abstract EReference getProjectSetting_Children();

  public abstract EReference getProjectSetting_Properties();

  public abstract EReference getProjectSetting_Links();

  /**
   * These two EEnum accessors describe the JDKTarget and LibraryKind enumerators defined in this
   * package.
   */
  public abstract EEnum getJDKTarget();

  public abstract EEnum getLibraryKind();

  public abstract PropertiesFactory getPropertiesFactory();
}

package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.LibraryDescription;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.project.properties.ProjectDescription;
import com.obvelin.uml.project.properties.ProjectSetting;
import com.obvelin.uml.project.properties.PropertiesPackage;
import com.obvelin.uml.project.properties.PropertyDescription;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory for the properties package. Every createXxxAdapter returns null, so the base
 * factory adapts nothing until a subclass overrides the ones it needs.
 */
public class PropertiesAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package
	 */
	public static PropertiesPackage propertiesPackage;

	/**
	 * Creates an instance of the adapter factory
	 */
	public PropertiesAdapterFactory() {
		// The package is cached in a static field on the first construction and shared by all
		// instances.
		if (propertiesPackage == null) {
			propertiesPackage = PropertiesPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an
	 * instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == propertiesPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose EClass belongs directly to this package qualify. Objects from any
			// other package are refused.
			return ((EObject) object).eClass().getEPackage() == propertiesPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	public PropertiesSwitch adapterSwitch = new PropertiesSwitch() {
		// Each model class maps to its own factory method; any other EObject goes to
		// createDefaultAdapter.
		@Override
		public Object caseProjectDescription(ProjectDescription object) {
			return createProjectDescriptionAdapter();
		}
		@Override
		public Object casePropertyDescription(PropertyDescription object) {
			return createPropertyDescriptionAdapter();
		}
		@Override
		public Object caseLibraryDescription(LibraryDescription object) {
			return createLibraryDescriptionAdapter();
		}
		@Override
		public Object caseProfileDescription(ProfileDescription object) {
			return createProfileDescriptionAdapter();
		}
		@Override
		public Object caseProjectSetting(ProjectSetting object) {
			return createProjectSettingAdapter();
		}
		@Override
		public Object defaultCase(EObject object) {
			return createDefaultAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws. A null result means no adapter is
		// created.
		return (Adapter) adapterSwitch.doSwitch((EObject) target);
	}


	/**
	 * Returns the adapter for an object of class '{@link com.obvelin.uml.project.properties.ProjectDescription <em>Project Description</em>}'.
	 * This implementation returns null.
	 * @see com.obvelin.uml.project.properties.ProjectDescription
	 */
	public Adapter createProjectDescriptionAdapter() {
		return null;
	}

	/**
	 * Returns the adapter for an object of class '{@link com.obvelin.uml.project.properties.PropertyDescription <em>Property Description</em>}'.
	 * This implementation returns null.
	 * @see com.obvelin.uml.project.properties.PropertyDescription
	 */
	public Adapter createPropertyDescriptionAdapter() {
		return null;
	}

	/**
	 * Returns the adapter for an object of class '{@link com.obvelin.uml.project.properties.LibraryDescription <em>Library Description</em>}'.
	 * This implementation returns null.
	 * @see com.obvelin.uml.project.properties.LibraryDescription
	 */
	public Adapter createLibraryDescriptionAdapter() {
		return null;
	}

	/**
	 * Returns the adapter for an object of class '{@link com.obvelin.uml.project.properties.ProfileDescription <em>Profile Description</em>}'.
	 * This implementation returns null.
	 * @see com.obvelin.uml.project.properties.ProfileDescription
	 */
	public Adapter createProfileDescriptionAdapter() {
		return null;
	}

	/**
	 * Returns the adapter for an object of class '{@link com.obvelin.uml.project.properties.ProjectSetting <em>Project Setting</em>}'.
	 * This implementation returns null.
	 * @see com.obvelin.uml.project.properties.ProjectSetting
	 */
	public Adapter createProjectSettingAdapter() {
		return null;
	}

	/**
	 * Returns the adapter for the default case.
	 * This default implementation returns null.
	 */
	public Adapter createDefaultAdapter() {
		return null;
	}

}

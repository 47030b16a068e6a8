/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;

/**
 * The element types declared by the <code>org.eclipse.gmf.runtime.emf.type.core.elementTypes</code> extensions
 * (metamodel types with their edit helpers, and specializations of them), found by id or by the metaclass of a
 * model element. Elements of no declared type get the default type, whose edit helper does the plain edits.
 */
public class ElementTypeRegistry {

	static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.emf.type.core.elementTypes"; //$NON-NLS-1$

	static final String DEFAULT_TYPE_ID = "org.eclipse.gmf.runtime.emf.type.core.default"; //$NON-NLS-1$

	private static ElementTypeRegistry instance;

	private final Map types = new LinkedHashMap();

	private final ElementType defaultType = new ElementType(DEFAULT_TYPE_ID, "", //$NON-NLS-1$
			EcorePackage.eINSTANCE.getEObject(), null, new AbstractEditHelper() {
			}, null);

	public static synchronized ElementTypeRegistry getInstance() {
		if (instance == null) {
			instance = new ElementTypeRegistry();
			instance.types.put(DEFAULT_TYPE_ID, instance.defaultType);
			instance.readExtensions();
		}
		return instance;
	}

	private void readExtensions() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) {
			return;
		}
		IConfigurationElement[] elements = registry.getConfigurationElementsFor(EXTENSION_POINT);
		List specializations = new ArrayList();
		for (int i = 0; i < elements.length; i++) {
			EPackage ePackage = null;
			IConfigurationElement[] children = new IConfigurationElement[] { elements[i] };
			if ("metamodel".equals(elements[i].getName())) { //$NON-NLS-1$
				ePackage = EPackage.Registry.INSTANCE.getEPackage(elements[i].getAttribute("nsURI")); //$NON-NLS-1$
				children = elements[i].getChildren();
			}
			for (int j = 0; j < children.length; j++) {
				if ("metamodelType".equals(children[j].getName())) { //$NON-NLS-1$
					readMetamodelType(children[j], ePackage);
				} else if ("specializationType".equals(children[j].getName())) { //$NON-NLS-1$
					specializations.add(children[j]);
				}
			}
		}
		// Specializations may name types declared after them.
		for (int round = 0; round < 3 && !specializations.isEmpty(); round++) {
			for (Iterator it = specializations.iterator(); it.hasNext();) {
				if (readSpecializationType((IConfigurationElement) it.next())) {
					it.remove();
				}
			}
		}
	}

	private void readMetamodelType(IConfigurationElement element, EPackage ePackage) {
		EClassifier eClass = ePackage == null ? null : ePackage.getEClassifier(element.getAttribute("eclass")); //$NON-NLS-1$
		if (!(eClass instanceof EClass)) {
			return;
		}
		AbstractEditHelper helper = null;
		if (element.getAttribute("edithelper") != null) { //$NON-NLS-1$
			try {
				helper = (AbstractEditHelper) element.createExecutableExtension("edithelper"); //$NON-NLS-1$
			} catch (CoreException e) {
				// the type stays, without an edit helper of its own
			}
		}
		String id = element.getAttribute("id"); //$NON-NLS-1$
		types.put(id, new ElementType(id, element.getAttribute("name"), (EClass) eClass, //$NON-NLS-1$
				semanticHint(element), helper, null));
	}

	private boolean readSpecializationType(IConfigurationElement element) {
		IConfigurationElement[] specializes = element.getChildren("specializes"); //$NON-NLS-1$
		ElementType specialized = specializes.length == 0 ? null
				: (ElementType) types.get(specializes[0].getAttribute("id")); //$NON-NLS-1$
		if (specialized == null) {
			return false;
		}
		String id = element.getAttribute("id"); //$NON-NLS-1$
		types.put(id, new ElementType(id, element.getAttribute("name"), specialized.getEClass(), //$NON-NLS-1$
				semanticHint(element), null, specialized));
		return true;
	}

	private static String semanticHint(IConfigurationElement element) {
		IConfigurationElement[] params = element.getChildren("param"); //$NON-NLS-1$
		for (int i = 0; i < params.length; i++) {
			if ("semanticHint".equals(params[i].getAttribute("name"))) { //$NON-NLS-1$ //$NON-NLS-2$
				return params[i].getAttribute("value"); //$NON-NLS-1$
			}
		}
		return null;
	}

	public IElementType getType(String id) {
		return (IElementType) types.get(id);
	}

	/**
	 * The element type of a model element, of an {@link IEditHelperContext} or of an adaptable that adapts to one.
	 */
	public IElementType getElementType(Object object) {
		if (object instanceof IEditHelperContext) {
			return getElementType(((IEditHelperContext) object).getEObject());
		}
		if (object instanceof EObject) {
			return getElementType(((EObject) object).eClass(), null);
		}
		return defaultType;
	}

	public IElementType getElementType(EObject eObject, IClientContext clientContext) {
		return getElementType(eObject.eClass(), clientContext);
	}

	/**
	 * The metamodel type of the nearest metaclass (the class itself, then its supertypes) that has one in the
	 * client context (in all contexts when none is given).
	 */
	public IElementType getElementType(EClass eClass, IClientContext clientContext) {
		List candidates = new ArrayList();
		candidates.add(eClass);
		for (int i = 0; i < candidates.size(); i++) {
			EClass next = (EClass) candidates.get(i);
			for (Iterator it = types.values().iterator(); it.hasNext();) {
				ElementType type = (ElementType) it.next();
				if (!type.isSpecialization() && type != defaultType && type.getEClass() == next
						&& ClientContextManager.getInstance().binds(clientContext, type)) {
					return type;
				}
			}
			candidates.addAll(next.getESuperTypes());
		}
		return defaultType;
	}

	/**
	 * The types bound to the client context.
	 */
	public IElementType[] getElementTypes(IClientContext clientContext) {
		List result = new ArrayList();
		for (Iterator it = types.values().iterator(); it.hasNext();) {
			ElementType type = (ElementType) it.next();
			if (type != defaultType && ClientContextManager.getInstance().binds(clientContext, type)) {
				result.add(type);
			}
		}
		return (IElementType[]) result.toArray(new IElementType[result.size()]);
	}

	/**
	 * The types (metamodel types and specializations) of which elements can be held by the containment feature.
	 */
	public IElementType[] getContainedTypes(EObject container, EReference feature) {
		List result = new ArrayList();
		for (Iterator it = types.values().iterator(); it.hasNext();) {
			ElementType type = (ElementType) it.next();
			if (type != defaultType && !type.getEClass().isAbstract()
					&& feature.getEReferenceType().isSuperTypeOf(type.getEClass())) {
				result.add(type);
			}
		}
		return (IElementType[]) result.toArray(new IElementType[result.size()]);
	}

	/**
	 * The element type of the element followed by the specializations of it.
	 */
	public IElementType[] getAllTypesMatching(EObject eObject) {
		List result = new ArrayList();
		IElementType metamodelType = getElementType(eObject);
		result.add(metamodelType);
		for (Iterator it = types.values().iterator(); it.hasNext();) {
			ElementType type = (ElementType) it.next();
			if (type.isSpecialization() && type.getEClass() == metamodelType.getEClass()) {
				result.add(type);
			}
		}
		return (IElementType[]) result.toArray(new IElementType[result.size()]);
	}
}

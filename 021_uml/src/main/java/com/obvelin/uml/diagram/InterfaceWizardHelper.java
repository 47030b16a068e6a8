/*
 * Creates provided and required interfaces on a diagram. The user picks a Java type in
 * InterfaceSelectionDialog, an interface edit model is added beside the classifier, and the
 * connection part is wired to the matching UML dependency. Each create method builds its dialog
 * context through createProviderDialog or createRequiredDialog. While the model changes, the
 * method turns the project's auto-save off and restores it in a finally block. The required path
 * reuses a usage dependency the context already maps to the chosen type; otherwise it first adds a
 * dependency annotation to the class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

public class InterfaceWizardHelper {

	/**
	 * Returns true without changes when there is no project or owner, or when the owner is neither
	 * a class nor an enumeration. Returns false for a non-editable classifier, a cancelled dialog,
	 * or a failed type relation step.
	 */
	static public boolean createProvidedInterface(DependencyWireAdapter part, InterfaceProviderEditModel providerIf, SchemaEditModel schemeEm) {
		providerIf.setRouterType(UMLPreferences.getAssociationLabelRouterType());
		IProject currentProject = schemeEm.getProject();
		GraphicalEditModel v = providerIf.getOwner();
		EditContext editContext = schemeEm.getController();
		if (currentProject == null || v == null ) {
			return true;
		}
		
		// only classes and enumerations are handled here
		if(!(v instanceof ClassEditModel || v instanceof EnumerationEditModel)) {
			return true;
		}
		
		ClassifierEditModel classEm = ((ClassifierEditModel) v);
		if (!classEm.isEditable()) {
			return false;
		}
		InterfaceSelectionContext wizard = createProviderDialog(classEm);
		InterfaceSelectionDialog dialog = new InterfaceSelectionDialog(UMLPlugin.getShell(), wizard);
		
		if (dialog.open() == Window.OK) {
			try {				
				// Auto-save stays off while the interface element, child edit model and type
				// relation are created; the finally block turns it back on even on an early return
				// or exception.
				ProjectModelFacade.setAutoSave(currentProject, false);
				
				IType targetClass = dialog.getSelectedType();			
				InterfaceEditModel ifEm = editContext.getEditModelFactory().createInterface(InterfaceKind.PROVIDER);
				String ifName = EditionExtensionRegistry.getTypeNaming().getInterfaceName(targetClass);
				
				ifEm.setDirty(true);	
				
				ProjectModelFacade.findClassifier(currentProject, targetClass);
				
				// The interface element is created under the name the type naming extension gives
				// the selected type. The edit model is added to the classifier's container, so it
				// sits beside the classifier.
				ifEm.setElement(editContext.getCreationCommandFactory().createInterface(ifEm, ifName, currentProject), schemeEm);  
				classEm.getContainer().addChild(ifEm);
				providerIf.setInterface(ifEm);			
			
				IType rootClass = ((IType) classEm.getModelObject());
				
				// A type relation step runs only when the classifier's type is not already a
				// subtype of the chosen interface. If it fails, the interface edit model just
				// added is removed and false is returned.
				if (!ElementFilter.isSubtypeOf(rootClass, targetClass)) {
					TaskSequence allowed = new TaskSequence();
					allowed.addStep(DiagramNameHelper.getDiagramFactory().getTypeRelation(rootClass, targetClass));	
					if (!allowed.runAll(UMLPlugin.executionContext)) {
						ifEm.remove();
						return false;
					}
				}
				// Both Java types are resolved to UML classifiers so the interface realization
				// between them can be found and set on the connection part.
				Classifier rootClazz = ProjectModelFacade.findClassifier(currentProject, rootClass);
				Classifier targetClazz = ProjectModelFacade.findClassifier(currentProject, targetClass);
				Dependency dependency = HelperFactory.dependency.findDependency(rootClazz, targetClazz, UMLPackage.eINSTANCE.getInterfaceRealization());
				part.setDependency(dependency);
				providerIf.attach(part, schemeEm);
			} finally {
				ProjectModelFacade.setAutoSave(currentProject, true);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the provided-interface dialog context. It holds a title, a description naming the
	 * classifier's qualified name, a list label, and the classifier's super interfaces as the
	 * offered types. The initializer block runs after the field initializers, so the getters
	 * return the message texts, not the literal defaults.
	 */
	static public InterfaceSelectionContext createProviderDialog(final ClassifierEditModel classifier) {
		final IType classifierType = (IType) classifier.getModelObject();
		final String titleText = Messages.getString(1278);
		final String descriptionText = Messages.format(1279, UMLJavaBridge.getQualifiedElementName((IJavaElement) classifierType));
		final String labelText = Messages.getString(1280);
		final IType[] interfaceTypes = ElementFilter.getSuperInterfaces2(classifierType);
		return new InterfaceSelectionContext() {
			public String title = "Interface Title Dialog"; //$NON-NLS-1$
			public String description = "Interface Decription Dialog"; //$NON-NLS-1$
			public String providerLabel = "Provider Interfaces:"; //$NON-NLS-1$
			public IType type = classifierType;
			public IType[] types;
			{
				this.title = titleText;
				this.description = descriptionText;
				this.providerLabel = labelText;
				this.types = interfaceTypes;
			}
			public IType getType() {
				return type;
			}			
			public String getTitle() {
				return title;
			}
	
			public String getDescription() {
				return description;
			}
	
			public String getListLabel() {
				return providerLabel;
			}
	
			public IType[] getTypes() {
				return types;
			}						
			
			// Both project getters derive from the classifier's Java type, so the context keeps no
			// separate project field.
			public IProject getProject() {
				return type.getJavaProject().getProject();
			}
			
			public IJavaProject getJavaProject() {
				return type.getJavaProject();
			}			
		};
	}

	/**
	 * Unlike the provided case, a missing project, a missing owner, or an owner that is not a
	 * classifier returns false here. The router type is set before these checks in both methods.
	 */
	static public boolean createRequiredInterface(DependencyWireAdapter part, RequiredInterfaceEditModel requiredIf, SchemaEditModel schemeEm) {
		requiredIf.setRouterType(UMLPreferences.getAssociationSelfRouterType());
		IProject currentProject = schemeEm.getProject();
		GraphicalEditModel v = requiredIf.getOwner();
		EditContext editContext = schemeEm.getController();
		if (currentProject == null || v == null || !(v instanceof ClassifierEditModel)) {
			return false;
		}

		ClassifierEditModel classEm = ((ClassifierEditModel) v);
		if (!classEm.isEditable()) {
			return false;
		}
		InterfaceSelectionContext wizard = createRequiredDialog(classEm);
		InterfaceSelectionDialog dialog = new InterfaceSelectionDialog(UMLPlugin.getShell(), wizard);
		if (dialog.open() == Window.OK) {
			try {				
				ProjectModelFacade.setAutoSave(currentProject, false);
				
				IType interfaceType = dialog.getSelectedType();							
				InterfaceEditModel ifEm = editContext.getEditModelFactory().createInterface(InterfaceKind.REQUIRED);
				
				ifEm.setDirty(true);	
				String ifName = EditionExtensionRegistry.getTypeNaming().getInterfaceName(interfaceType);
				ifEm.setElement(editContext.getCreationCommandFactory().createInterface(ifEm, ifName, currentProject), schemeEm);
				classEm.getContainer().addChild(ifEm);
				requiredIf.setInterface(ifEm);		
				
				IType classType = ((IType) classEm.getModelObject());
				
				Classifier interfaceClazz = ProjectModelFacade.findClassifier(currentProject, interfaceType);
				Classifier classClazz = ProjectModelFacade.findClassifier(currentProject, classType);
				
				// The context maps each offered interface type to its existing usage dependency. A
				// hit is used directly, with no annotation or lookup.
				Dependency dependency = (Dependency) wizard.getDependencies().get(interfaceType);
				if (dependency == null) {
					
					// Without an existing dependency, an annotation naming the interface is added
					// to the class, and the usage dependency from class to interface is then
					// looked up. If either step fails, the new interface edit model is removed and
					// false is returned; a failed lookup is also logged.
					if(!addDependencyAnnotation(classEm, interfaceType)) {
						ifEm.remove();
						return false;
					}				
					
					ProjectModelFacade.findClassifier(currentProject, classType);
					dependency = HelperFactory.dependency.findDependency(classClazz, interfaceClazz, UMLPackage.eINSTANCE.getUsage());
					if(dependency == null) {
						ifEm.remove();
						PluginLog.logError("dependency creation for required interface fails."); //$NON-NLS-1$
						return false;
					}
				}
				part.setDependency(dependency);
				requiredIf.attach(part, schemeEm);
			} finally {
				ProjectModelFacade.setAutoSave(currentProject, true);
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Adds a dependency annotation with the interface's qualified name to the holder created for
	 * the classifier. It then runs the holder operation as a task sequence and returns whether
	 * that sequence succeeded.
	 */
	public static boolean addDependencyAnnotation(ClassifierEditModel classEm, IType interfaceType) {
		JavaElementHolder holder = DiagramNameHelper.getModelValidator().createElementHolder(classEm);		 
		
		IDependencyAnnotation dependencyAnno = DiagramNameHelper.getAnnotationFactory().createDependencyAnnotation(UMLJavaBridge.getQualifiedElementName((IJavaElement) interfaceType));
		
		holder.getModelAnnotation().addDependences(dependencyAnno);			
		// write the changed annotation back and check the result
		TaskSequence allowed = new TaskSequence();
		allowed.addStep(DiagramNameHelper.getDiagramFactory().getHolderOperation(holder));	
		if (!allowed.runAll(UMLPlugin.executionContext)) {
			return false;
		}
		
		return true;
	}

	/**
	 * Builds the required-interface dialog context from the classifier's existing usage
	 * dependencies on UML interfaces. Each target is mapped back to a Java type in the project,
	 * and targets with no Java type or a non-existent one are skipped. The offered types and the
	 * dependency map therefore hold the same keys. Example: usages to three interfaces, one
	 * without a Java type, give two offered types.
	 */
	static public InterfaceSelectionContext createRequiredDialog(final ClassifierEditModel classifier) {
		final IType classifierType = (IType) classifier.getModelObject();
		final IProject currentProject = classifierType.getJavaProject().getProject();
		final String title = Messages.getString(1281);
		final String description = Messages.format(1282, UMLJavaBridge.getQualifiedElementName((IJavaElement) classifierType));
		final String providerLabel = Messages.getString(1283);

		Classifier classifierClazz = ProjectModelFacade.findClassifier(currentProject, classifierType);

		final Map dependencies = HelperFactory.dependency.getAllDependencies(classifierClazz, UMLPackage.eINSTANCE.getInterface(), UMLPackage.eINSTANCE
				.getUsage());

		List types = new ArrayList();
		Map dependencies2 = new HashMap();
		for (Iterator iterator = dependencies.keySet().iterator(); iterator.hasNext();) {
			Type t = (Type) iterator.next();
			IType type = UMLJavaBridge.findJavaType(currentProject, t);
			if (type == null || !type.exists()) {
				continue;
			}
			dependencies2.put(type, dependencies.get(t));
		}

		Collection keySet = dependencies2.keySet();
		IType[] requiredTypes = new IType[keySet.size()];
		keySet.toArray(requiredTypes);

		InterfaceSelectionContext context = new InterfaceSelectionContext(classifierType, title, description, providerLabel, requiredTypes) {
			public Map dependencies;

			public Map getDependencies() {
				return dependencies;
			}

			public void setDependencies(Map dependencies2) {
				this.dependencies = dependencies2;
			}
			
			// Returns the first mapped interface equal to the class type or a supertype of it, or
			// null. With several matches, the result depends on HashMap iteration order.
			public IType findMatchingType(IType classType){
				Iterator iterator = dependencies.keySet().iterator();
				while(iterator.hasNext()) {
					IType interfaceType = (IType) iterator.next();
					if(classType.equals(interfaceType) || ElementFilter.isSubtypeOf(classType, interfaceType)) {
						return interfaceType;
					}
				}
				return null;
			}
			public Dependency getDependency(IType type) {
				return (Dependency) dependencies.get(type);
			}
		};
		// The map is set after construction; until then getDependencies returns null.
		context.setDependencies(dependencies2);
		return context;
	}
}

/*
 * Copies the display options of a class diagram's UML preference into local fields, lets callers
 * read and change them through plain accessors, and writes them back to the preference on request.
 * The constructor runs loadPreference. That method first makes sure a preference exists through
 * findPreference, then copies each label format and display flag, and wraps each classifier child
 * of the diagram in a ClassifierDiagramItem. Setters change only the local copy: nothing reaches
 * the preference until savePreference runs, and a later loadPreference overwrites unsaved changes
 * and rebuilds the classifier list.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The fields are a snapshot of the preference taken at load time, not live views. Two instances
 * over one diagram can therefore differ until one of them saves and the other reloads.
 */
public class ClassDiagramSettings
{
	/**
	 * Source of the preference and of the classifier children. setModel replaces it without
	 * reloading.
	 */
	private ClassDiagramEditModel model;
	/**
	 * ClassifierDiagramItem wrappers built by loadPreference, in the diagram's child order.
	 * setClassifiers can replace this list with any collection.
	 */
	private Collection classifiers;
	/**
	 * Signature options for argument type, name and kind and for the return type. Each is copied
	 * to and from the preference flag of the same name.
	 */
	private boolean showArgumentType;
	private boolean showArgumentName;
	private boolean showArgumentKind;
	private boolean showReturnType;
	/**
	 * Copied unchanged in both directions; no range is checked here.
	 */
	private int packageIndication;
	/**
	 * Stereotype display flags for classes, interfaces and members. No getter exposes them, but
	 * load and save copy them.
	 */
	private boolean showClassStereotype;
	private boolean showInterfaceStereotype;
	private boolean showMemberStereotype;
	/**
	 * Fifteen visibility filters: public, protected, private, package and static, for each of
	 * attributes, methods and inner types. Each one pairs with the preference flag of the same
	 * name.
	 */
	private boolean showAttributePublicVisibility;
	private boolean showAttributeProtectedVisibility;
	private boolean showAttributePrivateVisibility;
	private boolean showAttributePackageVisibility;
	private boolean showAttributeStaticVisibility;
	private boolean showMethodPublicVisibility;
	private boolean showMethodProtectedVisibility;
	private boolean showMethodPrivateVisibility;
	private boolean showMethodPackageVisibility;
	private boolean showMethodStaticVisibility;
	private boolean showInnerPublicVisibility;
	private boolean showInnerProtectedVisibility;
	private boolean showInnerPrivateVisibility;
	private boolean showInnerPackageVisibility;
	private boolean showInnerStaticVisibility;

	/**
	 * Label format strings, copied as they are; a null from the preference stays null.
	 */
	private String classNameFormat;
	private String attributeFormat;
	private String operationFormat;
	private String stereotypeFormat;

	private boolean showTypeParameters;
	private boolean showNestedTypes;
	
	public ClassDiagramSettings(ClassDiagramEditModel model)
	{
		// The model is stored before loading because loadPreference and findPreference read it.
		// The model must be non-null, and when it has no preference yet, its getController must
		// supply an edit model factory.
		this.model = model;
		loadPreference();
	}
	
	public void loadPreference()
	{
		// After findPreference returns, a preference is attached to the model, so the reads below
		// have a target.
		UMLClassDiagramPreference preference = findPreference(); 
		// labels
		classNameFormat = preference.getClassNameFormat();
		attributeFormat = preference.getAttributeFormat();
		operationFormat= preference.getOperationFormat();
		stereotypeFormat = preference.getStereotypeFormat();
		// main options
		packageIndication = preference.getPackageIndication();
		showClassStereotype = preference.isShowClassStereotype();
		showInterfaceStereotype = preference.isShowInterfaceStereotype();
		showMemberStereotype = preference.isShowMemberStereotype();
		showArgumentType = preference.isShowArgumentType();
		showArgumentName = preference.isShowArgumentName();
		showArgumentKind = preference.isShowArgumentKind();
		showReturnType = preference.isShowReturnType();
		showTypeParameters = preference.isShowTypeParameters();
		showNestedTypes = preference.isShowNestedTypes();
		// visibility
		showAttributePublicVisibility = preference.isShowAttributePublicVisibility();
		showAttributeProtectedVisibility = preference.isShowAttributeProtectedVisibility();
		showAttributePrivateVisibility = preference.isShowAttributePrivateVisibility();
		showAttributePackageVisibility = preference.isShowAttributePackageVisibility();
		showAttributeStaticVisibility = preference.isShowAttributeStaticVisibility();
		showMethodPublicVisibility = preference.isShowMethodPublicVisibility();
		showMethodProtectedVisibility = preference.isShowMethodProtectedVisibility();
		showMethodPrivateVisibility = preference.isShowMethodPrivateVisibility();
		showMethodPackageVisibility = preference.isShowMethodPackageVisibility();
		showMethodStaticVisibility = preference.isShowMethodStaticVisibility();
		showInnerPublicVisibility = preference.isShowInnerPublicVisibility();
		showInnerProtectedVisibility = preference.isShowInnerProtectedVisibility();
		showInnerPrivateVisibility = preference.isShowInnerPrivateVisibility();
		showInnerPackageVisibility = preference.isShowInnerPackageVisibility();
		showInnerStaticVisibility = preference.isShowInnerStaticVisibility();
		// classifiers
		classifiers = new ArrayList();
		// Walks getChildEditModels in order, so the item order follows the child order. A diagram
		// with no classifier children yields an empty list, not null.
		for (Iterator it = model.getChildEditModels().iterator(); it.hasNext();)
		{
			Object source = it.next();
			// Only classifier child models become items. Other child models are skipped.
			if (source instanceof ClassifierEditModel)
			{
				ClassifierEditModel classifier = (ClassifierEditModel) source;
				ClassifierDiagramItem item = new ClassifierDiagramItem(classifier, true);
				classifiers.add(item);
			}
		}
	}

	public void savePreference()
	{
		// Writes to whatever preference the model holds now. The constructor's findPreference call
		// ensures one exists for the constructing model, but setModel does not run findPreference.
		UMLClassDiagramPreference preference = (UMLClassDiagramPreference) model.getPreference();
		// methods and visibility
		preference.setShowArgumentType(showArgumentType);
		preference.setShowArgumentName(showArgumentName);
		preference.setShowArgumentKind(showArgumentKind);
		preference.setShowReturnType(showReturnType);
		preference.setShowAttributePublicVisibility(showAttributePublicVisibility);
		preference.setShowAttributeProtectedVisibility(showAttributeProtectedVisibility);
		preference.setShowAttributePrivateVisibility(showAttributePrivateVisibility);
		preference.setShowAttributePackageVisibility(showAttributePackageVisibility);
		preference.setShowAttributeStaticVisibility(showAttributeStaticVisibility);
		preference.setShowMethodPublicVisibility(showMethodPublicVisibility);
		preference.setShowMethodProtectedVisibility(showMethodProtectedVisibility);
		preference.setShowMethodPrivateVisibility(showMethodPrivateVisibility);
		preference.setShowMethodPackageVisibility(showMethodPackageVisibility);
		preference.setShowMethodStaticVisibility(showMethodStaticVisibility);
		preference.setShowInnerPublicVisibility(showInnerPublicVisibility);
		preference.setShowInnerProtectedVisibility(showInnerProtectedVisibility);
		preference.setShowInnerPrivateVisibility(showInnerPrivateVisibility);
		preference.setShowInnerPackageVisibility(showInnerPackageVisibility);
		preference.setShowInnerStaticVisibility(showInnerStaticVisibility);
		preference.setPackageIndication(packageIndication);
		// labels
		preference.setClassNameFormat(classNameFormat);
		preference.setAttributeFormat(attributeFormat);
		preference.setOperationFormat(operationFormat);
		preference.setStereotypeFormat(stereotypeFormat);
		// main options
		preference.setShowArgumentType(showArgumentType);
		preference.setShowArgumentName(showArgumentName);
		preference.setShowArgumentKind(showArgumentKind);
		preference.setShowReturnType(showReturnType);
		preference.setShowClassStereotype(showClassStereotype);
		preference.setShowInterfaceStereotype(showInterfaceStereotype);
		preference.setShowMemberStereotype(showMemberStereotype);
		preference.setShowTypeParameters(showTypeParameters);
		preference.setShowNestedTypes(showNestedTypes);
	}
	
	// Creates the preference of the diagram, and of its owner diagram, when missing
	private UMLClassDiagramPreference findPreference() {
		UMLClassDiagramPreference preference = (UMLClassDiagramPreference) model.getPreference();
		// Trace when the diagram and its owner both lack a preference: a new preference is
		// attached to the diagram, a second one is attached to the owner and initialized, and then
		// the diagram's preference is initialized. When the owner is null, the new preference is
		// attached but initialize is not called.
		if (preference == null) {
			preference = (UMLClassDiagramPreference)model.getController().getEditModelFactory().getClassDiagramPreference();
			// The cast means an owner that is not a ClassDiagramEditModel throws
			// ClassCastException here, before the model receives any preference.
			ClassDiagramEditModel rootDiagram = (ClassDiagramEditModel) model.getOwner();
			model.setPreference(preference);
			if (rootDiagram != null) {
				// An owner that already has a preference keeps it unchanged; only the diagram's
				// new preference is initialized.
				if (rootDiagram.getPreference() == null) {
					ClassDiagramPreference defaultPreference = model.getController().getEditModelFactory().getClassDiagramPreference();
					rootDiagram.setPreference(defaultPreference);
					defaultPreference.initialize();
				}
				preference.initialize();
			}
		}
		return preference;
	}
	
	/**
	 * @return Returns the model.
	 */
	public ClassDiagramEditModel getModel()
	{
		return model;
	}
	/**
	 * @return Returns the classes.
	 */
	public Collection getClassifiers()
	{
		// Returns the live list, not a copy. The next loadPreference replaces the list rather than
		// clearing this one.
		return classifiers;
	}
	/**
	 * @return Returns the showArgumentKind.
	 */
	public boolean isShowArgumentKind()
	{
		// Getters return the local copy, which can differ from the preference until savePreference
		// runs.
		return showArgumentKind;
	}
	/**
	 * @return Returns the showArgumentName.
	 */
	public boolean isShowArgumentName()
	{
		return showArgumentName;
	}
	/**
	 * @return Returns the showArgumentType.
	 */
	public boolean isShowArgumentType()
	{
		return showArgumentType;
	}
	/**
	 * @return Returns the showReturnType.
	 */
	public boolean isShowReturnType()
	{
		return showReturnType;
	}
	/**
	 * @return Returns the showNestedTypes.
	 */
	public boolean isShowNestedTypes()
	{
		return showNestedTypes;
	}
	
	/**
	 * @return Returns the showTypeParameters.
	 */
	public boolean isShowTypeParameters()
	{
		return showTypeParameters;
	}
	
	/**
	 * @return Returns the showAttributePackageVisibility.
	 */
	public boolean isShowAttributePackageVisibility()
	{
		return showAttributePackageVisibility;
	}
	/**
	 * @return Returns the showInnerPackageVisibility.
	 */
	public boolean isShowInnerPackageVisibility()
	{
		return showInnerPackageVisibility;
	}
	/**
	 * @return Returns the showMethodPackageVisibility.
	 */
	public boolean isShowMethodPackageVisibility()
	{
		return showMethodPackageVisibility;
	}
	/**
	 * @return Returns the showAttributePrivateVisibility.
	 */
	public boolean isShowAttributePrivateVisibility()
	{
		return showAttributePrivateVisibility;
	}
	/**
	 * @return Returns the showInnerPrivateVisibility.
	 */
	public boolean isShowInnerPrivateVisibility()
	{
		return showInnerPrivateVisibility;
	}
	/**
	 * @return Returns the showMethodPrivateVisibility.
	 */
	public boolean isShowMethodPrivateVisibility()
	{
		return showMethodPrivateVisibility;
	}
	/**
	 * @return Returns the showAttributeProtectedVisibility.
	 */
	public boolean isShowAttributeProtectedVisibility()
	{
		return showAttributeProtectedVisibility;
	}
	/**
	 * @return Returns the showInnerProtectedVisibility.
	 */
	public boolean isShowInnerProtectedVisibility()
	{
		return showInnerProtectedVisibility;
	}
	/**
	 * @return Returns the showMethodProtectedVisibility.
	 */
	public boolean isShowMethodProtectedVisibility()
	{
		return showMethodProtectedVisibility;
	}
	/**
	 * @return Returns the showAttributePublicVisibility.
	 */
	public boolean isShowAttributePublicVisibility()
	{
		return showAttributePublicVisibility;
	}
	/**
	 * @return Returns the showInnerPublicVisibility.
	 */
	public boolean isShowInnerPublicVisibility()
	{
		return showInnerPublicVisibility;
	}
	/**
	 * @return Returns the showMethodPublicVisibility.
	 */
	public boolean isShowMethodPublicVisibility()
	{
		return showMethodPublicVisibility;
	}
	/**
	 * @return Returns the showAttributeStaticVisibility.
	 */
	public boolean isShowAttributeStaticVisibility()
	{
		return showAttributeStaticVisibility;
	}
	/**
	 * @return Returns the showInnerStaticVisibility.
	 */
	public boolean isShowInnerStaticVisibility()
	{
		return showInnerStaticVisibility;
	}
	/**
	 * @return Returns the showMethodStaticVisibility.
	 */
	public boolean isShowMethodStaticVisibility()
	{
		return showMethodStaticVisibility;
	}
	/**
	 * @param attributeFormat The attributeFormat to set.
	 */
	public void setAttributeFormat(String attributeFormat)
	{
		this.attributeFormat = attributeFormat;
	}
	/**
	 * @param classNameFormat The classNameFormat to set.
	 */
	public void setClassNameFormat(String classNameFormat)
	{
		this.classNameFormat = classNameFormat;
	}
	/**
	 * @param model The model to set.
	 */
	public void setModel(ClassDiagramEditModel model)
	{
		// Only swaps the reference. The flags and classifiers still describe the previous model
		// until loadPreference is called, and savePreference then writes into the new model's
		// preference.
		this.model = model;
	}
	/**
	 * @param classifiers The classes to set.
	 */
	public void setClassifiers(Collection classifiers)
	{
		// Stored as given, null included; within this class only getClassifiers reads it back.
		this.classifiers = classifiers;
	}
	/**
	 * @param showArgumentKind The showArgumentKind to set.
	 */
	public void setShowArgumentKind(boolean showArgumentKind)
	{
		// Like each setter here, this changes only the local field. No event is raised, and the
		// preference stays unchanged until savePreference runs.
		this.showArgumentKind = showArgumentKind;
	}
	/**
	 * @param showArgumentName The showArgumentName to set.
	 */
	public void setShowArgumentName(boolean showArgumentName)
	{
		this.showArgumentName = showArgumentName;
	}
	/**
	 * @param showArgumentType The showArgumentType to set.
	 */
	public void setShowArgumentType(boolean showArgumentType)
	{
		this.showArgumentType = showArgumentType;
	}
	/**
	 * @param showReturnType The showReturnType to set.
	 */
	public void setShowReturnType(boolean showReturnType)
	{
		this.showReturnType = showReturnType;
	}
	/**
	 * @param stereotypeFormat The stereotypeFormat to set.
	 */
	public void setStereotypeFormat(String stereotypeFormat)
	{
		this.stereotypeFormat = stereotypeFormat;
	}
	/**
	 * @param operationFormat The operationFormat to set.
	 */
	public void setOperationFormat(String operationFormat)
	{
		this.operationFormat = operationFormat;
	}
	
	/**
	 * @param packageIndication The packageIndication to set.
	 */
	public void setPackageIndication(int packageIndication)
	{
		// Any int is accepted and passed on unchanged by savePreference.
		this.packageIndication = packageIndication;
	}
	/**
	 * @param showNestedTypes The showNestedTypes to set.
	 */
	public void setShowNestedTypes(boolean showNestedTypes)
	{
		this.showNestedTypes = showNestedTypes;
	}
	
	/**
	 * @param showTypeParameters The showTypeParameters to set.
	 */
	public void setShowTypeParameters(boolean showTypeParameters)
	{
		this.showTypeParameters = showTypeParameters;
	}
	
	/**
	 * @param showClassStereotype The showClassStereotype to set.
	 */
	public void setShowClassStereotype(boolean showClassStereotype)
	{
		this.showClassStereotype = showClassStereotype;
	}
	/**
	 * @param showInterfaceStereotype The showInterfaceStereotype to set.
	 */
	public void setShowInterfaceStereotype(boolean showInterfaceStereotype)
	{
		this.showInterfaceStereotype = showInterfaceStereotype;
	}
	/**
	 * @param showAttributePackageVisibility The showAttributePackageVisibility to set.
	 */
	public void setShowAttributePackageVisibility(boolean showAttributePackageVisibility)
	{
		this.showAttributePackageVisibility = showAttributePackageVisibility;
	}
	/**
	 * @param showInnerPackageVisibility The showInnerPackageVisibility to set.
	 */
	public void setShowInnerPackageVisibility(boolean showInnerPackageVisibility)
	{
		this.showInnerPackageVisibility = showInnerPackageVisibility;
	}
	/**
	 * @param showMethodPackageVisibility The showMethodPackageVisibility to set.
	 */
	public void setShowMethodPackageVisibility(boolean showMethodPackageVisibility)
	{
		this.showMethodPackageVisibility = showMethodPackageVisibility;
	}
	/**
	 * @param showAttributePrivateVisibility The showAttributePrivateVisibility to set.
	 */
	public void setShowAttributePrivateVisibility(boolean showAttributePrivateVisibility)
	{
		this.showAttributePrivateVisibility = showAttributePrivateVisibility;
	}
	/**
	 * @param showInnerPrivateVisibility The showInnerPrivateVisibility to set.
	 */
	public void setShowInnerPrivateVisibility(boolean showInnerPrivateVisibility)
	{
		this.showInnerPrivateVisibility = showInnerPrivateVisibility;
	}
	/**
	 * @param showMethodPrivateVisibility The showMethodPrivateVisibility to set.
	 */
	public void setShowMethodPrivateVisibility(boolean showMethodPrivateVisibility)
	{
		this.showMethodPrivateVisibility = showMethodPrivateVisibility;
	}
	/**
	 * @param showAttributeProtectedVisibility The showAttributeProtectedVisibility to set.
	 */
	public void setShowAttributeProtectedVisibility(boolean showAttributeProtectedVisibility)
	{
		this.showAttributeProtectedVisibility = showAttributeProtectedVisibility;
	}
	/**
	 * @param showInnerProtectedVisibility The showInnerProtectedVisibility to set.
	 */
	public void setShowInnerProtectedVisibility(boolean showInnerProtectedVisibility)
	{
		this.showInnerProtectedVisibility = showInnerProtectedVisibility;
	}
	/**
	 * @param showMethodProtectedVisibility The showMethodProtectedVisibility to set.
	 */
	public void setShowMethodProtectedVisibility(boolean showMethodProtectedVisibility)
	{
		this.showMethodProtectedVisibility = showMethodProtectedVisibility;
	}
	/**
	 * @param showAttributePublicVisibility The showAttributePublicVisibility to set.
	 */
	public void setShowAttributePublicVisibility(boolean showAttributePublicVisibility)
	{
		this.showAttributePublicVisibility = showAttributePublicVisibility;
	}
	/**
	 * @param showInnerPublicVisibility The showInnerPublicVisibility to set.
	 */
	public void setShowInnerPublicVisibility(boolean showInnerPublicVisibility)
	{
		this.showInnerPublicVisibility = showInnerPublicVisibility;
	}
	/**
	 * @param showMethodPublicVisibility The showMethodPublicVisibility to set.
	 */
	public void setShowMethodPublicVisibility(boolean showMethodPublicVisibility)
	{
		this.showMethodPublicVisibility = showMethodPublicVisibility;
	}
	/**
	 * @param showAttributeStaticVisibility The showAttributeStaticVisibility to set.
	 */
	public void setShowAttributeStaticVisibility(boolean showAttributeStaticVisibility)
	{
		this.showAttributeStaticVisibility = showAttributeStaticVisibility;
	}
	/**
	 * @param showInnerStaticVisibility The showInnerStaticVisibility to set.
	 */
	public void setShowInnerStaticVisibility(boolean showInnerStaticVisibility)
	{
		this.showInnerStaticVisibility = showInnerStaticVisibility;
	}
	/**
	 * @param showMethodStaticVisibility The showMethodStaticVisibility to set.
	 */
	public void setShowMethodStaticVisibility(boolean showMethodStaticVisibility)
	{
		this.showMethodStaticVisibility = showMethodStaticVisibility;
	}

	private void printSettings(){
		System.out.println("--- Class "+model.getDisplayName());
		System.out.println("* Methods:");
		System.out.println("\tdisplay arguments type="+showArgumentType);
		System.out.println("\tdisplay arguments name="+showArgumentName);
		System.out.println("\tdisplay arguments kind="+showArgumentKind);
		System.out.println("\tdisplay return type="+showReturnType);
		System.out.println("* Visibility:");
		System.out.println("    Attributes:");
		System.out.println("    \tpublic   ="+showAttributePublicVisibility);
		System.out.println("    \tprotected="+showAttributeProtectedVisibility);
		System.out.println("    \tprivate  ="+showAttributePrivateVisibility);
		System.out.println("    \tpackage  ="+showAttributePackageVisibility);
		System.out.println("    \tstatic   ="+showAttributeStaticVisibility);
		System.out.println("     Methods:");
		System.out.println("    \tpublic   ="+showMethodPublicVisibility);
		System.out.println("    \tprotected="+showMethodProtectedVisibility);
		System.out.println("    \tprivate  ="+showMethodPrivateVisibility);
		System.out.println("    \tpackage  ="+showMethodPackageVisibility);
		System.out.println("    \tstatic   ="+showMethodStaticVisibility);
		System.out.println("     Inner classes:");
		System.out.println("    \tpublic   ="+showInnerPublicVisibility);
		System.out.println("    \tprotected="+showInnerProtectedVisibility);
		System.out.println("    \tprivate  ="+showInnerPrivateVisibility);
		System.out.println("    \tpackage  ="+showInnerPackageVisibility);
		System.out.println("    \tstatic   ="+showInnerStaticVisibility);
		System.out.println("* Package indication="+packageIndication);
		System.out.println("* Show classes stereotype="+showClassStereotype);
		System.out.println("* Show interfaces stereotype="+showInterfaceStereotype);
		
	}
}

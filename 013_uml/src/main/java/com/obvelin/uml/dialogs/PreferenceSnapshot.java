/*
 * Holds an editable copy of a class diagram's display preferences, plus display controllers for
 * the classifiers directly inside that diagram. load pulls every value from the diagram's
 * UMLClassDiagramPreference, first creating and attaching one when the diagram has none, and
 * rebuilds the controller list. The getters and setters work on the copied fields only, and save
 * pushes the fields back onto the diagram's preference object. Nothing reaches the preference
 * between load and save, so two snapshots of the same diagram can hold different values at once,
 * as the left and right snapshots of ClassDiagramSettingsDialog do.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PreferenceSnapshot
{
	/**
	 * Diagram whose preference load reads and save writes; replacing it with setEditModel does not
	 * reload, so the next load or save uses the new one.
	 */
	private ClassDiagramEditModel editModel;
	/**
	 * Every load builds a new list, so a reference taken earlier keeps the previous controllers.
	 */
	private Collection classifierItems;
	/**
	 * Method-signature display flags, edited by MethodVisibilityGroup and copied there onto each
	 * controller.
	 */
	private boolean displayArgumentType;
	private boolean displayArgumentName;
	private boolean displayArgumentKind;
	private boolean displayReturnType;
	private int packageIndication;
	/**
	 * The stereotype switches are loaded and saved but not touched by the visibility groups.
	 */
	private boolean showClassStereotype;
	private boolean showInterfaceStereotype;
	private boolean showEnumStereotype;
	/**
	 * Five flags per member kind (attribute, method, inner): one per visibility plus static. Each
	 * VisibilityGroup subclass edits one kind.
	 */
	private boolean attributePublic;
	private boolean attributeProtected;
	private boolean attributePrivate;
	private boolean attributePackage;
	private boolean attributeStatic;
	private boolean methodPublic;
	private boolean methodProtected;
	private boolean methodPrivate;
	private boolean methodPackage;
	private boolean methodStatic;
	private boolean innerPublic;
	private boolean innerProtected;
	private boolean innerPrivate;
	private boolean innerPackage;
	private boolean innerStatic;
	/**
	 * Format strings are only carried through: load copies them in, save copies them out, and only
	 * setters exist for them here.
	 */
	private String nameFormat;
	private String argumentFormat;
	private String returnFormat;
	private String visibilityFormat;
	/**
	 * Both are edited from AttributeVisibilityGroup, which also forwards them to each controller.
	 */
	private boolean hideDefaultValues;
	private boolean hideStaticMembers;
	
	/**
	 * load runs in the constructor, so a new snapshot already mirrors the diagram and may have
	 * attached a new preference to it.
	 */
	public PreferenceSnapshot(ClassDiagramEditModel editModel)
	{
		this.editModel = editModel;
		load();
	}
	/**
	 * Calling load again discards unsaved edits, because every field is overwritten from the
	 * preference and the controller list is replaced.
	 */
	public void load()
	{
		// If the diagram has no preference, ensurePreference attaches a new one. The reads below
		// then see either the stored values or the new object's values. The cast assumes a
		// UMLClassDiagramPreference and throws ClassCastException for any other type.
		UMLClassDiagramPreference documentPreference = ensurePreference();

		nameFormat = documentPreference.getNameFormat();
		argumentFormat = documentPreference.getArgumentFormat();
		returnFormat = documentPreference.getReturnFormat();
		visibilityFormat = documentPreference.getVisibilityFormat();
		packageIndication = documentPreference.getPackageIndication();

		showClassStereotype = documentPreference.isShowClassStereotype();
		showInterfaceStereotype = documentPreference.isShowInterfaceStereotype();
		showEnumStereotype = documentPreference.isShowEnumStereotype();

		displayArgumentType = documentPreference.isDisplayArgumentType();
		displayArgumentName = documentPreference.isDisplayArgumentName();
		displayArgumentKind = documentPreference.isDisplayArgumentKind();
		displayReturnType = documentPreference.isDisplayReturnType();

		hideDefaultValues = documentPreference.isHideDefaultValues();
		hideStaticMembers = documentPreference.isHideStaticMembers();

		attributePublic = documentPreference.isAttributePublic();
		attributeProtected = documentPreference.isAttributeProtected();
		attributePrivate = documentPreference.isAttributePrivate();
		attributePackage = documentPreference.isAttributePackage();
		attributeStatic = documentPreference.isAttributeStatic();

		methodPublic = documentPreference.isMethodPublic();
		methodProtected = documentPreference.isMethodProtected();
		methodPrivate = documentPreference.isMethodPrivate();
		methodPackage = documentPreference.isMethodPackage();
		methodStatic = documentPreference.isMethodStatic();

		innerPublic = documentPreference.isInnerPublic();
		innerProtected = documentPreference.isInnerProtected();
		innerPrivate = documentPreference.isInnerPrivate();
		innerPackage = documentPreference.isInnerPackage();
		innerStatic = documentPreference.isInnerStatic();

		classifierItems = new ArrayList();

		// Only direct children are scanned, and only ClassifierEditModel children get a
		// controller. Example: children [classifier A, another element, classifier B] yield two
		// controllers, for A and B in that order.
		Iterator iterator = editModel.getChildren().iterator();
		while (iterator.hasNext())
		{
			Object child = iterator.next();
			if (child instanceof ClassifierEditModel)
			{
				ClassifierEditModel model = (ClassifierEditModel) child;
				ClassifierDisplayController controller = new ClassifierDisplayController(
						model, true);
				classifierItems.add(controller);
			}
		}
	}

	/**
	 * Writes every field back onto the diagram's current preference object. It does not call
	 * ensurePreference, so it expects the constructor or load to have attached one; a null
	 * preference makes the first setter throw NullPointerException. classifierItems are not
	 * written here.
	 */
	public void save()
	{
		UMLClassDiagramPreference documentPreference = (UMLClassDiagramPreference) editModel
				.getPreference();
		
		documentPreference.setDisplayArgumentType(displayArgumentType);
		documentPreference.setDisplayArgumentName(displayArgumentName);
		documentPreference.setDisplayArgumentKind(displayArgumentKind);
		documentPreference.setDisplayReturnType(displayReturnType);

		
		documentPreference.setAttributePublic(this.attributePublic);
		documentPreference.setAttributeProtected( this.attributeProtected);
		documentPreference.setAttributePrivate(this.attributePrivate);
		documentPreference.setAttributePackage(this.attributePackage);
		documentPreference.setAttributeStatic(this.attributeStatic);

		documentPreference.setMethodPublic(this.methodPublic);
		documentPreference.setMethodProtected(this.methodProtected);
		documentPreference.setMethodPrivate(this.methodPrivate);
		documentPreference.setMethodPackage(this.methodPackage);
		documentPreference.setMethodStatic(this.methodStatic);

		documentPreference.setInnerPublic(this.innerPublic);
		documentPreference.setInnerProtected(this.innerProtected);
		documentPreference.setInnerPrivate(this.innerPrivate);
		documentPreference.setInnerPackage( this.innerPackage);
		documentPreference.setInnerStatic(this.innerStatic);
		
		

		documentPreference.setPackageIndication(packageIndication);
		documentPreference.setNameFormat(nameFormat);
		documentPreference.setArgumentFormat(argumentFormat);
		documentPreference.setReturnFormat(returnFormat);
		documentPreference.setVisibilityFormat(visibilityFormat);
		
		documentPreference.setDisplayArgumentType(displayArgumentType);
		documentPreference.setDisplayArgumentName(displayArgumentName);
		documentPreference.setDisplayArgumentKind( displayArgumentKind);
		documentPreference.setDisplayReturnType(displayReturnType);
		
		documentPreference.setShowClassStereotype( showClassStereotype);
		documentPreference.setShowInterfaceStereotype( showInterfaceStereotype);
		documentPreference.setShowEnumStereotype( showEnumStereotype);
		
		documentPreference.setHideDefaultValues( hideDefaultValues);
		documentPreference.setHideStaticMembers( hideStaticMembers);
	}

	/**
	 * Returns the diagram's preference, creating one through the editor context's preference
	 * provider when it is missing. The new object is attached first. When the diagram has a
	 * parent, that parent gets a new, initialized preference if it lacks one, and only then is the
	 * diagram's own new preference initialized. Without a parent the new preference is attached
	 * but initialize() is not called.
	 */
	private UMLClassDiagramPreference ensurePreference()
	{
		UMLClassDiagramPreference documentPreference = (UMLClassDiagramPreference) editModel
				.getPreference();
		if (documentPreference == null)
		{
			documentPreference = (UMLClassDiagramPreference) editModel.getEditorContext()
					.getPreferenceProvider().createClassDiagramPreference();
			// A parent of another type fails this cast with ClassCastException; a null parent
			// passes it.
			ClassDiagramEditModel parent = ((ClassDiagramEditModel) editModel.getParent());
			editModel.setPreference(documentPreference);

			if (parent != null)
			{
				if (parent.getPreference() == null)
				{
					ClassDiagramPreference parentPreference = editModel
							.getEditorContext().getPreferenceProvider().createClassDiagramPreference();
					parent.setPreference(parentPreference);
					parentPreference.initialize();
				}

				documentPreference.initialize();
			}
		}
		return documentPreference;
	}

	/**
	 * The accessors below read and write the copied fields only; the diagram sees changes made
	 * through them only after save().
	 */
	public ClassDiagramEditModel getEditModel()
	{
		return editModel;
	}

	/**
	 * Returns the stored list itself. The visibility groups iterate it to push settings onto each
	 * controller, and ClassDiagramSettingsDialog passes it to ClassifierStateCommand.
	 */
	public Collection getClassifierItems()
	{
		return classifierItems;
	}

	public boolean getDisplayArgumentKind()
	{
		return displayArgumentKind;
	}

	public boolean getDisplayArgumentName()
	{
		return displayArgumentName;
	}

	public boolean getDisplayArgumentType()
	{
		return displayArgumentType;
	}

	public boolean getDisplayReturnType()
	{
		return displayReturnType;
	}

	public boolean getHideStaticMembers()
	{
		return hideStaticMembers;
	}

	public boolean getHideDefaultValues()
	{
		return hideDefaultValues;
	}

	public boolean getAttributePackage()
	{
		return attributePackage;
	}

	public boolean getInnerPackage()
	{
		return innerPackage;
	}

	public boolean getMethodPackage()
	{
		return methodPackage;
	}

	public boolean getAttributePrivate()
	{
		return attributePrivate;
	}

	public boolean getInnerPrivate()
	{
		return innerPrivate;
	}

	public boolean getMethodPrivate()
	{
		return methodPrivate;
	}

	public boolean getAttributeProtected()
	{
		return attributeProtected;
	}

	public boolean getInnerProtected()
	{
		return innerProtected;
	}

	public boolean getMethodProtected()
	{
		return methodProtected;
	}

	public boolean getAttributePublic()
	{
		return attributePublic;
	}

	public boolean getInnerPublic()
	{
		return innerPublic;
	}

	public boolean getMethodPublic()
	{
		return methodPublic;
	}

	public boolean getAttributeStatic()
	{
		return attributeStatic;
	}

	public boolean getInnerStatic()
	{
		return innerStatic;
	}

	public boolean getMethodStatic()
	{
		return methodStatic;
	}

	public void setArgumentFormat(String argumentFormat)
	{
		this.argumentFormat = argumentFormat;
	}

	public void setNameFormat(String nameFormat)
	{
		this.nameFormat = nameFormat;
	}

	/**
	 * Changes only the target; the fields and controller list still describe the previous diagram
	 * until load is called.
	 */
	public void setEditModel(ClassDiagramEditModel editModel)
	{
		this.editModel = editModel;
	}

	/**
	 * Replaces the list reference outright; the next load discards it again.
	 */
	public void setClassifierItems(Collection classifierItems)
	{
		this.classifierItems = classifierItems;
	}

	public void setDisplayArgumentKind(boolean displayArgumentKind)
	{
		this.displayArgumentKind = displayArgumentKind;
	}

	public void setDisplayArgumentName(boolean displayArgumentName)
	{
		this.displayArgumentName = displayArgumentName;
	}

	public void setDisplayArgumentType(boolean displayArgumentType)
	{
		this.displayArgumentType = displayArgumentType;
	}

	public void setDisplayReturnType(boolean displayReturnType)
	{
		this.displayReturnType = displayReturnType;
	}

	public void setVisibilityFormat(String visibilityFormat)
	{
		this.visibilityFormat = visibilityFormat;
	}

	public void setReturnFormat(String returnFormat)
	{
		this.returnFormat = returnFormat;
	}

	/**
	 * Stored as given; no range is checked.
	 */
	public void setPackageIndication(int packageIndication)
	{
		this.packageIndication = packageIndication;
	}

	public void setHideStaticMembers(boolean hideStaticMembers)
	{
		this.hideStaticMembers = hideStaticMembers;
	}

	public void setHideDefaultValues(boolean hideDefaultValues)
	{
		this.hideDefaultValues = hideDefaultValues;
	}

	public void setShowClassStereotype(boolean showClassStereotype)
	{
		this.showClassStereotype = showClassStereotype;
	}

	public void setShowInterfaceStereotype(boolean showInterfaceStereotype)
	{
		this.showInterfaceStereotype = showInterfaceStereotype;
	}

	public void setAttributePackage(boolean attributePackage)
	{
		this.attributePackage = attributePackage;
	}

	public void setInnerPackage(boolean innerPackage)
	{
		this.innerPackage = innerPackage;
	}

	public void setMethodPackage(boolean methodPackage)
	{
		this.methodPackage = methodPackage;
	}

	public void setAttributePrivate(boolean attributePrivate)
	{
		this.attributePrivate = attributePrivate;
	}

	public void setInnerPrivate(boolean innerPrivate)
	{
		this.innerPrivate = innerPrivate;
	}

	public void setMethodPrivate(boolean methodPrivate)
	{
		this.methodPrivate = methodPrivate;
	}

	public void setAttributeProtected(boolean attributeProtected)
	{
		this.attributeProtected = attributeProtected;
	}

	public void setInnerProtected(boolean innerProtected)
	{
		this.innerProtected = innerProtected;
	}

	public void setMethodProtected(boolean methodProtected)
	{
		this.methodProtected = methodProtected;
	}

	public void setAttributePublic(boolean attributePublic)
	{
		this.attributePublic = attributePublic;
	}

	public void setInnerPublic(boolean innerPublic)
	{
		this.innerPublic = innerPublic;
	}

	public void setMethodPublic(boolean methodPublic)
	{
		this.methodPublic = methodPublic;
	}

	public void setAttributeStatic(boolean attributeStatic)
	{
		this.attributeStatic = attributeStatic;
	}

	public void setInnerStatic(boolean innerStatic)
	{
		this.innerStatic = innerStatic;
	}

	public void setMethodStatic(boolean methodStatic)
	{
		this.methodStatic = methodStatic;
	}

	/**
	 * Prints the copied fields to standard output, grouped by member kind, so it shows unsaved
	 * edits rather than the diagram's stored preference.
	 */
	private void printState()
	{
		System.out.println("--- Class "
				+ editModel.getName());
		System.out.println("* Methods:");
		System.out.println("\tdisplay arguments type=" + this.displayArgumentType);
		System.out.println("\tdisplay arguments name=" + this.displayArgumentName);
		System.out.println("\tdisplay arguments kind=" + this.displayArgumentKind);
		System.out.println("\tdisplay return type=" + this.displayReturnType);
		System.out.println("* Visibility:");
		System.out.println("    Attributes:");
		System.out.println("    \tpublic   =" + this.attributePublic);
		System.out.println("    \tprotected=" + this.attributeProtected);
		System.out.println("    \tprivate  =" + this.attributePrivate);
		System.out.println("    \tpackage  =" + this.attributePackage);
		System.out.println("    \tstatic   =" + this.attributeStatic);
		System.out.println("     Methods:");
		System.out.println("    \tpublic   =" + this.methodPublic);
		System.out.println("    \tprotected=" + this.methodProtected);
		System.out.println("    \tprivate  =" + this.methodPrivate);
		System.out.println("    \tpackage  =" + this.methodPackage);
		System.out.println("    \tstatic   =" + this.methodStatic);
		System.out.println("     Inner classes:");
		System.out.println("    \tpublic   =" + this.innerPublic);
		System.out.println("    \tprotected=" + this.innerProtected);
		System.out.println("    \tprivate  =" + this.innerPrivate);
		System.out.println("    \tpackage  =" + this.innerPackage);
		System.out.println("    \tstatic   =" + this.innerStatic);
		System.out.println("* Package indication=" + packageIndication);
		System.out.println("* Show classes stereotype=" + showClassStereotype);
		System.out.println("* Show interfaces stereotype=" + showInterfaceStereotype);
	}
}

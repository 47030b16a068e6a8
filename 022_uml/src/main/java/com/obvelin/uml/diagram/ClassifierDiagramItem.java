package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

/**
 * Working copy of what one classifier of a class diagram shows: a ClassifierItem per compartment
 * (enumeration literals, attributes, operations, nested classifiers) over the classifier's style,
 * and the display flags of its preference. Nothing reaches the model until applySelection and
 * applyPresentation run.
 */
public class ClassifierDiagramItem {

	/**
	 * Sorter keys offered for attributes, operations and nested classifiers; the keys are their
	 * own labels.
	 */
	public static final String[] STYLE_VALUES = new String[] { GraphicalModelComparator.TYPE_KEY,
			MemberComparator.sortKey, MemberOffsetComparator.LABEL };

	public static final String[] STYLE_LABELS = STYLE_VALUES;

	/**
	 * Sorter keys offered for enumeration literals.
	 */
	public static final String[] LINE_STYLE_VALUES = new String[] {
			GraphicalModelComparator.TYPE_KEY, EnumerationLiteralComparator.SORT_KEY };

	public static final String[] LINE_STYLE_LABELS = LINE_STYLE_VALUES;

	/**
	 * Maps each sorter key to its shared comparator.
	 */
	public static final Map COMPARATORS = new HashMap();

	static {
		COMPARATORS.put(GraphicalModelComparator.TYPE_KEY, GraphicalModelComparator.INSTANCE);
		COMPARATORS.put(MemberComparator.sortKey, MemberComparator.INSTANCE);
		COMPARATORS.put(MemberOffsetComparator.LABEL, MemberOffsetComparator.INSTANCE);
		COMPARATORS.put(EnumerationLiteralComparator.SORT_KEY, EnumerationLiteralComparator.DEFAULT);
	}

	private final ClassifierEditModel editModel;

	private final ServiceHolder style;

	private final ClassifierItem namesItem, labelsItem, typesItem, valuesItem;

	private boolean owner, child;

	/**
	 * Operation signature and nested type flags the options dialog copies onto every classifier;
	 * the classifier preference has no place for them (the diagram preference stores them).
	 */
	private boolean showArgumentType, showArgumentName, showArgumentKind, showReturnType,
			showNestedTypes, showInnerTypeStereotype;

	/**
	 * With current true the items start from the classifier's present style and preference;
	 * otherwise from an empty style with every flag off.
	 */
	public ClassifierDiagramItem(ClassifierEditModel editModel, boolean current) {
		this.editModel = editModel;
		style = current ? editModel.getStyle2() : new ServiceHolder();
		namesItem = new ClassifierItem(this, EnumerationLiteral.class, style.getPrimary());
		labelsItem = new ClassifierItem(this, Property.class, style.getSecondary());
		typesItem = new ClassifierItem(this, Operation.class, style.getTertiary());
		valuesItem = new ClassifierItem(this, Classifier.class, style.getQuaternary());
		if (current) {
			UMLClassDiagramClassifierPreference preference = getPreference();
			labelsItem.setAttribute(preference.isShowAttributes3());
			labelsItem.setClass(preference.isShowStereotype());
			labelsItem.setOperation(preference.isShowVisibility());
			labelsItem.setRelation(preference.isShowOperations3());
			labelsItem.setState(preference.isShowKeys());
			typesItem.setAttribute(preference.isShowSignature());
			typesItem.setClass(preference.isShowNames2());
			typesItem.setOperation(preference.isShowDefaults());
			typesItem.setRelation(preference.isShowMultiplicity());
			typesItem.setState(preference.isShowTags());
			valuesItem.setAttribute(preference.isShowInherited());
			valuesItem.setClass(preference.isShowNotes());
			valuesItem.setOperation(preference.isShowCompartments());
			valuesItem.setRelation(preference.isShowPackage());
			valuesItem.setState(preference.isShowDocumentation());
			owner = preference.isAutoSize();
			child = preference.isEditable();
		}
	}

	private UMLClassDiagramClassifierPreference getPreference() {
		return (UMLClassDiagramClassifierPreference) editModel.getPreference();
	}

	public ClassifierEditModel getEditModel() {
		return editModel;
	}

	public Classifier getClassifier() {
		return (Classifier) editModel.getSourceObject();
	}

	/** Enumeration literals. */
	public ClassifierItem getNamesItem() {
		return namesItem;
	}

	/** Attributes. */
	public ClassifierItem getLabelsItem() {
		return labelsItem;
	}

	/** Operations. */
	public ClassifierItem getTypesItem() {
		return typesItem;
	}

	/** Nested classifiers. */
	public ClassifierItem getValuesItem() {
		return valuesItem;
	}

	/**
	 * Shows the chosen elements in their chosen order; the classifier is laid out again.
	 */
	public void applySelection() {
		namesItem.applySelection();
		labelsItem.applySelection();
		typesItem.applySelection();
		valuesItem.applySelection();
		editModel.setStyle(style);
	}

	/**
	 * Writes the display flags into the classifier's preference.
	 */
	public void applyPresentation() {
		UMLClassDiagramClassifierPreference preference = getPreference();
		preference.setShowAttributes3(labelsItem.isAttribute());
		preference.setShowStereotype(labelsItem.isClass());
		preference.setShowVisibility(labelsItem.isOperation());
		preference.setShowOperations3(labelsItem.isRelation());
		preference.setShowKeys(labelsItem.isState());
		preference.setShowSignature(typesItem.isAttribute());
		preference.setShowNames2(typesItem.isClass());
		preference.setShowDefaults(typesItem.isOperation());
		preference.setShowMultiplicity(typesItem.isRelation());
		preference.setShowTags(typesItem.isState());
		preference.setShowInherited(valuesItem.isAttribute());
		preference.setShowNotes(valuesItem.isClass());
		preference.setShowCompartments(valuesItem.isOperation());
		preference.setShowPackage(valuesItem.isRelation());
		preference.setShowDocumentation(valuesItem.isState());
		preference.setAutoSize(owner);
		preference.setEditable(child);
	}

	/** Whether attribute properties are shown. */
	public boolean isOwner() {
		return owner;
	}

	public void setOwner(boolean owner) {
		this.owner = owner;
	}

	/** Whether association members are shown. */
	public boolean isChild() {
		return child;
	}

	public void setChild(boolean child) {
		this.child = child;
	}

	/**
	 * The visibility of operations shown.
	 */
	public boolean isPublicVisible() {
		return typesItem.isAttribute();
	}

	public void setPublicVisible(boolean visible) {
		typesItem.setAttribute(visible);
	}

	public boolean isProtectedVisible() {
		return typesItem.isClass();
	}

	public void setProtectedVisible(boolean visible) {
		typesItem.setClass(visible);
	}

	public boolean isPrivateVisible() {
		return typesItem.isOperation();
	}

	public void setPrivateVisible(boolean visible) {
		typesItem.setOperation(visible);
	}

	public boolean isPackageVisible() {
		return typesItem.isRelation();
	}

	public void setPackageVisible(boolean visible) {
		typesItem.setRelation(visible);
	}

	public void setShowArgumentType(boolean show) {
		showArgumentType = show;
	}

	public void setShowArgumentName(boolean show) {
		showArgumentName = show;
	}

	public void setShowArgumentKind(boolean show) {
		showArgumentKind = show;
	}

	public void setShowReturnType(boolean show) {
		showReturnType = show;
	}

	public void setShowNestedTypes(boolean show) {
		showNestedTypes = show;
	}

	public void setShowInnerTypeStereotype(boolean show) {
		showInnerTypeStereotype = show;
	}
}

/*
 * Holds the display settings for one classifier: which enumeration literals, attributes,
 * operations and nested classifiers go into its edit model's list models, how each list is sorted,
 * and how operation signatures are rendered. refresh loads a classifier preference and the edit
 * model's current lists into four VisibilityGroup2 instances. The preference is created from the
 * diagram or the enclosing classifier when none is attached. Callers then change flags and
 * selections through the accessors. save copies the flags and sorter labels back into the
 * preference. generateModel first runs applyVisibility, which checks operations and attributes
 * against their Java members, and then replaces the edit model's list models with the groups'
 * selections.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.VisibilityKind;

public class ClassifierDisplayController {
	/**
	 * Three sorter instances shared by every controller. Each one's getValue string is both the
	 * label offered for choice and the value stored in preferences, and kindsByLabel maps that
	 * string back to the instance.
	 */
	public static BaseComparator[] kinds = new BaseComparator[] {
			new MemberOffsetSorter(), new GraphicalNameSorter(), new ThirdElementKind() };

	/**
	 * Message-bundle entries looked up by number; allKindKeys keeps them in the same order as
	 * kinds.
	 */
	public static final String firstKindKey = Messages.getString(824);
	public static final String secondKindKey = Messages.getString(825);
	public static final String thirdKindKey = Messages.getString(826);

	public static final String[] allKindKeys = new String[] { firstKindKey, secondKindKey,
			thirdKindKey };

	/**
	 * Index-aligned with kinds, so allKindLabels[i] is kinds[i].getValue().
	 */
	public static final String[] allKindLabels = new String[] { kinds[0].getValue(),
			kinds[1].getValue(), kinds[2].getValue() };

	/**
	 * The default choice is the first two sorters only; defaultKindKeys and defaultKindLabels
	 * follow the same order.
	 */
	public static BaseComparator[] defaultKinds = new BaseComparator[] { kinds[0],
			kinds[1] };

	public static final String[] defaultKindKeys = new String[] { firstKindKey, secondKindKey };

	public static final String[] defaultKindLabels = new String[] { kinds[0].getValue(),
			kinds[1].getValue() };

	/**
	 * Filled once in the static block below. findKind turns a stored sorter string into its
	 * instance, and a string that matches no label yields null.
	 */
	public static HashMap<String, BaseComparator> kindsByLabel = new HashMap<String, BaseComparator>();
	static {
		kindsByLabel.put(kinds[0].getValue(), kinds[0]);
		kindsByLabel.put(kinds[1].getValue(), kinds[1]);
		kindsByLabel.put(kinds[2].getValue(), kinds[2]);
	}

	/**
	 * Snapshot of the items in the edit model's current list models, rebuilt on each refresh and
	 * used to seed each group's selection.
	 */
	private HashSet<Object> literalSet;
	private HashSet<Object> attributeSet;
	private HashSet<Object> operationSet;
	private HashSet<Object> nestedSet;

	private ClassifierEditModel editModel;

	/**
	 * One group per list. refresh replaces all four, so a group obtained earlier from a getter
	 * goes stale after the next refresh.
	 */
	private VisibilityGroup2 literalGroup;
	private VisibilityGroup2 attributeGroup;
	private VisibilityGroup2 operationGroup;
	private VisibilityGroup2 nestedGroup;

	private boolean displayArgType;
	private boolean displayArgName;
	private boolean displayArgKind;
	private boolean displayReturnType;

	private int packageIndication;

	/**
	 * staticFlag, abstractFlag and checkedFlagA mirror the preference. checkedFlagB and
	 * checkedFlagC store the values of abstractFlag and checkedFlagA as they were at refresh, so
	 * applyVisibility and isShownMember can tell whether the caller changed them since.
	 */
	private boolean staticFlag;
	private boolean abstractFlag;
	private boolean checkedFlagA;
	private boolean checkedFlagB;
	private boolean checkedFlagC;

	/**
	 * These per-visibility flags are XORed with the matching group flag in isShownMember. While a
	 * flag here stays false, that test reduces to the group's own flag.
	 */
	private boolean attributePublicFlag;
	private boolean attributeProtectedFlag;
	private boolean attributePrivateFlag;
	private boolean attributePackageFlag;

	private boolean operationPublicFlag;
	private boolean operationProtectedFlag;
	private boolean operationPrivateFlag;
	private boolean operationPackageFlag;

	private boolean nestedPublicFlag;
	private boolean nestedProtectedFlag;
	private boolean nestedPrivateFlag;
	private boolean nestedPackageFlag;

	/**
	 * When true, applyVisibility skips every Java-model check and keeps each group's current
	 * selection unchanged.
	 */
	private boolean preferenceOwnerFlag;

	/**
	 * refresh runs here so all groups, sets and flags exist before any getter or save is called.
	 */
	public ClassifierDisplayController(ClassifierEditModel editModel, boolean preferenceOwner) {
		super();
		this.editModel = editModel;
		this.preferenceOwnerFlag = preferenceOwner;
		this.refresh();
	}

	/**
	 * Rebuilds the whole state from the preference and the edit model. getPreference runs first
	 * because it may create and attach the preference that the rest of this method and save read.
	 */
	public void refresh() {
		Classifier classifier = (Classifier) editModel.getElement();
		IProject project = editModel.getProject();

		UMLClassDiagramClassifierPreference preference = this.getPreference();

		packageIndication = preference.getPackageIndication();

		staticFlag = preference.isStaticFlag();
		abstractFlag = preference.isAbstractFlag();
		// Baselines for change detection. Right after refresh, checkedFlagB equals abstractFlag
		// and checkedFlagC equals checkedFlagA.
		checkedFlagB = abstractFlag;

		checkedFlagA = preference.isCheckedFlag();
		checkedFlagC = checkedFlagA;

		EditModelSet modelSet = editModel.getModelSet();
		LiteralListModel literalList = modelSet.getLiteralList();
		AttributeListModel attributeList = modelSet.getAttributeList();
		OperationListModel operationList = modelSet.getOperationList();
		NestedClassListModel nestedList = modelSet.getNestedList();
		modelSet.getVisibilityModel();

		// Fresh sets on each call, so a set handed out earlier by a getter is not updated.
		this.attributeSet = new HashSet<Object>();
		this.literalSet = new HashSet<Object>();
		this.operationSet = new HashSet<Object>();
		this.nestedSet = new HashSet<Object>();

		Iterator<?> iter = literalList.getElements().iterator();
		while (iter.hasNext()) {
			literalSet.add(iter.next());
		}
		iter = attributeList.getElements().iterator();
		while (iter.hasNext()) {
			attributeSet.add(iter.next());
		}
		iter = operationList.getElements().iterator();
		while (iter.hasNext()) {
			operationSet.add(iter.next());
		}
		iter = nestedList.getElements().iterator();
		while (iter.hasNext()) {
			nestedSet.add(iter.next());
		}

		// Attributes and operations go through isMemberAllowed, so members rejected there never
		// become items of their group. Nested classifiers are taken unfiltered.
		List<?> attr = filterShown(ResourceLoader.getAttributes(project, classifier));
		List<?> operations = filterShown(ResourceLoader.getOperations(project, classifier));
		List<?> clazzes = HelperFactory.type.getNestedClassifiers(classifier);

		ClassifierPreferenceContext preferenceContext = new ClassifierPreferenceContext(
				preference, editModel.getProject());

		this.displayArgType = preference.isDisplayArgType();
		this.displayArgName = preference.isDisplayArgName();
		this.displayArgKind = preference.isDisplayArgKind();
		this.displayReturnType = preference.isDisplayReturnType();

		// A classifier that is not an Enumeration gets an empty literal array, leaving the literal
		// group with no items and no selection.
		Object[] literals = ArrayConstants.EMPTY_OBJECT_ARRAY;

		if (classifier instanceof Enumeration) {
			literals = ((Enumeration) classifier).getOwnedLiterals().toArray();
		}
		// The sorter for each list is looked up by its stored label; an unset or unknown label
		// gives a null kind.
		this.literalGroup = new VisibilityGroup2(this, editModel, literalSet, literals,
				this.findKind(preference.getLiteralSorter()), preferenceContext);
		this.attributeGroup = new VisibilityGroup2(this, editModel, attributeSet, attr.toArray(),
				this.findKind(preference.getAttributeSorter()), preferenceContext);
		this.operationGroup = new VisibilityGroup2(this, editModel, operationSet,
				operations.toArray(), this.findKind(preference.getOperationSorter()), preferenceContext);
		this.nestedGroup = new VisibilityGroup2(this, editModel, nestedSet, clazzes.toArray(),
				this.findKind(preference.getNestedSorter()), preferenceContext);

		// Only three groups receive flags. The literal group's flags stay at their default of
		// false.
		attributeGroup.setFlags(preference.isAttributePublicVisible(),
				preference.isAttributeProtectedVisible(), preference.isAttributePrivateVisible(),
				preference.isAttributePackageVisible(), preference.isAttributeStaticVisible());
		operationGroup.setFlags(preference.isOperationPublicVisible(),
				preference.isOperationProtectedVisible(), preference.isOperationPrivateVisible(),
				preference.isOperationPackageVisible(), preference.isOperationStaticVisible());
		nestedGroup.setFlags(preference.isNestedPublicVisible(),
				preference.isNestedProtectedVisible(), preference.isNestedPrivateVisible(),
				preference.isNestedPackageVisible(), preference.isNestedStaticVisible());
	}

	/**
	 * Reads the preference straight from the edit model without creating one. It relies on
	 * refresh, through getPreference, having attached it.
	 */
	public void save() {

		UMLClassDiagramClassifierPreference preference = (UMLClassDiagramClassifierPreference) editModel
				.getClassifierPreference();

		preference.setDisplayArgType(displayArgType);
		preference.setDisplayArgName(displayArgName);
		preference.setDisplayArgKind(displayArgKind);
		preference.setDisplayReturnType(displayReturnType);

		preference.setAttributePublicVisible(attributeGroup.publicVisible);
		preference.setAttributeProtectedVisible(attributeGroup.protectedVisible);
		preference.setAttributePrivateVisible(attributeGroup.privateVisible);
		preference.setAttributePackageVisible(attributeGroup.packageVisible);
		preference.setAttributeStaticVisible(attributeGroup.staticVisible);

		preference.setOperationPublicVisible(operationGroup.publicVisible);
		preference.setOperationProtectedVisible(operationGroup.protectedVisible);
		preference.setOperationPrivateVisible(operationGroup.privateVisible);
		preference.setOperationPackageVisible(operationGroup.packageVisible);
		preference.setOperationStaticVisible(operationGroup.staticVisible);

		preference.setNestedPublicVisible(nestedGroup.publicVisible);
		preference.setNestedProtectedVisible(nestedGroup.protectedVisible);
		preference.setNestedPrivateVisible(nestedGroup.privateVisible);
		preference.setNestedPackageVisible(nestedGroup.packageVisible);
		preference.setNestedStaticVisible(nestedGroup.staticVisible);

		preference.setPackageIndication(packageIndication);

		// A group with no sorter writes null, and findKind maps that back to no sorter on the next
		// refresh.
		if (this.literalGroup.kind != null) {
			preference.setLiteralSorter(literalGroup.kind.getValue());
		} else {
			preference.setLiteralSorter((String) null);
		}

		if (this.attributeGroup.kind != null) {
			preference.setAttributeSorter(attributeGroup.kind.getValue());
		} else {
			preference.setAttributeSorter((String) null);
		}

		if (this.operationGroup.kind != null) {
			preference.setOperationSorter(operationGroup.kind.getValue());
		} else {
			preference.setOperationSorter((String) null);
		}

		if (this.nestedGroup.kind != null) {
			preference.setNestedSorter(nestedGroup.kind.getValue());
		} else {
			preference.setNestedSorter((String) null);
		}

		// The baseline copies checkedFlagB and checkedFlagC are not stored; only the current
		// values are persisted.
		preference.setStaticFlag(staticFlag);
		preference.setAbstractFlag(abstractFlag);
		preference.setCheckedFlag(checkedFlagA);

	}

	/**
	 * Adjusts the operation and attribute selections to match the current flags; literals and
	 * nested classifiers are left alone. Each member starts from its current selection state. When
	 * this controller is not the preference owner and isShownMember reports a relevant change,
	 * that state is recomputed from the member's Java counterpart.
	 */
	public void applyVisibility() {

		Classifier classifier = (Classifier) editModel.getElement();
		IProject project = editModel.getProject();

		// These lists are not passed through filterShown, so members dropped from the groups'
		// items in refresh are also visited here.
		List<Property> lp = ResourceLoader.getAttributes(project, classifier);
		List<?> lo = ResourceLoader.getOperations(project, classifier);

		Iterator<?> iter;
		iter = lo.iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			boolean visible = operationGroup.containsItem(o);

			// Apply in-diagram visibility flags
			if (!preferenceOwnerFlag) {
				if (this.isShownMember(o)) {
					// Apply java model visibility flags
					IMethod method = (IMethod) UMLJavaBridge.findJavaMember(editModel.getProject(),
							(Operation) o);

					// If no existing Java method backs the operation, visible keeps the current
					// selection state.
					if (method != null && method.exists()) {
						// With abstractFlag on, accessor methods are always hidden; every other
						// method is judged by the operation group's flags.
						boolean memberVisible = abstractFlag ? !DiagramNameHelper.getDiagramFactory()
								.isAccessor(method)
								&& isMemberVisible(method, false) : isMemberVisible(method, false);

						// If abstractFlag is unchanged since refresh, the result is ANDed with the
						// current state, so a member the user deselected stays hidden. If
						// abstractFlag was toggled, the Java check alone decides. For example, a
						// previously selected getter, after abstractFlag goes from false to true,
						// gets memberVisible false and is removed.
						visible = abstractFlag == checkedFlagB ? visible && memberVisible
								: memberVisible;
					}
				}
			}
			// Apply diagram and java model visibility flags
			if (visible) {
				operationGroup.addItem(o);
			} else {
				operationGroup.removeItem(o);
			}
		}

		iter = lp.iterator();
		while (iter.hasNext()) {
			Property p = (Property) iter.next();
			boolean visible = attributeGroup.containsItem(p);

			// Apply in-diagram visibility flags
			if (!preferenceOwnerFlag) {
				if (this.isShownMember(p)) {
					IType type = UMLJavaBridge.findJavaType(editModel.getProject(), (Type) classifier);
					IField field = (IField) UMLJavaBridge.findJavaMember(editModel.getProject(),
							(NamedElement) p);
					// May be null when no accessor exists; isElementVisible then falls back to the
					// property's UML visibility.
					IMethod method = DiagramNameHelper.getDiagramFactory().findAccessor(type,
							p.getName());

					// For property fields, checkedFlagA gates display: when it is false the
					// attribute is hidden regardless of other flags.
					if (DiagramNameHelper.getDiagramFactory().isPropertyField(field)) {
						// With abstractFlag on, the attribute is shown only if checkAccessors does
						// not report OK and the accessor, or the property itself, passes the
						// attribute group's flags. With abstractFlag off, only the Java field's
						// modifiers count.
						boolean memberVisible = checkedFlagA ? (abstractFlag ? !DiagramNameHelper
								.getDiagramFactory().checkAccessors(type, p.getName(), (String[]) null)
								.isOK()
								&& isElementVisible(p, method, true) : isMemberVisible(field, true))
								: false;
						// The current selection is kept as a constraint only when neither
						// checkedFlagA nor abstractFlag changed since refresh; a change to either
						// lets memberVisible overwrite it.
						visible = checkedFlagA == checkedFlagC && abstractFlag == checkedFlagB ? visible
								&& memberVisible
								: memberVisible;
					} else {
						boolean memberVisible = abstractFlag ? !DiagramNameHelper.getDiagramFactory()
								.checkAccessors(type, p.getName(), (String[]) null).isOK()
								&& isElementVisible(p, method, true) : isMemberVisible(field, true);
						visible = abstractFlag == checkedFlagB ? visible && memberVisible
								: memberVisible;
					}
				}
			}
			// Apply diagram and java model visibility flags
			if (visible && !attributeGroup.containsItem(p)) {
				attributeGroup.addItem(p);
			} else if (!visible && attributeGroup.containsItem(p)) {
				attributeGroup.removeItem(p);
			}
		}
	}

	/**
	 * Decides whether a member needs re-evaluation. For operations, attributes and nested
	 * classifiers, it XORs the controller flag for the member's UML visibility with the group flag
	 * for it. For operations and attributes, a toggle of abstractFlag since refresh also counts,
	 * and for attributes a toggle of checkedFlagA counts too. Enumeration literals always count,
	 * and any other object never does.
	 */
	private boolean isShownMember(Object o) {

		boolean shown = false;

		if (o instanceof Operation) {
			switch (((Operation) o).getVisibility().getValue()) {
			case VisibilityKind.PRIVATE:
				shown = operationPrivateFlag ^ operationGroup.isPrivateVisible();
				break;
			case VisibilityKind.PROTECTED:
				shown = operationProtectedFlag ^ operationGroup.isProtectedVisible();
				break;
			case VisibilityKind.PACKAGE:
				shown = operationPackageFlag ^ operationGroup.isPackageVisible();
				break;
			case VisibilityKind.PUBLIC:
				shown = operationPublicFlag ^ operationGroup.isPublicVisible();
				break;
			}
			// Any toggle of abstractFlag since refresh forces every operation to be recomputed,
			// whatever its visibility.
			shown = shown || checkedFlagB != abstractFlag;
		} else {
			if (o instanceof Property) {
				switch (((Property) o).getVisibility().getValue()) {
				case VisibilityKind.PRIVATE:
					shown = attributePrivateFlag ^ attributeGroup.isPrivateVisible();
					break;
				case VisibilityKind.PROTECTED:
					shown = attributeProtectedFlag ^ attributeGroup.isProtectedVisible();
					break;
				case VisibilityKind.PACKAGE:
					shown = attributePackageFlag ^ attributeGroup.isPackageVisible();
					break;
				case VisibilityKind.PUBLIC:
					shown = attributePublicFlag ^ attributeGroup.isPublicVisible();
					break;
				}
				shown = shown || checkedFlagB != abstractFlag || checkedFlagC != checkedFlagA;
			} else {
				if (o instanceof Classifier) {
					switch (((Classifier) o).getVisibility().getValue()) {
					case VisibilityKind.PRIVATE:
						shown = nestedPrivateFlag ^ nestedGroup.isPrivateVisible();
						break;
					case VisibilityKind.PROTECTED:
						shown = nestedProtectedFlag ^ nestedGroup.isProtectedVisible();
						break;
					case VisibilityKind.PACKAGE:
						shown = nestedPackageFlag ^ nestedGroup.isPackageVisible();
						break;
					case VisibilityKind.PUBLIC:
						shown = nestedPublicFlag ^ nestedGroup.isPublicVisible();
						break;
					}
				} else if (o instanceof EnumerationLiteral) {
					shown = true;
				}
			}
		}

		return shown;
	}

	/**
	 * Decides which members refresh accepts as group items. An operation is rejected only if it
	 * resolves to an existing Java method that is an accessor while abstractFlag is on. A property
	 * is rejected only when abstractFlag is off and no existing Java field backs it. Every other
	 * object is accepted.
	 */
	private boolean isMemberAllowed(Object o) {
		boolean allowed = true;
		if (o instanceof Operation) {
			IMethod method = (IMethod) UMLJavaBridge.findJavaMember(editModel.getProject(), (Operation) o);
			if (method != null && method.exists()) {
				allowed = abstractFlag ? !DiagramNameHelper.getDiagramFactory().isAccessor(method) : true;
			}
		} else if (o instanceof Property) {
			if (!abstractFlag) {
				IField field = (IField) UMLJavaBridge.findJavaMember(editModel.getProject(),
						(NamedElement) (Property) o);
				allowed = field != null && field.exists() ? true : false;
			}
		} else if (o instanceof EnumerationLiteral) {
			return true;
		}
		return allowed;
	}

	/**
	 * Keeps the input order and returns a new list, leaving the argument unchanged.
	 */
	private List<?> filterShown(List<?> list) {
		ArrayList<Object> filtered = new ArrayList<Object>();
		Iterator<?> iter = list.iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (isMemberAllowed(o)) {
				filtered.add(o);
			}
		}
		return filtered;
	}

	/**
	 * Judges by the Java member's modifiers when one was found; otherwise it uses the UML
	 * element's declared visibility.
	 */
	private boolean isElementVisible(NamedElement p, IMember m, boolean asField) {
		if (m == null) {
			return isVisibleElement(p);
		} else {
			return isMemberVisible(m, asField);
		}
	}

	/**
	 * Maps the element's UML visibility to the matching flag of its group. Enumeration literals
	 * are always visible, and other element types are never visible.
	 */
	private boolean isVisibleElement(NamedElement o) {
		VisibilityGroup2 group = null;

		if (o instanceof Property) {
			group = attributeGroup;
		} else if (o instanceof Operation) {
			group = operationGroup;
		} else if (o instanceof Classifier) {
			group = nestedGroup;
		} else if (o instanceof EnumerationLiteral) {
			return true;
		} else {
			return false;
		}

		VisibilityKind vk = o.getVisibility();

		if (vk == VisibilityKind.PUBLIC_LITERAL) {
			return group.publicVisible;
		} else if (vk == VisibilityKind.PRIVATE_LITERAL) {
			return group.privateVisible;
		} else if (vk == VisibilityKind.PROTECTED_LITERAL) {
			return group.protectedVisible;
		} else if (vk == VisibilityKind.PACKAGE_LITERAL) {
			return group.packageVisible;
		}
		return false;
	}

	/**
	 * asField makes the attribute group's flags apply even to a method, so an accessor found for a
	 * property is judged as an attribute. Modifiers are tested public, private, protected in that
	 * order; a member with none of these counts as package. If reading the flags fails, the member
	 * is hidden.
	 */
	private boolean isMemberVisible(IMember p, boolean asField) {
		VisibilityGroup2 group = null;

		if (p.getElementType() == IJavaElement.FIELD || asField) {
			group = attributeGroup;
		} else if (p.getElementType() == IJavaElement.METHOD) {
			group = operationGroup;
		} else if (p.getElementType() == IJavaElement.TYPE) {
			group = nestedGroup;
		} else {
			return false;
		}
		try {
			if (Flags.isPublic(p.getFlags())) {
				return group.publicVisible;
			} else if (Flags.isPrivate(p.getFlags())) {
				return group.privateVisible;
			} else if (Flags.isProtected(p.getFlags())) {
				return group.protectedVisible;
			} else {
				return group.packageVisible;
			}
		} catch (JavaModelException e) {
			return false;
		}
	}

	/**
	 * The order matters. applyVisibility must update the selections before they are copied, and
	 * resetContents runs before the new model set replaces the old one.
	 */
	public void generateModel() {

		applyVisibility();

		getEditModel().resetContents();

		Object[] items;
		BaseComparator kind;
		Vector<Object> selected;
		LiteralListModel literalModel;
		AttributeListModel attributeModel;
		OperationListModel operationModel;
		NestedClassListModel nestedModel;
		VisibilityListModel visibilityModel;

		// literals
		items = literalGroup.getSelectedItems();
		kind = literalGroup.getKind();
		selected = new Vector<Object>();
		for (int i = 0; i < items.length; i++) {
			selected.add(items[i]);
		}
		literalModel = new LiteralListModel(selected, kind);

		// Attributes
		items = attributeGroup.getSelectedItems();
		kind = attributeGroup.getKind();
		selected = new Vector<Object>();
		for (int i = 0; i < items.length; i++) {
			selected.add(items[i]);
		}
		attributeModel = new AttributeListModel(selected, kind);

		// Operations
		items = operationGroup.getSelectedItems();
		kind = operationGroup.getKind();
		selected = new Vector<Object>();
		for (int i = 0; i < items.length; i++) {
			selected.add(items[i]);
		}
		operationModel = new OperationListModel(selected, kind);

		// Nested
		items = nestedGroup.getSelectedItems();
		kind = nestedGroup.getKind();
		selected = new Vector<Object>();
		for (int i = 0; i < items.length; i++) {
			selected.add(items[i]);
		}
		nestedModel = new NestedClassListModel(selected, kind);

		// The visibility model is always a new, empty one; the previous one is not carried over.
		visibilityModel = new VisibilityListModel();

		EditModelSet modelSet = new EditModelSet(literalModel, attributeModel, operationModel,
				nestedModel, visibilityModel);
		editModel.setModelSet(modelSet);
	}

	/**
	 * For every group, each item whose UML visibility equals kind is added when value is true and
	 * it passes the optional Java checks, and removed otherwise. Items of other visibilities are
	 * untouched. Example: kind PRIVATE, value true, inOperations true: a private getter is removed
	 * and a private non-accessor operation is added. Every item must be a NamedElement.
	 */
	public static void applyVisibilityFilter(Collection<?> groups, VisibilityKind kind,
			boolean value, boolean inOperations, boolean inAttributes, IProject project) {

		Iterator<?> iter = groups.iterator();
		while (iter.hasNext()) {
			VisibilityGroup2 group = (VisibilityGroup2) iter.next();

			for (int i = 0, max = group.items.length; i < max; i++) {
				NamedElement items = (NamedElement) group.items[i];
				if (items.getVisibility().equals(kind)) {
					boolean isValid = true;
					// Filter java fields and methods when requested
					if (inAttributes && items instanceof Property) {
						IField field = (IField) UMLJavaBridge.findJavaMember(project,
								(NamedElement) (Property) items);
						// When requested, a property counts only if its Java field is a property
						// field.
						isValid = DiagramNameHelper.getDiagramFactory().isPropertyField(field);
					}
					if (inOperations && items instanceof Operation) {
						IMethod method = (IMethod) UMLJavaBridge.findJavaMember(project, (Operation) items);
						isValid = !DiagramNameHelper.getDiagramFactory().isAccessor(method);
					}

					if (value && isValid) {
						group.addItem(items);
					} else {
						group.removeItem(items);
					}
				}
			}
		}
	}

	/**
	 * Same add-or-remove rule as applyVisibilityFilter, but it selects items by isStatic equal to
	 * autoFlag instead of by visibility. Items that are not Features, such as literals and nested
	 * classifiers, are skipped.
	 */
	public static void applyStaticFilter(Collection<?> groups, boolean autoFlag, boolean value,
			boolean inOperations, boolean inAttributes, IProject project) {
		Iterator<?> iter = groups.iterator();
		while (iter.hasNext()) {
			VisibilityGroup2 group = (VisibilityGroup2) iter.next();

			for (int i = 0, max = group.items.length; i < max; i++) {
				Object item = group.items[i];
				if (item instanceof Feature) {
					Feature items = (Feature) item;
					if (items.isStatic() == autoFlag) {
						boolean isValid = true;
						// Filter java fields and methods when requested
						if (inAttributes && items instanceof Property) {
							IField field = (IField) UMLJavaBridge.findJavaMember(project,
									(NamedElement) (Property) items);
							isValid = DiagramNameHelper.getDiagramFactory().isPropertyField(field);
						}
						if (inOperations && items instanceof Operation) {
							IMethod method = (IMethod) UMLJavaBridge.findJavaMember(project, (Operation) items);
							isValid = !DiagramNameHelper.getDiagramFactory().isAccessor(method);
						}

						if (value && isValid) {
							group.addItem(items);
						} else {
							group.removeItem(items);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null for a null or unknown label, which leaves the group unsorted by any of the
	 * shared sorters.
	 */
	private BaseComparator findKind(String key) {
		return (BaseComparator) kindsByLabel.get(key);
	}

	/**
	 * Returns the edit model's classifier preference, creating and attaching one on first use so
	 * later calls and save see the same object.
	 */
	private UMLClassDiagramClassifierPreference getPreference() {
		UMLClassDiagramClassifierPreference preference = (UMLClassDiagramClassifierPreference) editModel
				.getClassifierPreference();

		if (preference == null) {
			preference = (UMLClassDiagramClassifierPreference) editModel.getEditorContext()
					.getPreferenceFactory().createClassifierPreference();
			ClassDiagramEditModel classDiagramEditModel = (ClassDiagramEditModel) editModel
					.getDiagram();
			if (classDiagramEditModel != null) {

				ClassDiagramPreference diagramPreference = classDiagramEditModel
						.getDiagramPreference();
				// A missing diagram preference is created, attached to the diagram and initialized
				// before the classifier preference is derived from it.
				if (diagramPreference == null) {
					diagramPreference = editModel.getEditorContext().getPreferenceFactory()
							.createDiagramPreference();
					classDiagramEditModel.setDiagramPreference(diagramPreference);
					diagramPreference.initialize();
				}
				preference.initializeFrom(diagramPreference, editModel);

			} else {
				// Outside a class diagram, settings are copied only when this classifier sits in a
				// compartment of another classifier. Otherwise the new preference keeps the
				// factory's defaults.
				GraphicalEditModel graphicalEditModel = editModel.getParent();
				if (graphicalEditModel instanceof CompartmentEditModel
						&& graphicalEditModel.getParent() instanceof ClassifierEditModel) {
					preference.copyFrom(((ClassifierEditModel) graphicalEditModel.getParent())
							.getClassifierPreference());
				}
			}
			editModel.setClassifierPreference(preference);
		}
		return preference;
	}

	private void printState() {
		System.out.println("--- Class " + editModel.getName());
		System.out.println("* Methods:");
		System.out.println("\tdisplay arguments type=" + displayArgType);
		System.out.println("\tdisplay arguments name=" + displayArgName);
		System.out.println("\tdisplay arguments kind=" + displayArgKind);
		System.out.println("\tdisplay return type=" + displayReturnType);
		System.out.println("* Visibility:");
		System.out.println("    Attributes:");
		System.out.println("    \tpublic   =" + attributeGroup.publicVisible);
		System.out.println("    \tprotected=" + attributeGroup.protectedVisible);
		System.out.println("    \tprivate  =" + attributeGroup.privateVisible);
		System.out.println("    \tpackage  =" + attributeGroup.packageVisible);
		System.out.println("    \tstatic   =" + attributeGroup.staticVisible);
		System.out.println("     Methods:");
		System.out.println("    \tpublic   =" + operationGroup.publicVisible);
		System.out.println("    \tprotected=" + operationGroup.protectedVisible);
		System.out.println("    \tprivate  =" + operationGroup.privateVisible);
		System.out.println("    \tpackage  =" + operationGroup.packageVisible);
		System.out.println("    \tstatic   =" + operationGroup.staticVisible);
		System.out.println("     Inner classes:");
		System.out.println("    \tpublic   =" + nestedGroup.publicVisible);
		System.out.println("    \tprotected=" + nestedGroup.protectedVisible);
		System.out.println("    \tprivate  =" + nestedGroup.privateVisible);
		System.out.println("    \tpackage  =" + nestedGroup.packageVisible);
		System.out.println("    \tstatic   =" + nestedGroup.staticVisible);
		System.out.println("* Package indication=" + packageIndication);
	}

	public VisibilityGroup2 getLiteralGroup() {
		return literalGroup;
	}

	public VisibilityGroup2 getAttributeGroup() {
		return attributeGroup;
	}
	public void setAttributeGroup(VisibilityGroup2 attributeGroup) {
		this.attributeGroup = attributeGroup;
	}

	public VisibilityGroup2 getNestedGroup() {
		return nestedGroup;
	}

	public void setNestedGroup(VisibilityGroup2 nestedGroup) {
		this.nestedGroup = nestedGroup;
	}

	public ClassifierEditModel getEditModel() {
		return editModel;
	}

	public void setEditModel(ClassifierEditModel m) {
		this.editModel = m;
	}

	public boolean isDisplayArgKind() {
		return displayArgKind;
	}

	public void setDisplayArgKind(boolean displayArgKind) {
		this.displayArgKind = displayArgKind;
	}

	public boolean isDisplayArgName() {
		return displayArgName;
	}

	public void setDisplayArgName(boolean displayArgName) {
		this.displayArgName = displayArgName;
	}

	public boolean isDisplayArgType() {
		return displayArgType;
	}

	public void setDisplayArgType(boolean displayArgType) {
		this.displayArgType = displayArgType;
	}

	public boolean isDisplayReturnType() {
		return displayReturnType;
	}
	public void setDisplayReturnType(boolean displayReturnType) {
		this.displayReturnType = displayReturnType;
	}

	public VisibilityGroup2 getOperationGroup() {
		return operationGroup;
	}

	public void setOperationGroup(VisibilityGroup2 operationGroup) {
		this.operationGroup = operationGroup;
	}

	public HashSet getLiteralSet() {
		return literalSet;
	}

	public void setLiteralSet(HashSet literalSet) {
		this.literalSet = literalSet;
	}

	public HashSet getAttributeSet() {
		return attributeSet;
	}

	public void setAttributeSet(HashSet attributeSet) {
		this.attributeSet = attributeSet;
	}

	public HashSet getNestedSet() {
		return nestedSet;
	}

	public int getPackageIndication() {
		return packageIndication;
	}

	public void setPackageIndication(int packageIndication) {
		this.packageIndication = packageIndication;
	}

	public boolean isCheckedA() {
		return checkedFlagA;
	}

	public void setCheckedA(boolean checkedA) {
		this.checkedFlagA = checkedA;
	}

	public boolean isStaticFlag() {
		return abstractFlag;
	}

	public void setStaticFlag(boolean staticFlag) {
		this.abstractFlag = staticFlag;
	}

	public boolean isAbstractFlag() {
		return staticFlag;
	}

	public void setAbstractFlag(boolean abstractFlag) {
		this.staticFlag = abstractFlag;
	}
}

package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

/**
 * One compartment of a classifier shown in a class diagram: the elements the compartment can
 * show, the ones it shows, its comparator and the public, protected, private, package and static
 * display flags (attribute, class, operation, relation and state, in that order). Changes stay
 * here until the owning ClassifierDiagramItem applies them.
 */
public class ClassifierItem {

	private final ClassifierDiagramItem owner;

	private final Class elementType;

	private final SortSettings settings;

	private final List selected;

	private boolean attribute, class_, operation, relation, state;

	/**
	 * The shown elements are copied, so edits do not reach the settings before they are applied.
	 */
	public ClassifierItem(ClassifierDiagramItem owner, Class elementType, SortSettings settings) {
		this.owner = owner;
		this.elementType = elementType;
		this.settings = settings;
		this.selected = new ArrayList(settings.getItems());
	}

	public ClassifierDiagramItem getOwnerModel() {
		return owner;
	}

	public ILabelProvider getLabelProvider() {
		return new UMLLabelProvider();
	}

	/**
	 * The owned members of the classifier of this compartment's kind, in model order.
	 */
	public Object[] getElements() {
		List result = new ArrayList();
		Classifier classifier = owner.getClassifier();
		for (Iterator iter = classifier.getOwnedMembers().iterator(); iter.hasNext();) {
			Object member = iter.next();
			if (elementType.isInstance(member)) {
				result.add(member);
			}
		}
		return result.toArray();
	}

	/**
	 * False when the classifier owns no element of this compartment's kind.
	 */
	public boolean isAvailable() {
		return getElements().length > 0;
	}

	public Object[] getSelectedElements() {
		return selected.toArray();
	}

	public void setSelectedElements(Object[] elements) {
		selected.clear();
		for (int i = 0; i < elements.length; i++) {
			selected.add(elements[i]);
		}
	}

	public void select(NamedElement element) {
		if (!selected.contains(element)) {
			selected.add(element);
		}
	}

	public void deselect(NamedElement element) {
		selected.remove(element);
	}

	public BaseComparator getComparator() {
		return settings.getComparator();
	}

	public void setComparator(BaseComparator comparator) {
		settings.setComparator(comparator);
	}

	/**
	 * Writes the shown elements into the settings the item was made from.
	 */
	void applySelection() {
		settings.setItems(new ArrayList(selected));
	}

	public boolean isAttribute() {
		return attribute;
	}

	public void setAttribute(boolean attribute) {
		this.attribute = attribute;
	}

	public boolean isClass() {
		return class_;
	}

	public void setClass(boolean class_) {
		this.class_ = class_;
	}

	public boolean isOperation() {
		return operation;
	}

	public void setOperation(boolean operation) {
		this.operation = operation;
	}

	public boolean isRelation() {
		return relation;
	}

	public void setRelation(boolean relation) {
		this.relation = relation;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}

/*
 * Lays out associations around a root classifier: a depth-first walk follows the shown association
 * classifiers outward from the root and asks the classifier bridge to auto-lay out each reached
 * element's self wires once. After that walk, an InheritanceLayout runs over the same root and
 * inheritance state. The visited set created in layoutAssociations is the only state the recursion
 * shares.
 */
package com.obvelin.uml.license;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IClassifierBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;

public class AssociationLayout extends AbstractDiagramLayout implements
		IDiagramLayout {

	private Object root;

	private IInheritanceState inheritanceState;

	public AssociationLayout(IBridge diagramBridge, Object o,
			IInheritanceState inheritanceState) {
		super(diagramBridge);
		this.root = o;
		this.inheritanceState = inheritanceState;
	}
	
	private void layoutAssociations(IProgressMonitor monitor) {
		layoutClassifier(root, new HashSet(), monitor);
	}

	private void layoutClassifier(Object classifierElement, HashSet layedOutClassifierElements,
			IProgressMonitor monitor) {
		// The element is marked before its associations are visited, so a cycle such as A to B to
		// A stops when B's walk reaches A again.
		if (layedOutClassifierElements.contains(classifierElement)) {
			return;
		}
		IClassifierBridge classifier = getBridge().getClassifier();
		classifier.selfWireAutolayout(classifierElement);
		layedOutClassifierElements.add(classifierElement);
		Object asocciationClassifierElements[] = classifier
				.getAllShownAssociationClassifiers(classifierElement);
		for (int i = 0; i < asocciationClassifierElements.length; i++)
			layoutClassifier(asocciationClassifierElements[i],
					layedOutClassifierElements, monitor);

	}

	public void layout(IProgressMonitor monitor) {
		layoutAssociations(monitor);
		new InheritanceLayout(getBridge(), root, inheritanceState).layout(monitor);
	}
}

/*
 * Converts a structured selection of diagram edit parts into a selection of the Java model
 * elements they represent. Both methods walk the selection in order, mapping classifier parts to
 * IType, package parts to IPackageFragment and other AbstractDiagramEditPart instances to IMember;
 * any other object is dropped. toJavaElementsWithFields also skips members that no longer exist or
 * are already present. For attribute fields, it adds related members found by name in the
 * declaring type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class SelectionHelper {

	public static IStructuredSelection toJavaElements(IStructuredSelection selection) {
		List<IJavaElement> javaElements = new ArrayList<IJavaElement>();
		Iterator itor = selection.iterator();
		while (itor.hasNext()) {
			Object selected = itor.next();
			// The branches are tested in order, so a part that matches an earlier check never
			// reaches the AbstractDiagramEditPart branch.
			if (selected instanceof ClassifierEditPart4) {
				IType type = (IType) ((ClassifierEditModel) ((ClassifierEditPart4) selected).getModel()).getModelObject();
				javaElements.add(type);
			} else if (selected instanceof PackageEditPart3) {
				IPackageFragment fragment = (IPackageFragment) ((PackageEditModel) ((PackageEditPart3) selected).getModel()).getModelObject();
				javaElements.add(fragment);
			} else if (selected instanceof AbstractDiagramEditPart) {
				IMember member = (IMember) ((MemberEditModel) ((AbstractDiagramEditPart) selected).getModel()).getModelObject();
				javaElements.add(member);
			}
		}
		// Duplicates are kept here, so two parts for the same element yield that element twice.
		return new StructuredSelection(javaElements);
	}

	public static IStructuredSelection toJavaElementsWithFields(IStructuredSelection selection) {
		List<IJavaElement> javaElements = new ArrayList<IJavaElement>();
		Iterator iter = selection.iterator();
		while (iter.hasNext()) {
			Object selected = iter.next();
			if (selected instanceof ClassifierEditPart4) {
				IType type = (IType) ((ClassifierEditModel) ((ClassifierEditPart4) selected).getModel()).getModelObject();
				javaElements.add(type);
			} else if (selected instanceof PackageEditPart3) {
				IPackageFragment fragment = (IPackageFragment) ((PackageEditModel) ((PackageEditPart3) selected).getModel()).getModelObject();
				javaElements.add(fragment);
			} else if (selected instanceof AbstractDiagramEditPart) {
				// This cast requires every remaining AbstractDiagramEditPart to carry a
				// MemberEditModel whose model object is an IMember.
				IMember member = (IMember) ((MemberEditModel) ((AbstractDiagramEditPart) selected).getModel()).getModelObject();
				// Only existing members not yet in the selection are added, but the linked-field
				// lookup below still runs for a field that no longer exists.
				if (member.exists() && !javaElements.contains(member)) {
					javaElements.add(member);
				}
				// a field may bring along related members of its declaring type
				if (member.getElementType() == IJavaElement.FIELD && DiagramNameHelper.getDiagramFactory().isAttribute((IField) member)) {
					String comment = DiagramNameHelper.getDiagramFactory().getMemberName(member);
					// The member key is the lookup key. Results already in the selection are
					// skipped, so each member appears only once.
					for (Object linked : DiagramNameHelper.getDiagramFactory().getMembersNamed((IType) member.getParent(), comment)) {
						if (!javaElements.contains(linked)) {
							javaElements.add((IJavaElement) linked);
						}
					}
				}
			}
		}
		// Types and packages are not de-duplicated; only members pass through the contains checks.
		return new StructuredSelection(javaElements);
	}

}

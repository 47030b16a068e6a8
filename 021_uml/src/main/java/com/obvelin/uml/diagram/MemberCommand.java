/*
 * Links a member shown on a diagram to its UML element and, through UMLJavaBridge, to the matching
 * Java member in the project. A name refresh sets the edit model's label from the subclass's
 * getMemberName, then recomputes the model's order from the UML visibility. Both the edit check
 * and deletion work on the Java member found by that lookup.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.VisibilityKind;

public abstract class MemberCommand extends DependencyWireAdapter implements
		MemberModel {

	public MemberCommand(MemberEditModel edit, String type, IProject project,
			EditContext context) {
		super(edit, type, project, context);
	}

	public MemberCommand(MemberEditModel edit, Element element,
			IProject project, EditContext context) {
		super(edit, element, project, context);
	}

	public void refreshNames(GraphicalEditModel edit) {
		super.refreshNames(edit);
		String name = getMemberName(edit);
		MemberEditModel memberEdit = (MemberEditModel) this.model;
		memberEdit.setLabel(name);
		updateVisibility();
	}
	
	/**
	 * Editable only when the superclass allows it and a Java member is found that ElementFilter
	 * accepts; with no matching member the answer is false.
	 */
	public boolean canEdit() {
		boolean editable = super.canEdit();
		if (!editable) {
			return false;
		}
		IMember member = (IMember) getMember();
		if (member != null) {
			return ElementFilter.isEditable((IJavaElement) member);
		}
		return false;
	}

	public Object getMember() {
		if (this.element instanceof NamedElement) {
			final NamedElement element = (NamedElement) this.element;
			return UMLJavaBridge.findJavaMember(getProject(), element);
		}
		return null;
	}

	/**
	 * The deletion target comes from the model's source object, not from getElement. Only source
	 * members are deleted, and the compilation unit is deleted too once it holds no types. A
	 * JavaModelException is logged, and true is returned whether or not anything was deleted.
	 */
	public boolean deleteMember(Selectable selectable, IProgressMonitor monitor) {
		NamedElement element = (NamedElement) this.model
				.getSourceObject();
		IMember member = UMLJavaBridge.findJavaMember(getProject(), element);
		if (JavaModelHelper.isSourceElement(member)) {
			try {
				member.delete(true, null);
				ICompilationUnit compilationUnit = member
						.getCompilationUnit();
				if (compilationUnit != null) {
					IType[] types = compilationUnit.getAllTypes();
					if (types.length == 0) {
						compilationUnit.delete(true, null);
					}
				}
			} catch (JavaModelException e) {
				PluginLog.logException(e);
			}
		}
		return true;
	}

	/**
	 * Updating the visibility for the member.
	 */
	public void updateVisibility() {
		NamedElement element = (NamedElement) getElement();
		if (element == null) {
			return;
		}
		// Builds the order from UML visibility: public gives 1, private 2, protected 4 and any
		// other kind 0, so a protected member gets order 4.
		int visibility = 0;
		VisibilityKind kind = element.getVisibility();
		if (kind == VisibilityKind.PROTECTED_LITERAL) {
			visibility |= 4;
		} else if (kind == VisibilityKind.PUBLIC_LITERAL) {
			visibility |= 1;
		} else if (kind == VisibilityKind.PRIVATE_LITERAL) {
			visibility |= 2;
		}
		MemberEditModel memberEdit = (MemberEditModel) this.model;
		memberEdit.setOrder(visibility);
	}

	public abstract String getMemberName(GraphicalEditModel edit);
}

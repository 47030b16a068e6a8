/*
 * Base edit part for a member shown in a diagram, tying its UML element to the matching Java
 * member found through UMLJavaBridge. A name refresh stores the label from the subclass's
 * computeName on the MemberEditModel and then recomputes a sort order from the UML visibility.
 * Editing needs both the superclass permission and an ElementFilter check on the resolved Java
 * member, while selectInEditor deletes that member, when it is a source element, from its
 * compilation unit.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.VisibilityKind;

public abstract class AbstractMemberEditPart extends DependencyWireAdapter implements EditPartMarker{
	public AbstractMemberEditPart(MemberEditModel model, String elementId, IProject project,
			EditContext context) {
		super(model, elementId, project, context);
	}
	
	public AbstractMemberEditPart(MemberEditModel model, Element element, IProject project,
			EditContext context) {
		super(model, element, project, context);
	}
	
	/**
	 * Subclasses build the member's display label from the parent model; refreshNames stores the
	 * result as the model's label.
	 */
	public abstract String computeName(GraphicalEditModel parentModel);
	
	@Override
	public void refreshNames(GraphicalEditModel parentModel) {
		// The superclass refresh runs first, then the label is set and the visibility order
		// recomputed, so each name refresh also refreshes the order.
		super.refreshNames(parentModel);
		String name = computeName(parentModel);
		((MemberEditModel)model).setLabel(name);
		updateVisibility();
	}
	
	@Override
	public boolean canEdit() {
		if (!super.canEdit()) {
			return false;
		}
		
		// An element that is not a NamedElement, or that has no Java counterpart, resolves to null
		// and makes the part uneditable.
		IMember member = (IMember)getJavaElement();
		if (member != null) {
			return ElementFilter.isEditable(member);
		}
		return false;
	}
	
	@Override
	public Object getJavaElement() {
		if (element instanceof NamedElement) {
			NamedElement namedElement = (NamedElement) element;
			return UMLJavaBridge.findJavaMember(getProject(), namedElement);
		}
		return null;
	}

	@Override
	public boolean selectInEditor(CommandResult result, IProgressMonitor monitor) {
		NamedElement namedElement = (NamedElement) model.getSourceObject();
		IMember member = UMLJavaBridge.findJavaMember(
				getProject(), namedElement);
		// Only members that JavaModelHelper reports as source elements are deleted; the method
		// returns true whether or not anything was deleted, and a JavaModelException is only
		// logged.
		if (JavaModelHelper.isSourceElement(member)) {
			try {
				member.delete(true, null);
				ICompilationUnit unit = member
						.getCompilationUnit();
				// remove the compilation unit once it holds no more types
				if (unit != null && unit.getAllTypes().length == 0) {
					unit.delete(true, null);
				}
			} catch (JavaModelException e) {
				PluginLog.logException(e);
			}
		}
		return true;
	}
	
	public void updateVisibility(){
		// Package visibility matches no branch and leaves order 0; with no element the stored
		// order is not touched.
		int order = 0;
		NamedElement ele = (NamedElement) getElement();
		if (ele == null) {
			return;
		}
		// order flags: 4 protected, 1 public, 2 private
		VisibilityKind vk = ele.getVisibility();
		if(vk == VisibilityKind.PROTECTED_LITERAL){
			order |= 4;
		}else if(vk == VisibilityKind.PUBLIC_LITERAL){
			order |= 1;
		}else if(vk == VisibilityKind.PRIVATE_LITERAL){
			order |= 2;
		}
		((MemberEditModel)model).setOrder(order);
	}
}

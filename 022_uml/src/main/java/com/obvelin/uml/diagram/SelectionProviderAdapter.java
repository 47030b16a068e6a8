/*
 * Wraps a selection provider and turns its selection of diagram edit parts into Java model
 * elements: classifier parts become ITypes, package parts become IPackageFragments, and
 * AbstractDiagramEditPart2 parts with member edit models become IMembers. setSelection and
 * listener registration pass straight through to the wrapped provider without conversion, and with
 * a null provider every method does nothing or returns an empty selection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class SelectionProviderAdapter implements ISelectionProvider {

	private ISelectionProvider provider;

	public SelectionProviderAdapter(ISelectionProvider provider) {
		this.provider = provider;
	}

	public ISelection getSelection() {
		List list = new ArrayList();
		if(provider != null){
			// The wrapped provider must return an IStructuredSelection; any other selection makes
			// this cast throw ClassCastException.
			IStructuredSelection sel = (IStructuredSelection) provider.getSelection();
			for (Iterator iterator = sel.iterator(); iterator.hasNext();) {
				Object next = iterator.next();
				// The tests run in this order, so a part that matches an earlier test never
				// reaches a later one, and elements that match none are dropped.
				if(next instanceof ClassifierEditPart4){
					next = ((ClassifierEditPart4)next).getModel();	
					next = ((ClassifierEditModel)next).getModelObject();
					list.add((IType)next);
				}else if(next instanceof PackageEditPart3){
					next = ((PackageEditPart3)next).getModel();	
					next = ((PackageEditModel)next).getModelObject();
					list.add((IPackageFragment)next);
				}else if(next instanceof AbstractDiagramEditPart2){
					next = ((AbstractDiagramEditPart2)next).getModel();	
					next = ((MemberEditModel)next).getModelObject();
					list.add((IMember)next);
				}
			}
		}
		return new StructuredSelection(list);
	}

	/**
	 * The given selection is passed on unchanged, not mapped back from Java elements to edit
	 * parts.
	 */
	public void setSelection(ISelection selection) {
		if(provider != null){
			provider.setSelection(selection);
		}
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		if(provider != null){
			provider.addSelectionChangedListener(listener);
		}
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		if(provider != null){
			provider.removeSelectionChangedListener(listener);
		}
	}

}

/*
 * Edit part for a UML operation shown as a method row in a class diagram. updateVisibility takes
 * modifier flags from the linked Java member when it exists, and otherwise adds abstract, final
 * and static bits from the UML operation. getMemberName builds the displayed signature text, using
 * a classifier preference that getPreference finds, or creates and caches on the classifier.
 * renameMethod runs the JDT rename refactoring with reference updates on the Java method.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Type;

public class OperationEditPart extends MemberCommand implements
		IMethodEditPart {
	public OperationEditPart(MethodEditModel ecm, String projectName,
			IProject pr, EditContext dc) {
		super(ecm, projectName, pr, dc);
	}

	public OperationEditPart(MethodEditModel methdEditModel, Operation operation, IProject project, EditContext dc) {
		super(methdEditModel, operation, project, dc);
	}

	@Override
	public void updateVisibility() {
		super.updateVisibility();
		MethodEditModel emm = (MethodEditModel) model;
		IMember member = (IMember) emm.getJavaMember();
		if (member != null && member.exists()) {
			try {
				int flag = member.getFlags();
				IType dt = member.getDeclaringType();
				// Interface methods are implicitly public, so the public bit is added even when
				// the source omits it.
				if (dt.isInterface()) {
					flag |= Flags.AccPublic;
				}
				emm.setFlags(flag);
				// Returning here skips the UML fallback; a JavaModelException falls through to it.
				return;
			} catch (JavaModelException e) {
			}
		}
		// Only adds bits to the stored flags: isLeaf maps to final, and a bit already set stays
		// set.
		int flag = emm.getFlags();
		Operation uoperation = (Operation) getUmlElement();
		if (uoperation.isAbstract()) {
			flag |= Flags.AccAbstract;
		}
		if (uoperation.isLeaf()) {
			flag |= Flags.AccFinal;
		}
		if (uoperation.isStatic()) {
			flag |= Flags.AccStatic;
		}
		emm.setFlags(flag);
	}

	public String getMemberName(GraphicalEditModel sem) {
		IStereotypeHelper helper = StereotypeResolver.getHelper(getModelResource());
		Operation uoperation = (Operation) getUmlElement();
		StringBuffer temp = new StringBuffer();
		boolean showRT = false;
		boolean showType = false;
		boolean showDirection = false;
		boolean showName = false;
		Map map = DiagramDefaults.defaultProperties();
		ClassDiagramClassifierPreference adp = getPreference(sem);
		// Without a preference every option stays false, giving just a space, the name and "()"
		// plus any template suffix.
		if (adp != null) {
			showRT = adp.isShowReturnType();
			showType = adp.isShowParameterType();
			showDirection = adp.isShowParameterDirection();
			showName = adp.isShowParameterName();
		}
		temp.append(" ");
		temp.append(uoperation.getName());
		List<Parameter> parameters = uoperation.getOwnedParameters();
		temp.append("("); //$NON-NLS-1$
		boolean firstFlag = true;
		Parameter returnParameter = null;
		for (Parameter nextParameter : parameters) {
			ParameterDirectionKind direction = nextParameter.getDirection();
			// The return parameter is set aside and only written after the closing parenthesis.
			if (direction.equals(ParameterDirectionKind.RETURN_LITERAL)) {
				returnParameter = nextParameter;
			} else {
				// A comma goes before each parameter after the first, but only when names or types
				// are shown.
				if (showType || showName) {
					if (firstFlag) {
						firstFlag = false;
					} else {
						temp.append(", "); //$NON-NLS-1$
					}
				}
				if (showDirection) {
					// Only in and inout get a prefix; out parameters get none.
					if (direction.equals(ParameterDirectionKind.IN_LITERAL)) {
						temp.append("in "); //$NON-NLS-1$
					} else if (direction.equals(ParameterDirectionKind.INOUT_LITERAL)) {
						temp.append("inout "); //$NON-NLS-1$
					}
				}
				if (showName) {
					temp.append(nextParameter.getName());
					if (showType) {
						temp.append(": ");//$NON-NLS-1$
					}
				}
				if (showType) {
					ResourceLoader.appendType(temp, nextParameter, helper, map);
				}
			}
		}
		temp.append(")"); //$NON-NLS-1$
		// With all options on, foo(a) returning R renders as " foo(in a: T): R", where T and R are
		// what ResourceLoader.appendType writes.
		if (returnParameter != null && showRT) {
			Type returnType = returnParameter.getType();
			// A missing or void return type adds nothing.
			if (returnType != null && !"void".equals(returnType.getName())) {
				temp.append(": "); //$NON-NLS-1$
				ResourceLoader.appendType(temp, returnParameter, helper, map);
			}
		}
		DiagramDefaults.templateHelper.appendTemplateSuffixString(temp, uoperation,
				helper, map);
		return temp.toString();
	}

	public void renameMethod(String str) {
		IMethod field = (IMethod) getMember();
		// With no linked Java method nothing happens.
		if (field != null) {
			try {
				RenameSupport renameSupport = RenameSupport.create(field, str, RenameSupport.UPDATE_REFERENCES);
				renameSupport.perform(UMLPlugin.getActiveShell(), new IRunnableContext() {
					// Runs the refactoring on the calling thread with the plugin's shared monitor,
					// ignoring fork and cancelable.
					public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException {
						runnable.run(UMLPlugin.progressMonitor);
					}
				});
			} catch (Exception e) {
				// Failures are only printed, so the caller gets no result or exception.
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isRenamable() {
		return true;
	}

	private UMLClassDiagramClassifierPreference getPreference(GraphicalEditModel sem) {
		// The operation's parent is normally its compartment; when unattached, sem stands in,
		// either as that compartment or directly as the classifier.
		GraphicalEditModel container = getGraphicalModel().getParent();
		ClassifierEditModel cem = null;
		if (container == null) {
			if (sem == null) {
				return null;
			}
			if (sem instanceof CompartmentEditModel) {
				container = sem;
			} else if (sem instanceof ClassifierEditModel) {
				cem = (ClassifierEditModel) sem;
			} else {
				return null;
			}
		}
		if (container != null) {
			// The compartment's parent must be a ClassifierEditModel, or this cast throws.
			cem = (ClassifierEditModel) container.getParent();
		}
		if (cem == null) {
			return null;
		}
		UMLClassDiagramClassifierPreference cdcp = (UMLClassDiagramClassifierPreference) cem
				.getPreference();
		// With no cached preference, a new one comes from the factory and is filled from the
		// diagram preference, itself created with defaults if missing. For a classifier in another
		// classifier's compartment it is copied from the outer one instead.
		if (cdcp == null) {
			cdcp = (UMLClassDiagramClassifierPreference) cem.getController().getEditModelFactory().getClassifierPreference();
			ClassDiagramEditModel cdem = (ClassDiagramEditModel) cem.getOwner();
			if (cdem != null) {
				ClassDiagramPreference cdp = cdem.getPreference();
				if (cdp == null) {
					cdp = cem.getController().getEditModelFactory().getClassDiagramPreference();
					cdem.setPreference(cdp);
					cdp.resetDefaults();
				}
				cdcp.applyPreference(cdp, cem);
			} else {
				GraphicalEditModel tempem = cem.getParent();
				if ((tempem instanceof CompartmentEditModel)
						&& (tempem.getParent() instanceof ClassifierEditModel)) {
					cdcp.copyFrom(((ClassifierEditModel) tempem
							.getParent()).getPreference());
				}
			}
			// Cached on the classifier so later calls skip this setup.
			cem.setPreference(cdcp);
		}
		return cdcp;
	}
}

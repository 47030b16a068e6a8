/*
 * Member edit part for a UML operation that keeps the method model's modifier flags in sync and
 * builds the label text shown for the method on a class diagram. Modifier flags come from the
 * linked Java member when it exists; otherwise they come from the operation's abstract, leaf and
 * static properties. The label depends on the enclosing classifier's display preference, which
 * getPreference finds through the compartment or target and creates from the diagram preference on
 * first use. Renaming goes through the JDT rename refactoring, so references are updated as well.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Type;

public class MethodSignatureEditPolicy extends AbstractMemberEditPart
		implements CustomEditPart {

	/**
	 * @param descriptor
	 *            descriptor to be wrapped around
	 * @param operation
	 *            operation this item represents
	 */
	public MethodSignatureEditPolicy(MethodEditModel descriptor,
			Operation operation, IProject project, EditContext context) {
		super(descriptor, operation, project,
				context);
	}

	public MethodSignatureEditPolicy(MethodEditModel descrptor,
			String fileName, IProject project, EditContext context) {
		super(descrptor, fileName, project, context);
	}

	/**
	 * Updates the modifier flags of the method model
	 */
	@Override
	public void updateVisibility() {
		super.updateVisibility();
		MethodEditModel method = (MethodEditModel) model;
		int order = 0;
		IMember jElement = (IMember) method.getModelObject();
		// When the Java member exists, its JDT flags win and the UML-based path below is skipped;
		// a JavaModelException falls through to that path.
		if (jElement != null && jElement.exists()) {
			try {
				int flags = jElement.getFlags();
				// Methods declared in an interface get the public bit even when the source leaves
				// the modifier out.
				if (jElement.getDeclaringType().isInterface()) {
					flags |= Flags.AccPublic;
				}
				order = flags;
				method.setOrder(order);
				return;
			} catch (JavaModelException e) {
			}
		}
		// The fallback starts from the stored order and only adds bits, so flags already set are
		// kept; for example, an abstract static operation adds AccAbstract and AccStatic.
		order = method.getOrder();
		Operation op = (Operation) getElement();
		if (op.isAbstract()) {
			order |= Flags.AccAbstract;
		}
		if (op.isLeaf()) {
			order |= Flags.AccFinal;
		}
		if (op.isStatic()) {
			order |= Flags.AccStatic;
		}
		method.setOrder(order);
	}

	@Override
	public String computeName(GraphicalEditModel target) {
		IStereotypeHelper stereo = ProjectModelFacade
				.getStereotypeHelper(getProject());
		Operation op = (Operation) getElement();
		StringBuffer buffer = new StringBuffer();
		boolean appendReturn = false;
		boolean appendParametersTypes = false;
		boolean appendDirection = false;
		boolean appendParametersNames = false;
		Map options = DiagramDefaults.getDefaultOptions();
		// Preference flags are reused for the parts of the signature: show operations controls the
		// return type, show attributes the parameter types, show names the parameter names, and
		// show stereotypes the direction prefix. Without a preference all four are off, which
		// gives just " name()".
		ClassDiagramClassifierPreference prefrence = getPreference(target);
		if (prefrence != null) {
			appendReturn = prefrence.isShowOperations();
			appendParametersTypes = prefrence.isShowAttributes();
			appendParametersNames = prefrence.isShowNames();
			appendDirection = prefrence.isShowStereotypes();
		}

		buffer.append(" ");
		buffer.append(op.getName());
		List parameters = op.getOwnedParameters();
		Iterator iterator = parameters.iterator();
		Parameter returnParam = null;
		buffer.append("(");
		boolean firstSignature = true;
		while (iterator.hasNext()) {
			Parameter parameter = (Parameter) iterator.next();
			ParameterDirectionKind direction = parameter.getDirection();
			// The return parameter is held back and added after the closing parenthesis instead of
			// inside the list.
			if (direction.equals(ParameterDirectionKind.RETURN_LITERAL)) {
				returnParam = parameter;
			} else {
				// Commas are only inserted when types or names are printed; with both off, the
				// list shows no separators.
				if (appendParametersTypes || appendParametersNames) {
					if (!firstSignature) {
						buffer.append(", ");
					} else {
						firstSignature = false;
					}
				}
				if (appendDirection) {
					// Only in and inout get a prefix; out parameters are printed without one.
					if (direction.equals(ParameterDirectionKind.IN_LITERAL)) {
						buffer.append("in ");
					} else if (direction
							.equals(ParameterDirectionKind.INOUT_LITERAL)) {
						buffer.append("inout ");
					}
				}
				// With names and types both on, a parameter prints as its name, then ": ", then
				// the type text from appendParameterBinding.
				if (appendParametersNames) {
					buffer.append(parameter.getName());
					if (appendParametersTypes)
						buffer.append(": ");
				}
				if (appendParametersTypes) {
					UMLJavaBridge.appendParameterBinding(buffer, parameter,
							stereo, options);
				}
			}

		}
		buffer.append(")");
		// A return type is shown only when the preference asks for it and the type is set and not
		// named void.
		if (returnParam != null && appendReturn) {
			Type returnType = returnParam.getType();
			if (returnType != null && !"void".equals(returnType.getName())) {
				buffer.append(": ");
				UMLJavaBridge.appendParameterBinding(buffer, returnParam,
						stereo, options);
			}
		}
		// Template
		DiagramDefaults.templateHelper.appendTemplateSuffixString(buffer, op,
				stereo, options);
		return buffer.toString();
	}

	/**
	 * Renames the method
	 */
	@Override
	public void renameField(String newName) {
		// Only acts when a Java method is linked. The rename runs synchronously on the plugin's
		// shared progress monitor through the inline runnable context, which ignores the fork and
		// cancelable flags, and any exception is only printed.
		IMethod info = (IMethod) getJavaElement();
		if (info != null) {
			try {
				RenameSupport support = RenameSupport.create(info, newName,
						RenameSupport.UPDATE_REFERENCES);
				support.perform(UMLPlugin.getShell(),
						new IRunnableContext() {

							public void run(boolean fork, boolean cancelable,
									IRunnableWithProgress runnable)
									throws InvocationTargetException,
									InterruptedException {
								runnable.run(UMLPlugin.progressMonitor);
							}

						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean isValid() {
		return true;
	}

	/**
	 * Finds the classifier whose preference controls this member: normally the parent of the
	 * member's compartment. A member without a parent uses the target instead, either a
	 * compartment whose parent is the classifier or the classifier itself; any other target, or no
	 * target, gives null.
	 */
	private UMLClassDiagramClassifierPreference getPreference(
			GraphicalEditModel target) {
		GraphicalEditModel parent = getEditModel().getParent();
		ClassifierEditModel classifier = null;
		if (parent == null) {
			if (target == null)
				return null;
			if (target instanceof CompartmentEditModel) {
				parent = target;
			} else if (target instanceof ClassifierEditModel) {
				classifier = (ClassifierEditModel) target;
			} else {
				return null;
			}
		}
		if (parent != null) {
			classifier = (ClassifierEditModel) parent.getParent();
		}
		if (classifier == null)
			return null;
		UMLClassDiagramClassifierPreference preference = (UMLClassDiagramClassifierPreference) classifier
				.getPreference();
		// A missing preference is created here and stored on the classifier, so later calls return
		// the same object.
		if (preference == null) {
			preference = (UMLClassDiagramClassifierPreference) classifier
					.getController().getEditModelFactory()
					.getClassifierPreference();
			ClassDiagramEditModel owner = (ClassDiagramEditModel) classifier
					.getOwner();
			// if the preference is created for the first time
			if (owner != null) {
				ClassDiagramPreference dPreference = owner.getPreference();
				if (dPreference == null) {
					dPreference = classifier
							.getController().getEditModelFactory()
							.getClassDiagramPreference();
					owner.setPreference(dPreference);
					dPreference.resetDefaults();
				}
				preference.applyPreference(dPreference, classifier);
			} else {
				// A classifier with no owner that sits in another classifier's compartment copies
				// that outer classifier's preference; otherwise the new preference stays as the
				// factory built it.
				GraphicalEditModel parentNew = classifier.getParent();
				if (parentNew instanceof CompartmentEditModel
						&& parentNew.getParent() instanceof ClassifierEditModel) {
					ClassifierEditModel parentModel = (ClassifierEditModel) parentNew
							.getParent();
					preference.copyFrom(parentModel.getPreference());
				}
			}
			classifier.setPreference(preference);
		}
		return preference;
	}
}

/*
 * Presents a UML operation as an editable label in a class diagram. It derives Java-style modifier
 * flags, builds the displayed signature text, and renames the backing Java method. Modifier flags
 * come from the linked Java member when that member exists, and otherwise from the UML operation's
 * abstract, leaf and static properties. What the signature shows is set by the owning classifier's
 * display preferences. Those preferences are found through the graphical parent chain, and are
 * created and cached on the classifier the first time they are needed. Renaming goes through JDT
 * refactoring, so references to the method are updated as well.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Type;

public class OperationEditPart extends AbstractMemberEditPart implements
		OperationLabelEditable {

	public OperationEditPart(MethodEditModel operationEditModel,
			String elementType, IProject project, EditContext modelType) {
		super(operationEditModel, elementType, project, modelType);
	}

	public OperationEditPart(MethodEditModel operationEditModel,
			Operation operation, IProject project, EditContext modelType) {
		super(operationEditModel, operation, project, modelType);
	}

	@Override
	protected void updateModifierFlags() {
		super.updateModifierFlags();

		MethodEditModel model = (MethodEditModel) editModel;
		IMember member = (IMember) model.getJavaMember();
		// When the Java member exists, its flags are authoritative and the UML properties below
		// are not consulted. A JavaModelException drops through to the UML-based path instead.
		if (member != null && member.exists()) {
			try {
				int flags = member.getFlags();
				if (member.getDeclaringType().isInterface()) {
					// interface methods are implicitly public
					flags |= 1;
				}

				model.setModifierFlags(flags);
				return;
			} catch (JavaModelException e) {
			}
		}

		// The fallback starts from the flags already on the model and only ORs bits in, so no bit
		// that was set earlier is cleared here.
		int modifierFlags = model.getModifierFlags();

		Operation operation = (Operation) getUmlElement();
		if (operation.isAbstract()) {
			// abstract
			modifierFlags |= 0x400;
		}
		if (operation.isLeaf()) {
			// final
			modifierFlags |= 0x10;
		}

		if (operation.isStatic()) {
			// static
			modifierFlags |= 8;
		}

		model.setModifierFlags(modifierFlags);
	}

	@Override
	protected String buildSignatureText(GraphicalEditModel classifierEditModel) {

		IStereotypeHelper helper = ProjectModelFacade
				.getStereotypeHelper(getProject());

		Operation operation = (Operation) getUmlElement();
		StringBuffer result = new StringBuffer();

		boolean showReturnType = false;
		boolean showParameterTypes = false;
		boolean showDirection = false;
		boolean showParameterName = false;
		Map templateParameterNames = ErasureResolver.defaultOptions();

		ClassDiagramClassifierPreference classifierPreference = getClassifierPreference(classifierEditModel);
		if (classifierPreference != null) {
			showReturnType = classifierPreference.isShowReturnType();
			showParameterTypes = classifierPreference.isShowParameterTypes();
			showDirection = classifierPreference.isShowDirection();
			showParameterName = classifierPreference.isShowParameterName();
		}

		// The label always begins with a single space before the operation name.
		result.append(" ");
		
		result.append(operation.getName());

		List parameters = operation.getOwnedParameters();
		result.append("(");

		boolean firstPara = true;

		// Return parameters are taken out of the list and rendered after the closing parenthesis.
		// If several are present, the last one wins.
		Parameter returnParameter = null;
		for (Iterator iter = parameters.iterator(); iter.hasNext();) {
			Parameter element = (Parameter) iter.next();
			ParameterDirectionKind directionKind = element.getDirection();
			if (directionKind.equals(ParameterDirectionKind.RETURN_LITERAL)) {
				returnParameter = element;
				continue;
			}

			// Separators are written only when names or types are shown, so with both off the
			// parentheses hold nothing but direction keywords. For example, names only with
			// parameters x and y gives " op(x, y)".
			if (showParameterTypes || showParameterName) {
				if (firstPara) {
					firstPara = false;
				} else {
					result.append(", ");
				}
			}

			// Only in and inout get a prefix; out parameters print none.
			if (showDirection) {
				if (directionKind.equals(ParameterDirectionKind.IN_LITERAL)) {
					result.append("in ");
				} else if (directionKind
						.equals(ParameterDirectionKind.INOUT_LITERAL)) {
					result.append("inout ");
				}
			}

			if (showParameterName) {
				result.append(element.getName());
				if (showParameterTypes) {
					result.append(": ");
				}
			}

			if (showParameterTypes) {
				JavaModelUtil.appendTypeName(result, element, helper,
						templateParameterNames);
			}

		}
		result.append(")");

		// The return part is left out when the type is missing or is named void.
		if (returnParameter != null && showReturnType) {
			Type returnType = returnParameter.getType();
			if (returnType != null && !"void".equals(returnType.getName())) {
				result.append(": ");
				JavaModelUtil.appendTypeName(result, returnParameter,
						helper, templateParameterNames);
			}
		}

		// The template suffix is appended regardless of the display preferences.
		ErasureResolver.templateHelper.appendTemplateSuffixString(result,
				operation, helper, templateParameterNames);

		return result.toString();
	}

	@Override
	public void rename(String newName) {

		// Does nothing when no Java method backs the operation. Any failure while creating or
		// running the refactoring is printed and otherwise ignored.
		IMethod method = (IMethod) getJavaElement();

		if (method != null) {
			try {
				RenameSupport support = RenameSupport.create(method, newName,
						RenameSupport.UPDATE_REFERENCES);
				support.perform(UMLPlugin.getActiveShell(), new RenameProgressContext(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean supportsDirectEdit() {
		return true;
	}

	/**
	 * Finds the classifier that owns this operation, normally the grandparent through the
	 * enclosing compartment. Only when there is no graphical parent is side used, either as that
	 * compartment or directly as the classifier. Returns null if no classifier can be found.
	 */
	private UMLClassDiagramClassifierPreference getClassifierPreference(
			GraphicalEditModel side) {
		GraphicalEditModel compartmentEditModel = getGraphicalModel()
				.getParentModel();
		ClassifierEditModel model = null;
		if (compartmentEditModel == null) {
			if (side != null) {
				if (side instanceof CompartmentEditModel) {
					compartmentEditModel = side;
				} else if (side instanceof ClassifierEditModel) {
					model = (ClassifierEditModel) side;
				} else {
					return null;
				}
			} else {
				return null;
			}
		}

		if (compartmentEditModel != null) {
			model = (ClassifierEditModel) compartmentEditModel
					.getParentModel();
		}
		if (model == null) {
			return null;
		}

		UMLClassDiagramClassifierPreference classifierPreference = (UMLClassDiagramClassifierPreference) model
				.getClassifierPreference();
		// On first use, creates the preference and seeds it from the diagram preference, creating
		// and initializing that too if it is absent. For a classifier nested in another
		// classifier's compartment, it copies the outer one's preference instead. It then stores
		// the result on the model so later calls reuse it.
		if (classifierPreference == null) {
			classifierPreference = (UMLClassDiagramClassifierPreference) model
					.getRoot().getPreferenceFactory().createClassifierPreference();
			ClassDiagramEditModel diagram = (ClassDiagramEditModel) model.getDiagram();
			if (diagram != null) {
				ClassDiagramPreference diagramPreference = diagram.getDiagramPreference();
				if (diagramPreference == null) {
					diagramPreference = model.getRoot().getPreferenceFactory().createDiagramPreference();
					diagram.setDiagramPreference(diagramPreference);
					diagramPreference.initialize();
				}
				classifierPreference.initFrom(diagramPreference, model);
			} else {
				GraphicalEditModel parent = model.getParentModel();
				if (parent instanceof CompartmentEditModel
						&& parent.getParentModel() instanceof ClassifierEditModel) {
					classifierPreference
							.copyFrom(((ClassifierEditModel) parent
									.getParentModel()).getClassifierPreference());
				}
			}
			model.setClassifierPreference(classifierPreference);
		}
		return classifierPreference;
	}
}

/*
 * Member edit part whose label is an EOperation signature, which computeName builds from the
 * operation and three flags of the MethodEditModel. The text starts with a space, followed by the
 * name and parentheses. Parameter types go inside the parentheses only when isStatic2 is true,
 * each preceded by its name and ': ' when isAbstract3 is true. ': ' and the return type follow
 * only when isSynchronized is true.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;

public class MethodSignatureLabel extends AbstractMemberEditPart2 implements CustomEditPart {

    public MethodSignatureLabel(MethodEditModel eModel, String editorId, IProject project, EditContext context) {
        super(eModel, editorId, project, context);
    }

    public MethodSignatureLabel(MethodEditModel eModel, EOperation operation, IProject project, EditContext context) {
        super(eModel, operation, project, context);
    }

    @Override
    public String computeName() {
        // getElement must return an EOperation and schemaModel must be a MethodEditModel, or the
        // casts throw.
        EOperation methodObj = (EOperation) getElement();
        StringBuffer name = new StringBuffer();
        MethodEditModel method = (MethodEditModel) schemaModel;
        boolean showReturnType = method.isSynchronized();
        boolean showParams = method.isStatic2();
        boolean showParamNames = method.isAbstract3();
        name.append(" ");
        name.append(methodObj.getName());
        EList parameters = methodObj.getEParameters();
        name.append("(");
        // For add(a, b) with int parameters returning boolean and all three flags set, the result
        // is " add(a: int, b: int): boolean"; with only isStatic2 set it is " add(int, int)".
        if (showParams) {
            boolean first = true;
            for (Iterator iter = parameters.iterator(); iter.hasNext();) {
                EParameter p = (EParameter) iter.next();
                if (!first) {
                    name.append(", ");
                } else {
                    first = false;
                }
                if (showParamNames) {
                    name.append(p.getName());
                    name.append(": ");
                }
                EClassifier eType = p.getEType();
                if (eType == null) {
                    name.append("unknown");
                } else {
                    name.append(eType.getName());
                }
            }
        }
        name.append(")");
        EClassifier type = methodObj.getEType();
        // An operation without a return type, as Ecore gives a void one, never gets the
        // return-type suffix.
        if (type != null && showReturnType) {
            name.append(": ");
            name.append(type.getName());
        }
        return name.toString();
    }

}

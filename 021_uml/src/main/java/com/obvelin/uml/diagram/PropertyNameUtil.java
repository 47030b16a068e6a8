package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Helpers linking UML properties and operations to their Java members.
 */
public class PropertyNameUtil {

    /**
     * Returns the name of the field corresponding to the property, or the
     * property name if there is no such field.
     */
    public static String getFieldName(IProject project, Property property) {
        IField field = (IField) ResourceLoader.findJavaElement(project, property);
        if (field != null) {
            return DiagramNameHelper.getDiagramFactory().getMemberName((IMember) field);
        }
        return property.getName();
    }

    /**
     * Checks the field corresponding to the property; false if there is none.
     */
    public static boolean isJavaField(IProject project, Property property) {
        IField field = (IField) ResourceLoader.findJavaElement(project, property);
        if (field != null) {
            return DiagramNameHelper.getDiagramFactory().isAttribute(field);
        }
        return false;
    }

    /**
     * Returns the visibility derived from the Java flags of the property and
     * its accessor methods.
     */
    public static VisibilityKind getVisibility(IProject project,
            Property property) {
        return ResourceLoader.getVisibilityKind(getJavaFlags(project, property));
    }

    /**
     * Walks outward from the property's namespace and returns the first enclosing Classifier, or
     * null when the chain ends without one. The do-while tests the first namespace before any null
     * check, so the property is expected to have a namespace.
     */
    public static Type getOwningType(Property property) {
        Namespace ns = property.getNamespace();
        do {
            if (ns instanceof Classifier) {
                return (Type) ns;
            }
            ns = ns.getNamespace();
        } while (ns != null);
        return null;
    }

    /**
     * Starts from the property's own member flags and widens them to the widest visibility
     * found on an existing accessor. Falls back to the property's flags when there is no owner, no
     * existing Java type, or a Java model error.
     */
    public static int getJavaFlags(IProject project, Property property) {
        Type owner = getOwningType(property);
        if (owner != null) {
            IType type = ResourceLoader.findJavaType(project, owner);
            if (type != null && type.exists()) {
                String name = property.getName();
                Collection methods = DiagramNameHelper.getDiagramFactory().getMembersNamed(
                        type, name);
                try {
                    int minflags = ResourceLoader.getJavaMemberFlags(property);
                    for (Iterator it = methods.iterator(); it.hasNext();) {
                        IMethod method = (IMethod) it.next();
                        // Accessors not present in the Java model are skipped.
                        if (!method.exists()) {
                            continue;
                        }
                        // Only the low byte of the flags is kept.
                        int flags = (method.getFlags() & 0xff);
                        // Only values 1 to 7 count, so an accessor with no bits set never changes
                        // the result. One with any higher bit set is ignored entirely: public
                        // static is 1 | 8 = 9 and fails this test. Property flags 2 with an
                        // accessor at 1 give 1.
                        if (flags > 0 && flags < 8) {
                            if (visibilityRank(flags) > visibilityRank(minflags)) {
                                minflags = flags;
                            }
                        }
                    }
                    return minflags;
                } catch (JavaModelException e) {
                    // After logging, execution falls through to the property's own flags.
                    PluginLog.logException(e);
                }
            }
        }
        return ResourceLoader.getJavaMemberFlags(property);
    }

    private static int visibilityRank(int flags) {
        if ((flags & 1) != 0) {
            return 3;
        }
        if ((flags & 4) != 0) {
            return 2;
        }
        if ((flags & 2) != 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Returns the candidates that map to Java methods not listed for the
     * classifier's type.
     */
    public static Collection excludeJavaMethods(ClassifierEditModel c,
            Collection candidates) {
        // Returns the same candidates collection unchanged when there is no Java type or no listed
        // methods.
        IType type = (IType) c.getModelObject();
        if (type == null) {
            return candidates;
        }
        Collection signatures = DiagramNameHelper.getDiagramFactory().getAllMembers(type);
        if (signatures.isEmpty()) {
            return candidates;
        }
        IProject project = c.getProject();
        Collection methods = new ArrayList();
        for (Iterator it = candidates.iterator(); it.hasNext();) {
            Operation operation = (Operation) it.next();
            IMethod method = (IMethod) ResourceLoader.findJavaElement(project, operation);
            // Candidates with no Java method are dropped as well, not only those whose method is
            // listed.
            if (method != null && !signatures.contains(method)) {
                methods.add(operation);
            }
        }
        return methods;
    }

    /**
     * Returns the owned operations whose Java methods are listed for the
     * classifier's type.
     */
    public static Collection selectJavaOperations(ClassifierEditModel c) {
        IType type = (IType) c.getModelObject();
        if (type == null) {
            // This is the shared immutable empty set, so callers must not add to the result.
            return Collections.EMPTY_SET;
        }
        Collection signatures = DiagramNameHelper.getDiagramFactory().getAllMembers(type);
        if (signatures.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        IProject project = c.getProject();
        Collection operations = HelperFactory.type.getOwnedOperations((Classifier) c.getSourceObject());
        Collection methods = new ArrayList();
        for (Iterator it = operations.iterator(); it.hasNext();) {
            Operation operation = (Operation) it.next();
            IMethod method = (IMethod) ResourceLoader.findJavaElement(project, operation);
            if (method != null && signatures.contains(method)) {
                methods.add(operation);
            }
        }
        return methods;
    }

    /**
     * Same flags as getJavaFlags for the attribute's own project and property.
     */
    public static int getVisibilityFlags(AttributeEditModel model) {
        return getJavaFlags(model.getProject(), (Property) model.getSourceObject());
    }

    /**
     * Returns a string in the form " [lower..upper]" or " [lower]" for
     * attributes, or an empty string for 0..1. Modifiers such as readOnly and
     * redefines are not supported.
     */
    public static String getMultiplicitySuffix(Property p) {
        StringBuffer buff = new StringBuffer();
        appendMultiplicity(p, buff);
        return buff.toString();
    }

    /**
     * Appends nothing for 0..1 or 1..1. For example, 0..-1 gives " [0..*]", 1..5 gives " [1..5]"
     * and 2..2 gives " [2]".
     */
    public static void appendMultiplicity(Property p, StringBuffer buff) {
        int l = p.getLower();
        int u = p.getUpper();
        if (l == 0 && u == 1) {
            return;
        }
        if (l != u) {
            buff.append(" [");
            buff.append(l);
            buff.append("..");
            // An upper bound of -1 is unbounded and prints as "*".
            if (u == -1) {
                buff.append("*");
            } else {
                buff.append(u);
            }
            buff.append("]");
        } else if (l != 1) {
            buff.append(" [");
            buff.append(l);
            buff.append("]");
        }
    }

}

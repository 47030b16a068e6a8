package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Collection;
import java.util.Set;

import org.eclipse.jdt.core.IMethod;

/**
 * Edit model of a Java method in a classifier figure, with its signature, modifiers, line range,
 * annotations and documentation.
 */
public interface MethodEditModel2 extends ClassifierFigureSettings {
    boolean isStatic();

    void setStatic(boolean b);

    String getVisibility();

    void setVisibility(String visibility);

    boolean isAbstract();

    void setAbstract(boolean b);

    boolean isNative();

    boolean isSynchronized();

    /**
     * Fully qualified names of the types the generated method refers to.
     */
    String[] getImports();

    /**
     * The method's own documentation; the set holds the elements already visited.
     */
    String collectDocumentation(Set visited);

    String[] getParameterNames();

    void setParameters(NameTypePair[] parameters);

    Collection getExceptions();

    void setSignature(String type, String signature);

    void setModifiers(int[] modifiers);

    void setLineStart(int lineStart);

    void setLineEnd(int lineEnd);

    boolean isVisible();

    void setAttributesVisible(boolean visible);

    boolean isConstructor();

    void setConstructor(boolean isConstructor);

    IMethod getMethod();

    void setMethod(IMethod method);

    Collection getAnnotations();

    /**
     * Annotations are given as fully qualified names.
     */
    void setAnnotations(String[] annotationsFullQualified);

    void setName(String name);

    void setPositions(int[] pos);

    String getDocumentation2();

    void setDocumentation2(String documentation);

    void refresh();

    void bindMethod(ClassifierEditModel owner, IMethod method);

    boolean hasAnnotation(String annotationName);

    /**
     * Applies the edited values to the method model.
     */
    void apply();

    /**
     * Drops the edited values.
     */
    void revert();
}

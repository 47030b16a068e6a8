package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.reverse.TypeElementPair;

import java.util.Stack;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.TemplateableElement;

/**
 * A type finder in UML 2.x.
 * 
 */
public abstract class AbstractTypeFinder implements ITypeFinder {

    // the stack tracking
    protected Stack stack = new Stack();
    /**
     * the current state, we need to manage with template formal parameter and
     * template bindings and java type
     */
    protected TypeElementPair state;
    /**
     * the project
     */
    protected IProject project;

    /**
     * Create a new instance for i project.
     * 
     * @param project
     *            the project.
     */
    public AbstractTypeFinder(IProject project, IType javaHost) {
        // Delegates with a null templateable element, so getTemplateableElement returns null until
        // one is set or pushed.
        this(project, javaHost, null);
    }

    /**
     * Create a new instance for i project.
     * 
     * @param project
     *            the project.
     */
    public AbstractTypeFinder(IProject project, IType javaHost,
            TemplateableElement element) {
        // The host and element live in one mutable pair. The setters below change this pair in
        // place rather than replacing it.
        state = new TypeElementPair(javaHost, element);
        this.project = project;
    }

    /**
     * get the java host
     * 
     * @return the java host.
     */
    public IType getJavaHost() {
        return state.javaHost;
    }

    /**
     * Set the java host
     * 
     * @param javaHost
     *            the java host.
     */
    public void setJavaHost(IType javaHost) {
        state.javaHost = javaHost;
    }

    /**
     * @return Returns the TemplateableElement.
     */
    public TemplateableElement getTemplateableElement() {
        return state.element;
    }

    /**
     * @param element
     *            The TemplateableElement to set.
     */
    public void setTemplateableElement(TemplateableElement element) {
        state.element = element;
    }

    /**
     * Saves the current pair by reference and starts a fresh one. Setter calls made after this
     * point affect only the new pair.
     */
    public void push(IType type, TemplateableElement element) {
        stack.push(state);
        this.state = new TypeElementPair(type, element);
    }

    /**
     * A pop with nothing saved keeps the current pair, so an extra pop does nothing instead of
     * throwing.
     */
    public void pop() {
        if (!stack.isEmpty())
            state = (TypeElementPair) stack.pop();
    }

    /**
     * @return Returns the project.
     */
    public IProject getProject() {
        return project;
    }

}

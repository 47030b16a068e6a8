package com.obvelin.uml.common.uml2.model;

import java.util.Stack;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.TemplateableElement;

/**
 * Abstract implementation of a type finder, solves the push and pop problems.
 * 
 */
public abstract class AbstractTypeFinder implements ITypeFinder {
	
	/**
	 * Pairs the host and the templated element so that push and pop always save and restore both
	 * together.
	 */
	private static class State {
		IType javaHost;
		TemplateableElement element;
	}

	/**
	 * Specify the host and project info.
	 * 
	 * @param javaHost
	 * @param project
	 */
	public AbstractTypeFinder(IProject project, IType javaHost) {
		this(project, javaHost, null);
	}

	/**
	 * Specify the host, templated element, and project info.
	 * 
	 * @param javaHost
	 * @param element
	 * @param project
	 */
	public AbstractTypeFinder(IProject project, IType javaHost,
			final TemplateableElement element) {
		// Final copies let the anonymous State initializer read the arguments; element is null
		// when the two-argument constructor is used.
		final IType theJavaHost = javaHost;
		final TemplateableElement theElement = element;
		state = new State() {
			{
				this.javaHost = theJavaHost;
				this.element = theElement;
			}
		};
		this.project = project;
	}

	/**
	 * Return the scannedhost.
	 * 
	 * @return Returns the scannedJavaType.
	 */
	public IType getJavaHost() {
		return state.javaHost;
	}

	/**
	 * Set the javaHost.
	 * 
	 * @param javaHost
	 *            The javaHost to set.
	 */
	public void setJavaHost(IType javaHost) {
		state.javaHost = javaHost;
	}

	/**
	 * Return the scanned templated element.
	 * 
	 * @return Returns the scanned templated element.
	 */
	public TemplateableElement getTemplateableElement() {
		return state.element;
	}

	/**
	 * Set the templated element.
	 * 
	 * @param element
	 *            the templated element.
	 */
	public void setTemplateableElement(TemplateableElement element) {
		state.element = element;
	}

	public State state;

	/**
	 * Holds the states saved by push, most recent on top.
	 */
	public Stack stack = new Stack();

	/**
	 * Push the existing host, and set the passed one as new host....
	 * 
	 * @param javaHost
	 *            the javaHost.
	 * @param element
	 *            the templated element.
	 */
	public void push(IType javaHost, TemplateableElement element) {
		// push the existing one
		stack.push(state);
		// The saved State object is kept as it is, so the setters called after push change only
		// the new state, not the saved one.
		final IType theJavaHost = javaHost;
		final TemplateableElement theElement = element;
		state = new State() {
			{
				this.javaHost = theJavaHost;
				this.element = theElement;
			}
		};
	}

	/**
	 * Pops the existing type form the stack.
	 */
	public void pop() {
		// A pop with nothing saved is ignored and the current state stays.
		if (!stack.isEmpty()) {
			state = (State) stack.pop();
		}
	}
	
	public IProject project;

	/**
	 * Returns the project.
	 * @return the project.
	 */
	public IProject getProject(){
		return project;
	}
}

/*
 * Holds a working copy of one EOperation's name, return type, parameters and exceptions for an
 * editing dialog. setOperation fills it from the operation and copies both lists, so the editing
 * methods change only the copies. applyToOperation then writes the name, type and both lists back.
 * The parameter and exception lists are null until setOperation runs, so setOperation must come
 * before any list method or applyToOperation. Modifiers and project are kept alongside but are not
 * written to the operation.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * Model representing the parameters required for editing an operation
 */
public class OperationModel
{
    private IProject project;
    private String name = "";
    /**
     * Null until setOperation runs; after that it is a separate list from the operation's own.
     */
    private List parameters;
    private List exceptions;
    private EClassifier returnType = null;
    private int modifiers = 0;
    private EClass owner;
    private EOperation operation;
	public OperationModel(IProject project, EClass owner)
    {
        this.project = project;
        this.owner = owner;
    }

    /**
     * Replaces the operation's parameter and exception lists with the model's, so both order and
     * removals carry over. It then sets the type and the name.
     */
    public void applyToOperation()
    {
        operation.getEParameters().clear();
        operation.getEParameters().addAll(parameters);
        operation.getEExceptions().clear();
        operation.getEExceptions().addAll(exceptions);
    	operation.setEType(returnType);
        operation.setName(name);
    }
    
	/**
	 * Never returns null: setOperation may copy a null name, which reads as an empty string.
	 */
	public String getName()
	{
		return name == null ? "" : name;
	}
	public EClassifier getReturnType() {
		return returnType;
	}
	public int getModifiers() {
		return modifiers;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setReturnType(EClassifier returnType) {
		this.returnType = returnType;
	}
	public void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}
	public void setProject(IProject project) {
		this.project = project;
	}

	public IProject getProject()
	{
		return this.project;
	}

    public List getParameters()
    {
        return parameters;
    }

    /**
     * Replaces the contents rather than the list itself, so a list obtained earlier from
     * getParameters sees the new entries.
     */
    public void setParameters(EParameter[] params)
    {
        parameters.clear();
        for (int i = 0; i < params.length; i++) 
        {
            parameters.add(params[i]);
        }
    }

    public List getExceptions()
    {
        return exceptions;
    }

    public void setExceptions(EClassifier[] exceptions)
    {
        this.exceptions.clear();
        for (int i = 0; i < exceptions.length; i++) 
        {
            this.exceptions.add(exceptions[i]);
        }
    }

    public void addParameter(String name, EClassifier type)
    {
        EParameter param = EcoreFactory.eINSTANCE.createEParameter();
        param.setEType(type);
        param.setName(name);
        parameters.add(param);
    }

    /**
     * For example, indices 0 and 1 on a, b, c remove a and b. Removing by index one after another
     * would have taken a and then c.
     */
    public void removeParameters(int[] indicies)
    {
        // resolve all indices before removing so later indices do not shift
        List elements = new ArrayList();
        for (int i = 0; i < indicies.length; i++) 
        {
            int index = indicies[i];
            elements.add(parameters.get(index));
        }
        for (int i = 0; i < elements.size(); i++) 
        {
            parameters.remove(elements.get(i));
        }
    }

    /**
     * Works by removal, then insertion. For a, b, c and index 0, a is removed to give b, c and
     * reinserted at 1 to give b, a, c. The last index is left as it is. remove drops the first
     * entry equal to the element.
     */
    public void moveParameterDown(int index)
    {
		if (index < parameters.size()-1) 
		{
			Object element = parameters.get(index);
			parameters.remove(element);
			parameters.add(index+1, element);
		}
    }

    /**
     * Mirrors moveParameterDown. For a, b, c and index 2, c is removed and reinserted at 1, giving
     * a, c, b. Index 0 is left as it is.
     */
    public void moveParameterUp(int index)
    {
		if (index > 0) 
		{
			Object element = parameters.get(index);
			parameters.remove(element);
			parameters.add(index-1, element);
		}
    }

    public void addException(EClassifier e)
    {
        exceptions.add(e);
    }

    public void removeExceptions(int[] indicies)
    {
        // resolve all indices before removing so later indices do not shift
        List elements = new ArrayList();
        for (int i = 0; i < indicies.length; i++) 
        {
            int index = indicies[i];
            elements.add(exceptions.get(index));
        }
        for (int i = 0; i < elements.size(); i++) 
        {
            exceptions.remove(elements.get(i));
        }
    }

	/**
	 * Writes the name, the return type, the parameters as type and name pairs, and the exceptions
	 * to the debug log, with items joined by commas.
	 */
	public void describe()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("New method:\n");
		sb.append("Name : ").append(getName()).append("\n");
		sb.append("Return type : ").append(getReturnType()).append("\n");
		sb.append("Parameters : ");
		boolean first = true;
		for (Iterator i = parameters.iterator(); i.hasNext(); ) 
		{
			if (!first) sb.append(", ");
			EParameter element = (EParameter) i.next();
			sb.append("" + element.getEType() + " " + element.getName());
			first = false;
		}
		sb.append("\n");
        sb.append("Throws : ");
		first = true;
		for (Iterator i = exceptions.iterator(); i.hasNext(); ) 
		{
			if (!first) sb.append(", ");
			EClassifier element = (EClassifier) i.next();
			sb.append(element);
			first = false;
		}
		sb.append("\n");
        Log.logDebug(sb.toString());
	}

	/**
	 * The operation must not be null. Both lists are copied, so later edits here leave the
	 * operation unchanged until applyToOperation.
	 */
	public void setOperation(EOperation operation)
	{
		this.operation = operation;
        name = operation.getName();
        returnType = operation.getEType();
        parameters = new ArrayList(operation.getEParameters());
        exceptions = new ArrayList(operation.getEExceptions());
	}
    public EOperation getOperation()
    {
        return operation;
    }
}

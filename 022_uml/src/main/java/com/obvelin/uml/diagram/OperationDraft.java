/*
 * Editable copy of an Ecore operation's name, return type, parameters and exceptions, which can be
 * changed before being written back. setOperation must be called first: it reads the name and type
 * and copies the parameter and exception lists into new ArrayLists, and every list method then
 * edits those copies. Until setOperation is called, both lists are null and the list methods
 * throw. applyToOperation replaces the operation's contents with the draft's, and describe writes
 * a readable summary to the trace log.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EcoreFactory;

public class OperationDraft
{
    private IProject project;
    
    /**
     * setOperation overwrites this with the operation's name, which may be null; getName maps null
     * back to an empty string.
     */
    private String name = ""; 

    private EClassifier type = null;
    
    private int modifiers = 0;
    
    /**
     * Null until setOperation; it holds the EParameter objects in their display order.
     */
    private List parameters; 

    /**
     * Null until setOperation; it holds EClassifier objects.
     */
    private List exceptions;

    private EOperation operation;
    
    private EClass owner;
    
    public OperationDraft(IProject project, EClass owner)
    {
        this.project = project;        
        this.owner = owner;
    }
    
    public void applyToOperation()
    {
        // Clearing and then adding makes each operation list match the draft's list in content and
        // order; setOperation must have run, or operation is null.
        operation.getEParameters().clear();
        operation.getEParameters().addAll(parameters);
        operation.getEExceptions().clear();
        operation.getEExceptions().addAll(exceptions);
        operation.setEType(type);
        operation.setName(name);
    }
    
    public String getName()
    {
        return name==null ? "" : name;
    }
    
    public EClassifier getType()
    {
        return type;
    }
    
    public int getModifiers()
    {
        return modifiers;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setType(EClassifier returnType)
    {
        this.type = returnType;
    }
    
    public void setModifiers(int modifiers)
    {
        this.modifiers = modifiers;
    }
    
    public void setProject(IProject project)
    {
        this.project = project;
    }    

    public IProject getProject()
    {
        return project;
    }
    
    public List getParameters()
    {
        return parameters;
    }
    
    public void setParameters(EParameter[] params)
    {
        // Clears in place rather than assigning a new list, so a list obtained earlier from
        // getParameters still reflects the change.
        this.parameters.clear();
        for (int i = 0; i < params.length; i++) {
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
        for (int i = 0; i < exceptions.length; i++) {
            this.exceptions.add(exceptions[i]);
        }
    }
    
    public void addParameter(String parameterName, EClassifier parameterType)
    {
        EParameter parameter = EcoreFactory.eINSTANCE.createEParameter();
        parameter.setEType(parameterType);
        parameter.setName(parameterName);
        parameters.add(parameter);        
    }
    
    public void moveParameterDown(int row)
    {
        // The last row is left in place, and a negative row throws from get; for example, row 1 of
        // [a, b, c] becomes [a, c, b].
        if (row < parameters.size() - 1)
        {
            Object o = parameters.get(row);
            parameters.remove(o);
            parameters.add(row + 1, o);
        }
    }

    public void moveParameterUp(int row)
    {
        // Row 0 is left in place, and a row at or beyond the size throws from get; for example,
        // row 2 of [a, b, c] becomes [a, c, b].
        if (row > 0)
        {
            Object o = parameters.get(row);
            parameters.remove(o);
            parameters.add(row - 1, o);
        }
    }      
    
    public void addException(EClassifier typeName)
    {
        exceptions.add(typeName);        
    }
    
    public void removeExceptions(int rows[])
    {
        // Collects the objects first and removes them afterwards, so earlier removals cannot shift
        // the indexes still to be read; for example, rows {0, 2} of [x, y, z] leave [y]. An
        // out-of-range row throws before anything is removed.
        List removed = new ArrayList();
        for (int i = 0; i < rows.length; i++)
        {
            int idx = rows[i];
            Object o = exceptions.get(idx);
            removed.add(o);
        }
        for (Iterator iter = removed.iterator(); iter.hasNext();)
        {
            exceptions.remove(iter.next());
        }
    }
    
    public void describe()
    {
        StringBuffer buf = new StringBuffer("New method:\n");
        buf.append("Name : ").append(getName()).append("\n");
        // Types are printed through their toString, and a null return type appears as "null".
        buf.append("Return type : ").append(getType()).append("\n");
        buf.append("Parameters : ");
        boolean first = true;
        // The first flag puts exactly one ", " between neighbouring entries and none before the
        // first entry.
        for (Iterator iter = parameters.iterator(); iter.hasNext();)
        {
            if (!first)
                buf.append(", ");
            EParameter pair = (EParameter) iter.next();
            buf.append(pair.getEType() + " " + pair.getName());
            first = false;
        }
        buf.append("\n");
        buf.append("Throws : ");
        first = true;
        for (Iterator iter = exceptions.iterator(); iter.hasNext();)
        {
            if (!first)
                buf.append(", ");
            buf.append((EClassifier)iter.next());
            first = false;
        }
        buf.append("\n");
        PluginLog.logTrace(buf.toString());
    }

    public void setOperation(EOperation operation)
    {
        this.operation = operation;
        this.name = operation.getName();
        this.type = operation.getEType();
        // Copies the lists, so draft edits leave the operation untouched until applyToOperation.
        this.parameters = new ArrayList(operation.getEParameters());
        this.exceptions = new ArrayList(operation.getEExceptions());
    }

    public EOperation getOperation()
    {
        return operation;
    }
}

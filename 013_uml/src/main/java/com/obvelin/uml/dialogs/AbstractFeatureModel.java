/*
 * Keeps the editable settings of one structural feature of an EClass next to its project and
 * owning class. These settings are name, type, required, many, transient, changed, read-only,
 * unsettable, position, length and lock flags. Subclasses supply the backing EStructuralFeature
 * through getFeature. setName writes the name through to that feature, while the other setters
 * change only fields. A feature counts as new while it is absent or in no resource, and
 * getSiblingNames uses that to choose a name that no sibling has.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractFeatureModel 
{
    private IProject project;
    private String name = "";
    private EClassifier type;
    private boolean required;
    private boolean many;
    private boolean transientFlag;
  
    private boolean changed;
    private boolean readOnly;
    private boolean unsettable;

    private int position;

    private int length;

    private EClass owner;

    private boolean locked = false;
    public AbstractFeatureModel(IProject project, EClass owner)
    {
        this.project = project;
        this.owner = owner;
    }

    /**
     * Collects into a set the names of the owner's structural features. For a new feature it also
     * renames the feature, so calling it can change getName: base attr with siblings attr and
     * attr0 tries attr0, then attr1, and settles on attr1. For an existing feature its current
     * name is removed from the set, so the feature is not reported as clashing with itself.
     */
    public Collection getSiblingNames()
    {
        HashSet l = new HashSet();

        for (Iterator i = owner.getEStructuralFeatures().iterator(); i.hasNext();)
        {
            EStructuralFeature f = (EStructuralFeature)i.next();
            String name = f.getName();
            if (! l.contains(name))
                l.add(name);
        }

        String oldName = getName();
        if (isNewFeature())
        {
            // a new feature gets a numbered name that does not clash with its siblings
            String name = oldName;
            int counter = 0;
            while (l.contains(name))
            {
                // Each try appends the counter to the original name, not to the previous try, so
                // suffixes never pile up.
                name = oldName + counter;
                counter++;
            }
            setName(name);
        }
        else
        {
            l.remove(oldName);
        }
        return l;
    }
    public void setProject(IProject project)
    {
        this.project = project;
    }

    public IProject getProject()
    {
        return project;
    }

    public String getName()
    {
        return name;
    }
    public EClassifier getType()
    {
        return type;
    }
    public boolean isRequired()
    {
        return required;
    }

    public boolean isMany()
    {
        return many;
    }

    /**
     * The field is set first. The backing feature, if there is one, is renamed only when its name
     * differs, using a null-aware comparison, so an equal name makes no setName call on it.
     */
    public void setName(String name)
    {
        this.name = name;
        
        EStructuralFeature f = getFeature();
        if (f != null)
        {
        	String featureName = f.getName();
        	
        	if ((featureName == null && name != null) ||
        		(featureName != null && !(featureName.equals(name))))
        		f.setName(name);
        }
    }

    public void setType(EClassifier eType)
    {
        this.type = eType;
    }

    public void setRequired(boolean required)
    {
        this.required = required;
    }

    public void setMany(boolean many)
    {
        this.many = many;
    }

    public boolean isTransient()
    {
        return transientFlag;
    }

    public void setTransient(boolean newValue)
    {
        transientFlag = newValue;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public int getLength()
    {
        return length;
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    protected abstract EStructuralFeature getFeature();

    /**
     * True when there is no backing feature or the feature belongs to no resource yet, so a
     * feature held only in memory counts as new.
     */
    public boolean isNewFeature()
    {
        EStructuralFeature f = getFeature();
        if (f == null || f.eResource() == null) 
            return true;
        return false;
    }

    public boolean isChanged()
    {
        return changed;
    }
    public boolean isUnsettable()
    {
        return unsettable;
    }
    public void setChanged(boolean changed)
    {
        this.changed = changed;
    }

    public void setUnsettable(boolean unsettable)
    {
        this.unsettable = unsettable;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }
}

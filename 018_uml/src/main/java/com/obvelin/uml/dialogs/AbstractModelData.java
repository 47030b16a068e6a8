/*
 * Keeps a map from stereotype name to that stereotype's property-value map for one edit model.
 * Maps are cloned on the way in and on the way out, so callers get and hand over copies rather
 * than the stored map. putStereotype adds entries, setStereotypePropertyValues only replaces
 * existing ones, and retainStereotypes prunes the rest.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractModelData implements ModelDataHolder
{
    /**
     * Keys are stereotype names and values are HashMaps; the casts in the getters rely on that.
     */
    private Map stereotypeValues = new HashMap();
    protected SchemaEditModel editModel;

    protected AbstractModelData(SchemaEditModel schemaModel)
    {
        this.editModel = schemaModel;
    }

    public List getStereotypeNames()
    {
        return new ArrayList(stereotypeValues.keySet());
    }

    public Map getStereotypePropertyValues(String name)
    {
        Map values = (HashMap) stereotypeValues.get(name);

        // An unknown name yields the shared immutable empty map rather than null.
        return (values == null ? Collections.EMPTY_MAP : (Map) ((HashMap) values).clone());
    }

    public void setStereotypePropertyValues(String name, HashMap values)
    {
        // Names not already present are ignored here; putStereotype is the way to add one.
        if (stereotypeValues.containsKey(name))
            stereotypeValues.put(name, values.clone());
    }

    public void putStereotype(String name, HashMap values)
    {
        stereotypeValues.put(name, values.clone());
    }

    public void retainStereotypes(List names)
    {
        // Iterating a snapshot of the keys lets entries be removed from the map inside the loop
        // without a ConcurrentModificationException.
        List currentStereos = getStereotypeNames();

		for (String rstereo : (List<String>)currentStereos) {
			if (!names.contains(rstereo)) {
				stereotypeValues.remove(rstereo);
			}
		}
    }

    public SchemaEditModel getEditModel()
    {
        return editModel;
    }
}

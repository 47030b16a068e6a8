/*
 * Resource link whose name and target are edited in a ResourceLinkDialog; on OK both are copied
 * back. The dialog is given the names of the other hyperlinks under the same host. Those are found
 * through the HyperLinkEditModel class, which is looked up by name and cached. editProperties
 * takes the host explicitly and reports whether OK was pressed. editLinks uses the EMF container
 * as host and refreshes the links afterwards.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.Dialog;

public class ResourceLinkEditModelImpl extends HyperLinkEditModelImpl implements ResourceLinkEditModel {
    /**
     * Shared cache for the class found by Class.forName; it stays null until getOtherNames first
     * runs with a non-null host.
     */
    public static Class hyperLinkModelClass = null;

    public EClass eStaticClass() {
        return EditmodelPackage.Literals.RESOURCE_LINK_EDIT_MODEL;
    }

    public boolean editProperties(GraphicalEditModel host) {
        String[] otherNames = getOtherNames(host);

        ResourceLinkDialog dialog = new ResourceLinkDialog(otherNames, getName(), getLinkTarget());

        if (dialog.open() == Dialog.OK) {
            setLinkTarget(dialog.getLinkTarget());
            setName(dialog.getLinkName());

            return true;
        }

        return false;
    }

    public String[] getOtherNames(GraphicalEditModel host) {
        if (host == null) {
            return new String[0];
        }

        Class<?> statuscls = null;
        if (hyperLinkModelClass == null)
            try {
                statuscls = Class.forName("com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel");
                hyperLinkModelClass = statuscls;
            } catch (ClassNotFoundException ex) {
                // The lookup failure becomes an Error, so callers that catch Exception do not
                // catch it.
                throw new NoClassDefFoundError(ex.getMessage());
            }
        else
            statuscls = hyperLinkModelClass;

        List linkEditModels = host.getChildrenOfType(statuscls);

        String fileLine = getName();
        Collection<String> status = new ArrayList<String>();
        for (Iterator iter = linkEditModels.iterator(); iter.hasNext();) {
            HyperLinkEditModel element = (HyperLinkEditModel) iter.next();
            // Names equal to this link's own name are left out, and if this link has no name the
            // result is empty. Example: own name "a" with children named "a", "b" and "c" gives
            // {"b", "c"}.
            if (fileLine != null && !fileLine.equals(element.getName())) {
                status.add(element.getName());
            }
        }

        String[] result = new String[status.size()];
        status.toArray(result);

        return result;
    }

    public void editLinks() {

        String[] otherNames = getOtherNames((GraphicalEditModel) eContainer());

        ResourceLinkDialog dialog = new ResourceLinkDialog(otherNames, getName(), getLinkTarget());

        if (dialog.open() == Dialog.OK) {
            setLinkTarget(dialog.getLinkTarget());
            setName(dialog.getLinkName());

            refreshLinks();
        }
    }
}

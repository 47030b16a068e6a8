/*
 * Agent contract for an explorer node: label text and image, lazy child checking, folder and
 * existence tests, the underlying EMF object, and IAdaptable lookups.
 */
package org.obvelin.tools.modeling.project;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;

public interface INodeAgent extends IAdaptable {
    public Image getImage();

    public String getName();

    public String getTypeName();

    public String getDescription();

    public void checkChildren();

    public boolean isFolder();

    public boolean isExists();

    public EObject getUnderlyingModel();
}

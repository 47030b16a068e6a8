package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Profile Diagram Options</b></em>'.
 */
public class ProfileDiagramOptionsImpl extends AbstractOptionsImpl implements
        ProfileDiagramOptions {
    /**
     * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions <em>Profile Diagram Options</em>}'.
     * 
     * @return the meta object for class '<em>Profile Diagram Options</em>'.
     * @see com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions
     */
    @Override
    public EClass eStaticClass() {
        // Returns the profile diagram EClass literal. EMF's eClass() and reflective feature
        // lookup on this object use whatever is returned here.
        return OptionsPackage.Literals.PROFILE_DIAGRAM_OPTIONS;
    }
}

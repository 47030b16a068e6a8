/*
 * EMF preference object for class-diagram packages. It reports its own static EClass and, after
 * the inherited preference step, sets its visibility from the stereotype-icon option.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em>Package Preference</em>'.
 */
public class UMLClassDiagramPackagePreferenceImpl extends AbstractClassDiagramPackagePreference
        implements UMLClassDiagramPackagePreference {

    public UMLClassDiagramPackagePreferenceImpl() {
        super();
    }

    @Override
    public EClass eStaticClass() {
        // EMF reflection uses this literal to identify the object's class.
        return EditmodelPackage.Literals.UMLCLASS_DIAGRAM_PACKAGE_PREFERENCE;
    }

    /**
     * Override super method to applies the UMLClassDiagramPreference
     */
    @Override
    public void applyPreference(DiagramPreference prefs, GraphicalEditModel to) {
        super.applyPreference(prefs, to);
        // prefs must be a UMLClassDiagramPreference or the cast throws ClassCastException;
        // isShowStereotypeIcons true makes this object visible.
        UMLClassDiagramPreference preference = (UMLClassDiagramPreference) prefs;
        setVisible(preference.isShowStereotypeIcons());
    }

}

/*
 * EMF switch that maps a UML element to a template path. Properties, operations and enumeration
 * literals go to the resolver only when both the HiddenLicenseManager.isFeatureEnable check and
 * UMLPreferences.E() return true; otherwise each gets a fixed name. Any other named element always
 * goes to resolveElementTemplate, and anything else yields null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.util.UMLSwitch;

class TemplateSwitch extends UMLSwitch {

    final TemplateResolver generator;

    TemplateSwitch(TemplateResolver generator) {
        this.generator = generator;
    }

    public Object caseProperty(Property object) {
        if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
                20, false)) {
            if (UMLPreferences.E()) {
                // If the resolver finds nothing and returns null, UMLSwitch goes on to the more
                // general cases, none of which are overridden here, and ends in defaultCase.
                return generator.resolvePropertyTemplate(object);
            }
        }
        return "uml.Property.vm";
    }

    public Object caseOperation(Operation object) {
        if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
                20, false)) {
            if (UMLPreferences.E()) {
                return generator.resolveElementTemplate(object);
            }
        }
        return "uml.Operation.vm";
    }

    public Object caseEnumerationLiteral(EnumerationLiteral object) {
        if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
                20, false)) {
            if (UMLPreferences.E()) {
                return generator.resolveElementTemplate(object);
            }
        }
        return "uml.EnumerationLiteral.vm";
    }

    public Object defaultCase(EObject object) {
        if (object instanceof NamedElement)
            return generator.resolveElementTemplate((NamedElement)object);
        else
            return null;
    }
}

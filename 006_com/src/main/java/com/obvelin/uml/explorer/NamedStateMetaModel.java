package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * The meta data of {@link NamedStateImpl}.
 */
public interface NamedStateMetaModel {

    /**
     * Interface fields are static final and are read once from ValidationPackage.eINSTANCE when
     * this interface is first used, so that package must be ready by then.
     */
    EClass ruleClass = ValidationPackage.eINSTANCE.getRuleClass();
    EAttribute ruleNameAttribute = ValidationPackage.eINSTANCE.getRuleNameAttribute();
    EAttribute ruleMessageAttribute = ValidationPackage.eINSTANCE.getRuleMessageAttribute();
    EClass validatorClass = ValidationPackage.eINSTANCE.getValidatorClass();
    EAttribute validatorNameAttribute = ValidationPackage.eINSTANCE.getValidatorNameAttribute();
    EReference ruleValidatorReference = ValidationPackage.eINSTANCE.getRuleValidatorReference();

}

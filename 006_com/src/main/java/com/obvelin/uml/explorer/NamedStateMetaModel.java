package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * The meta data of {@link NamedStateImpl}.
 */
public interface NamedStateMetaModel {

    /**
     * Interface fields are static final and are read once from ValidationPackageApi.eINSTANCE when
     * this interface is first used, so that package must be ready by then.
     */
    EClass ruleClass = ValidationPackageApi.eINSTANCE.getRuleClass();
    EAttribute ruleNameAttribute = ValidationPackageApi.eINSTANCE.getRuleNameAttribute();
    EAttribute ruleMessageAttribute = ValidationPackageApi.eINSTANCE.getRuleMessageAttribute();
    EClass validatorClass = ValidationPackageApi.eINSTANCE.getValidatorClass();
    EAttribute validatorNameAttribute = ValidationPackageApi.eINSTANCE.getValidatorNameAttribute();
    EReference ruleValidatorReference = ValidationPackageApi.eINSTANCE.getRuleValidatorReference();

}

package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EFactory;

/**
 * Factory for creating instances of model elements.
 */
public interface ModelFactory extends EFactory {

    /**
     * Read once from ValidationFactoryImpl.getDefault() when this interface is first used.
     */
    ModelFactory INSTANCE = ValidationFactoryImpl.getDefault();

    CustomRule createNamedElement();

    ProjectDescription createItem();

    ValidationPackageApi getModelPackage();

}

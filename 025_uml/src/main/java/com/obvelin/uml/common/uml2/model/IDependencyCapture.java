package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.dependency.IDependencyParser;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

/**
 * Java level, class dependency or package dependency capture.
 *
 */
public interface IDependencyCapture {
    /**
     * Get the dependency parser.
     * 
     * @return the dependency parser.
     */
    public IDependencyParser getDependencyParser();

    /**
     * Update the dependencies for the given java packageFragment, and return related dependencies.
     * 
     * @param packageFragment
     *            the dependency relationships source packageFragment.
     * @param monitor
     *            the given monitor.
     * @return the given java package packageFragment related dependencies.
     */
    public Collection updateDependencies(IPackageFragment packageFragment, IProgressMonitor monitor);

    /**
     * Update the dependencies for the given java packageFragment, and return related dependencies.
     * 
     * @param packageFragment
     *            the dependency relationships source packageFragment.
     * @param umlPackage
     * @param monitor
     *            the given monitor.
     * @return the given java package packageFragment related dependencies.
     */
    public Collection updateDependencies(IPackageFragment packageFragment, org.eclipse.uml2.uml.Package umlPackage,
            IProgressMonitor monitor);

    /**
     * Update the dependencies for the given java type.
     * 
     * @param javaType
     *            the source java type.
     * @param umlClassifier
     *            the source uml classifier.
     * @param annotation
     *            the class annotation.
     * @param monitor
     *            the given monitor.
     */
    public void updateDependencies(final IType javaType, Classifier umlClassifier, IClassifierAnnotation annotation,
            IProgressMonitor monitor);

    /**
     * Whether dependencies between classes are captured; isCapturePackageDependency and
     * isCaptureCompletePackageDependency ask the same for packages.
     */
    public boolean isCaptureClassDependency();

    public boolean isCapturePackageDependency();

    public boolean isCaptureCompletePackageDependency();

    /**
     * Drops whatever this capture has cached. None of the updateDependencies overloads takes a
     * cache argument, so cached state is reset here.
     */
    public void clearCache();
}

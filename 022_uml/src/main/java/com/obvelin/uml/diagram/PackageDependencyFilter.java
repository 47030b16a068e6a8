/*
 * Class diagram base whose dependency filter keeps package-to-package dependencies between source
 * packages in the project. The filter takes its package groups from the diagram options when it is
 * created. A dependency passes the general dependency filter first, then resolves its supplier to
 * a real package. Unresolved, binary and self dependencies are dropped. With groups set, only
 * disallowed dependencies touching a grouped package remain.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

public class PackageDependencyFilter extends AbstractClassDiagramBase
{

    public PackageDependencyFilter(IJavaElement element, ClassDiagramOptions options, String name, boolean deletable,
            boolean editable)
    {
        super(element, options, name, deletable, editable);
    }

    public PackageDependencyFilter(IJavaElement element, ClassDiagramOptions options)
    {
        super(element, options);
    }

    @Override
    public FilterCriteria createDependencyFilter()
    {
        return new DefaultFilterCriteria(false) {

            @Override
            public boolean accepts(IPackageFragment sourcePkg, Dependency dependency)
                throws JavaModelException
            {
                if(!PackageDependencyFilter.this.dependencyFilter.acceptsDependency(PackageDependencyFilter.this.element.getProject(), dependency))
                    return false;
                // Only the first supplier is used, and it must be a UML Package.
                org.eclipse.uml2.uml.Package targetPkg = (org.eclipse.uml2.uml.Package)dependency.getSuppliers().get(0);
                IPackageFragment targetRealPkg = UMLJavaBridge.findPackage(PackageDependencyFilter.this.element.getProject(), targetPkg.getName());
                if(targetRealPkg == null)
                    return false;
                if(DependencyFilter.isBinaryElement(targetRealPkg))
                    return false;
                if(sourcePkg.equals(targetRealPkg))
                    return false;
                // With no groups configured, every dependency that got this far is accepted.
                if(packages.isEmpty())
                    return true;
                // Accepted only when the general filter disallows the package dependency and
                // either the source or the target is in a group.
                boolean dependent = !PackageDependencyFilter.this.dependencyFilter.isPackageDependencyAllowed(sourcePkg, targetRealPkg);
                if(dependent && packages.contains(sourcePkg) || dependent && packages.contains(targetRealPkg))
                    return true;
                else
                    return false;
            }

            @Override
            public void reset()
            {
                super.reset();
                // After reset the group list is empty, so later calls take the no-groups branch
                // above.
                packages.clear();
            }

            // Field initializers and initializer blocks run in source order, so the list exists
            // before the block below fills it.
            private final List packages = new ArrayList();

            {
                // Each group name from the options is resolved to a package in the element's
                // project.
                Iterator itr = PackageDependencyFilter.this.options.getGroups().iterator();
                while(itr.hasNext()) 
                    packages.add(UMLJavaBridge.findPackage(PackageDependencyFilter.this.element.getProject(), (String)itr.next()));
            }
        }
;
    }


}

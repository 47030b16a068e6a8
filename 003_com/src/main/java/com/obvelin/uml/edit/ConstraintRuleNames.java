/*
 * Collects validation rule names, either from the platform's registered constraint providers or
 * from a project's custom rules, and works out which project rules go beyond the default set.
 */
package com.obvelin.uml.edit;

import com.obvelin.uml.explorer.CustomRule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ConstraintRuleNames implements ValidationConstants {

    /**
     * Returns the names of the class constraints declared by cached constraint providers.
     */
    public static List getDefaultConstraintNames() {
        List names = new ArrayList();
        IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
        IConfigurationElement[] callbacks = pluginRegistry
                .getConfigurationElementsFor("org.eclipse.emf.validation.constraintProviders");

        for (IConfigurationElement callback : callbacks) {
            // Only providers whose cache attribute reads as true are used; Boolean treats any text
            // other than "true" in any letter case as false, and a missing attribute skips the
            // provider.
            String attribute = callback.getAttribute("cache");
            if (attribute != null && new Boolean(attribute)) {
                for (IConfigurationElement element : callback.getChildren()) {
                    String category = element.getAttribute("categories");
                    // The categories value must equal this single id exactly, so a child that
                    // names several categories in one attribute is not matched.
                    if (category != null && "org.obvelin.generation.validation.class.constraints".equals(category)) {
                        for (IConfigurationElement constraints : element.getChildren()) {
                            names.add(constraints.getAttribute("name"));
                        }
                    }
                }
            }
        }
        return names;
    }

    /**
     * Get the list of rule names from the given project. If there is no custom rules for that
     * project, then return all the default rules.
     */
    public static List getConstraintNames(IProject project) {
        List names = new ArrayList();
        Collection<CustomRule> rules = CustomRuleRegistry.loadCustomRules(project);
        for (CustomRule rule : rules) {
            names.add(rule.getName());
        }
        // When the project yields no rule names, the registry defaults are returned instead of an
        // empty list.
        return names.isEmpty() ? getDefaultConstraintNames() : names;
    }

    public static List getExtraConstraintNames(IProject project) {
        // For example, project rules A, B and C against defaults A and B give [C]. A project
        // without custom rules gets the defaults back from getConstraintNames, so it yields an
        // empty list.
        List names = new ArrayList(getConstraintNames(project));
        names.removeAll(getDefaultConstraintNames());
        return names;
    }
}

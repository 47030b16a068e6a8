/*
 * Menu action built from one wizard extension element. The constructor reads the name, the first
 * description child and an optional icon. createWizard later instantiates the class attribute,
 * directly when the declaring bundle is active. Otherwise it does so inside a busy indicator
 * through WizardCreator and rethrows any CoreException captured there.
 */
package com.obvelin.uml.dialogs;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

public class WizardExtensionAction extends ExtensionActionBase {

    private static final String NAME_ATTR = "name";//$NON-NLS-1$
    private static final String CLASS_ATTR = "class";//$NON-NLS-1$
    private static final String ICON_ATTR = "icon";//$NON-NLS-1$
    private static final String DESCRIPTION_ATTR = "description";//$NON-NLS-1$
    /**
     * Package visible so that WizardCreator can reach it.
     */
    IConfigurationElement configElement;

    public WizardExtensionAction(IConfigurationElement element) {
        this.configElement = element;
        setText(element.getAttribute(NAME_ATTR));
        String description = readDescription(configElement);
        setDescription(description);
        setToolTipText(description);
        setImageDescriptor(loadIcon(configElement));
    }

    private String readDescription(IConfigurationElement element) {
        IConfigurationElement[] elements = element.getChildren(DESCRIPTION_ATTR);
        // Only the first description child is read; with none, an empty string serves as both
        // description and tooltip.
        if (elements.length >= 1) {
            return elements[0].getValue();
        }
        return ""; //$NON-NLS-1$
    }

    private ImageDescriptor loadIcon(IConfigurationElement element) {
        try {
            String iconName = element.getAttribute(ICON_ATTR);
            // No icon attribute means no image.
            if (iconName == null) {
                return null;
            }
            Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespace());
            // The icon path is resolved against the root entry of the declaring bundle, so
            // icons/w.gif becomes a URL under that bundle's root.
            URL makeLocalURLPrefix = bundle.getEntry("/"); //$NON-NLS-1$
            URL url = new URL(makeLocalURLPrefix, iconName);
            return ImageDescriptor.createFromURL(url);
        } catch (MalformedURLException e) {
            Log.logError("Unable to load wizard icon"); //$NON-NLS-1$
            return ImageDescriptor.getMissingImageDescriptor();
        }
    }

    @Override
    protected Wizard createWizard() throws CoreException {
        Bundle bundle = Platform.getBundle(configElement.getDeclaringExtension().getNamespace());
        // An active bundle's class is created straight away; creating from an inactive bundle may
        // first start it, so that work runs under a busy indicator.
        if (bundle.getState() == Bundle.ACTIVE) {
            return (Wizard) configElement.createExecutableExtension(CLASS_ATTR);
        }
        final Object[] results = new Object[1];
        final CoreException[] errors = new CoreException[1];

        // showWhile runs the creator synchronously, so both arrays are filled by the time it
        // returns.
        BusyIndicator.showWhile(null, new WizardCreator(this, results, errors));
        if (errors[0] != null) {
            throw errors[0];
        }
        return (Wizard) results[0];
    }
}

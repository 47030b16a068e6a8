/*
 * Wraps an extension configuration element as a wizard action. The constructor copies the
 * element's name attribute, its first description child and its icon path into the action's text,
 * description, tooltip and image. createWizard later creates the wizard from the element's class
 * attribute. It does so directly when the declaring bundle's state is 32, and otherwise inside a
 * busy indicator. The element is kept in a field that the static accessor exposes, and the
 * busy-indicator runnable reaches it through that accessor.
 */
package com.obvelin.uml.diagram;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.custom.BusyIndicator;

public class ConfigurationWizardNode 
    extends WizardAction
{
    private static final String NAME_ATTRIBUTE = "name";
    private static final String CLASS_ATTRIBUTE = "class";
    private static final String ICON_ATTRIBUTE = "icon";
    private static final String DESCRIPTION_ATTRIBUTE = "description";
    
    private IConfigurationElement configElement;
    
    public ConfigurationWizardNode(IConfigurationElement configElement)
    {
        this.configElement = configElement;
        setText(configElement.getAttribute(NAME_ATTRIBUTE));
        String description = getDescription(this.configElement);
        setDescription(description);
        setToolTipText(description);
        setImageDescriptor(getIconDescriptor(this.configElement));
    }

    private String getDescription(IConfigurationElement configElement)
    {
        // The description comes from the first child element named "description", not from an
        // attribute. Any further children are ignored, and with no child an empty string is
        // returned, so the tooltip set here is never null.
        IConfigurationElement[] collectionElement = configElement.getChildren(DESCRIPTION_ATTRIBUTE);
        
        if (collectionElement.length >= 1)
        {
            return collectionElement[0].getValue();
        }
        
        return "";
    }

    private ImageDescriptor getIconDescriptor(IConfigurationElement configElement)
    {
        try
        {
            String path = configElement.getAttribute(ICON_ATTRIBUTE);
            
            // With no icon attribute there is no image, and null is passed to setImageDescriptor.
            if (path == null)
            {
                return null;
            }
                
            // The icon path is resolved against the root entry of the bundle that declared the
            // extension, so "icons/w.gif" becomes that bundle's root URL followed by
            // "icons/w.gif".
            URL base = Platform.getBundle(configElement.getDeclaringExtension().getNamespace()).getEntry("/");
            
            return ImageDescriptor.createFromURL(new URL(base, path));
        }
        catch (MalformedURLException e)
        {
            // A malformed URL is logged and replaced by the missing-image descriptor, so building
            // the action does not fail.
            PluginLog.logWarning("Unable to load wizard icon");
            return ImageDescriptor.getMissingImageDescriptor();
        }
    }
    
    @Override
    public Wizard createWizard()
    throws CoreException
    {
        if (Platform.getBundle(this.configElement.getDeclaringExtension().getNamespace()).getState() == 32)
        {
            return (Wizard)this.configElement.createExecutableExtension(CLASS_ATTRIBUTE);
        }
        // One-element arrays let the anonymous Runnable hand back its result and any
        // CoreException. It can only capture final locals, and run() cannot throw a checked
        // exception.
        final Object[] holder = new Object[1];
        final CoreException[] failure = new CoreException[1];
        BusyIndicator.showWhile(null, new Runnable()
        {
            public void run()
            {
                try
                {
                    holder[0] = ConfigurationWizardNode.getConfigurationElement(ConfigurationWizardNode.this).createExecutableExtension(CLASS_ATTRIBUTE);
                }
                catch (CoreException e)
                {
                    failure[0] = e;
                }
            }
        });
        // The captured failure is rethrown after showWhile returns, so callers see the same
        // exception as on the direct path.
        if (failure[0] != null) {
          throw failure[0];
        }
        return (Wizard)holder[0];
    }

    /**
    * Gets the configElement.
    * 
    * @return Returns a IConfigurationElement
    */
    public static IConfigurationElement getConfigurationElement(
        ConfigurationWizardNode node)
    {
        return node.configElement;
    }
}

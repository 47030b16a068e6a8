/*
 * Static registry that maps a context string joined to a type name onto a shared EditContext. The
 * static block registers a fixed set of contexts once, when the class loads. lookup builds the key
 * the same way from its arguments. When no entry matches and a message is given, it shows an error
 * dialog and logs the pair, then returns null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.util.Hashtable;

import org.eclipse.jface.dialogs.MessageDialog;

public class EditModelRegistry {

    public static Hashtable registry;

    static {
        registry = new Hashtable();
        register(new ModelHolder());
        register(new NamedEditPolicyHost());
        register(new StandardDiagramContext());
        register(new DelegatingFactory());
        register(new BasicDiagramContext());
        register(new DelegatingDiagramHelper());
        register(new ElementKeyProvider());
        register(new GenericDiagramContext());
        register(new TypeKeyedPart());
        register(new CommonDiagramContext());
        register(new SimpleDiagramContext());
        register(new DiagramModelContext());
        register(new DefaultTypeProvider());
        register(new DefaultSettings());
        register(new DiagramObjectAdapter());
        register(new TypeTagProvider());
        register(new DefaultDiagramType());
        register(new PlainDiagramContext());
        register(new ExtendedDiagramContext());
        register(new DiagramRootEditPart());
    }

    public static EditContext lookup(String context, String type, String message) {
        // The key is the two strings joined with no separator, and String.valueOf turns a null
        // context into the text "null"; for example, context "2" with type "Class" gives the key
        // "2Class".
        EditContext entry = (EditContext) registry.get(new StringBuffer(String.valueOf(context)).append(type).toString());
        if (entry == null && message != null) {
            MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getString(421), message);
            PluginLog.logError(new StringBuffer(String.valueOf(context)).append(" + ").append(type).append(": ").append(message).toString());
        }
        return entry;
    }

    public static EditContext lookup(String context, String type) {
        return lookup(context, type, null);
    }

    public static void register(EditContext entry) {
        // Each entry is stored under its version plus its name, and the loop below stores it again
        // under each namespace URI plus its name, so lookup finds it with either as context; a
        // later registration with the same key replaces the earlier one.
        registry.put(new StringBuffer(String.valueOf(entry.getVersion())).append(entry.getName()).toString(), entry);
        String altDiagrams[] = entry.getNamespaceUris();
        for (int i = 0; i < altDiagrams.length; i++) registry.put(new StringBuffer(String.valueOf(altDiagrams[i])).append(entry.getName()).toString(), entry);
    }
}

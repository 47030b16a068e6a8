package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.util.Hashtable;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Provides a central location for editor components.
 */
public class EditorRegistry {

	/**
	 * Keys are the plain concatenation of version or namespace URI with editor name, with no
	 * separator. So "AB" with "C" gives the same key as "A" with "BC".
	 */
	public static Hashtable registry = new Hashtable();
	
	static {
		// Registration order matters: a later editor producing the same key replaces the earlier
		// one.
		registerEditor(new ClassEditorSpec());
		registerEditor(new NodeEditPolicyProvider());
		registerEditor(new ActivityEditorSpec());
		registerEditor(new SequenceEditorSpec());
		registerEditor(new StateEditorSpec());
		registerEditor(new FlowEditPart());
		registerEditor(new DeploymentEditorSpec());
		registerEditor(new DelegatingEditPart());
		registerEditor(new DefaultEditModel2());
		registerEditor(new InteractionEditorSpec());
		registerEditor(new ToolProvider());
		registerEditor(new ToolEntryProvider());
		registerEditor(new NamedElementEditModel());
		registerEditor(new KeyedEditPolicyHolder());		
		registerEditor(new ComponentStructureEditorSpec());
		registerEditor(new ToolPolicyHolder());		
		registerEditor(new DefaultOwner());
		registerEditor(new DiagramEditPartBase2());
		registerEditor(new MapEditorSpec());
		registerEditor(new DiagramElementNode());
	}
	
	/**
	 * Locate an EditContext by its schema (version) and its name.
	 * 
	 * @param schema the metamodel version
	 * @param editorKind the name of this editor
	 * @param message the error message shown when no editor is found, or <code>null</code>
	 * @return the editor or <code>null</code> if there is no editor registered for the
	 * 		   given (schema, editor) pair
	 */
	public static EditContext findEditor(String schema, String editorKind, String message) {
		// Built the same way as the keys in registerEditor. A null schema or kind becomes the text
		// "null" rather than throwing.
		EditContext result = (EditContext) registry.get(schema + editorKind);
		
		// The dialog and the warning appear only when nothing is found and a message was supplied.
		if ((result == null) && (message != null)) {
			MessageDialog.openError(UMLPlugin.getShell(), Messages.getMessage(421), message);
			PluginLog.logWarning(schema + " + " + editorKind + ": " + message);
		}
		
		return result;
	}
	
	/**
	 * Locate an EditContext by its schema (version) and its name.
	 * 
	 * @param schema the metamodel version
	 * @param editorKind the name of this editor
	 * @return the editor or <code>null</code> if there is no editor registered for the
	 * 		   given (schema, editor) pair
	 */
	public static EditContext findEditor(String schema, String editorKind) {
		return findEditor(schema, editorKind, null);
	}
	
	/**
	 * Register an editor for the given schema and (unique) editor name.
	 * 
	 * @param editor an editor
	 */
	public static void registerEditor(EditContext editor) {		
		registry.put(editor.getVersion() + editor.getName(), editor);
		
		// Must not be null. Each URI adds another key mapping to the same editor, alongside the
		// version key.
		String[] namespaceUris = editor.getNamespaceUris();
		for (int i = 0; i < namespaceUris.length; i++) {
			registry.put(namespaceUris[i] + editor.getName(), editor);			
		}		
	}
}

/*
 * Edits JDT's type comment template and saves the store, then opens the
 * CodeGenerationPreferencePage on a shell, restores its defaults and applies them with OK. The
 * test then reads the template back from the store and checks that the edited pattern is gone. The
 * shell is disposed even when a page call throws.
 */
package com.obvelin.uml.std.external;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;

import org.eclipse.jdt.internal.corext.template.java.CodeTemplateContextType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.persistence.TemplatePersistenceData;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class CodeGenerationPreferencePageTest {

	/**
	 * The code template page edits the Java code templates generated members are commented from:
	 * Restore Defaults and OK put back an edited type comment template.
	 */
	@Test
	public void restoreDefaultsAndOkResetAnEditedTemplate() throws Exception {
		TemplateStore store = JavaPlugin.getDefault().getCodeTemplateStore();
		TemplatePersistenceData data = store.getTemplateData(CodeTemplateContextType.TYPECOMMENT_ID);
		Template template = data.getTemplate();
		// Keeps the name, description and context type, and changes only the pattern.
		data.setTemplate(new Template(template.getName(), template.getDescription(), template.getContextTypeId(), "/** edited */", false));
		// Saving persists the edit in the store before the page is created.
		store.save();
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			CodeGenerationPreferencePage page = new CodeGenerationPreferencePage();
			page.init(PlatformUI.getWorkbench());
			page.createControl(shell);
			page.performDefaults();
			assertTrue(page.performOk());
		} finally {
			shell.dispose();
		}
		// The check reads fresh template data from the store rather than the template object kept
		// earlier.
		assertFalse(store.getTemplateData(CodeTemplateContextType.TYPECOMMENT_ID).getTemplate().getPattern().equals("/** edited */"));
	}
}

package com.obvelin.uml.diagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.text.Document;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class AstContextTest {

	/**
	 * The default merge (java-merge.xml) takes the body of a member from the new source, adds the
	 * members only the new source has and keeps those only the existing target has.
	 */
	@Test
	public void defaultTemplateTakesSourceBodiesAndKeepsTargetMembers() throws Exception {
		String target = "package p;\n\npublic class A {\n\tint a() {\n\t\treturn 1;\n\t}\n\n\tvoid user() {\n\t}\n}\n";
		AstContext context = new AstContext();
		context.setTemplate(new MergeTemplate(AstContext.class.getResource("/com/obvelin/uml/java-merge.xml").toString()));
		context.setSourceContent("package p;\n\npublic class A {\n\tint a() {\n\t\treturn 2;\n\t}\n\n\tvoid b() {\n\t}\n}\n");
		context.setTargetContent(target);
		context.merge();
		Document doc = new Document(target);
		context.createTextEdit(doc, null).apply(doc);
		String merged = doc.get();
		assertTrue(merged, merged.contains("return 2;") && merged.contains("void b()") && merged.contains("void user()"));
		assertFalse(merged, merged.contains("return 1;"));
	}
}

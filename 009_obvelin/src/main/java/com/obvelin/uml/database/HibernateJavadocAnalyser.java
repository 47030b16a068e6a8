/*
 * Gives a Java member the profile's stereotype when its Javadoc carries Hibernate tags. The
 * Javadoc is turned into comment source by TagFormatter, placed in front of an empty class named
 * Wrapper, and parsed by QDox. The tags QDox attaches to Wrapper are then tested by the profile.
 * If parsing fails, the error is logged and the member gets no stereotype.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.profile.HibernateProfile;
import com.obvelin.uml.std.external.profile.analyse.ElementAnalyser;
import com.thoughtworks.qdox.JavaDocBuilder;
import com.thoughtworks.qdox.model.JavaClass;

import java.io.StringReader;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;

public class HibernateJavadocAnalyser extends ElementAnalyser {
	final HibernateProfile profile;
	private JavaDocBuilder javaDocBuilder = null;
	
	public HibernateJavadocAnalyser(final HibernateProfile profile) {
		super();
		this.profile = profile;
	}
	
	public void init(final IJavaProject project, final IProgressMonitor progress) {
		this.javaDocBuilder = new JavaDocBuilder();
	}
	
	public void analyse(final IMember member) {
		// only types, fields and methods are analysed
		switch (member.getElementType()) {
			case 7:
			case 8:
			case 9:
				break;
			default:
				return;
		}
		// A new builder for each member ensures that only this member's Wrapper source is parsed,
		// so an earlier member's class cannot answer the lookup below.
		this.javaDocBuilder = new JavaDocBuilder();
		try {
			StringBuilder sb = new StringBuilder().append(TagFormatter.toJavadocSource(this.getJavadoc()));
			// The comment text must come directly before a class declaration for QDox to attach
			// its tags to that class.
			sb.append("public class Wrapper {}");
			this.javaDocBuilder.addSource(new StringReader(sb.toString()));
		}
		catch (Throwable throwable) {
			DatabasePlugin.log(Messages4.getString(1681), throwable);
			return;
		}
		JavaClass cls = this.javaDocBuilder.getClassByName("Wrapper");
		if (HibernateProfile.hasHibernateTags(this.profile, cls.getTags())) {
			this.addStereotype(HibernateProfile.getStereotype(this.profile));
		}
	}
	
	public void dispose() {
		this.javaDocBuilder = null;
	}
}

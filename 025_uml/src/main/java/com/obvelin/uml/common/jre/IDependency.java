/*
 * Dependency on a named class, tagged by a string built from the single-character stereotype
 * constants below.
 */
package com.obvelin.uml.common.jre;

public interface IDependency extends IObject {
	char TAG_ACCESS = 'a';

	char TAG_IMPORT = 'u';

	char TAG_INSTANTIATE = 'o';

	char TAG_CREATE = 'f';

	char TAG_CALL = 'c';

	char TAG_DERIVE = 'd';

	char TAG_SEND = 's';

	char TAG_IMPLIMENTATION = 'i';

	char TAG_REALIZATION = 'r';

	String getStereotypeTags();

	String getDependantName();
}

// Stand-in for fr.obeo.acceleo.gen.template.eval.LaunchManager (Acceleo 2, not served): how a
// generation runs (mode, and whether errors are caught and logged instead of stopping it).
package fr.obeo.acceleo.gen.template.eval;

public class LaunchManager {

	private LaunchManager() {
	}

	public static LaunchManager create(String mode, boolean catchErrors) {
		return new LaunchManager();
	}
}

package com.pridenix.searchingforfood;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import foodserver.FoodServer;

/**
 * Robolectric, with the backend replacement started before any app class loads (so the address
 * settings point at it) and shared by every sandbox (its package stays outside them).
 */
public class FoodTestRunner extends RobolectricTestRunner {

	/**
	 * Runs once per test class, before any of that class's sandboxes exist, so the server is up
	 * before app code reads its address.
	 */
	public FoodTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		FoodServer.start();
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Builds on the default configuration so only these two exclusions differ from plain
		// Robolectric.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				// The class as well: a sandbox is reused for an equal configuration, and the package
				// alone does not count in that comparison.
				.doNotAcquirePackage("foodserver").doNotAcquireClass("foodserver.FoodServer").build();
	}
}

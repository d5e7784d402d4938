/*
 * Builds CategorizableListPresenter instances: get creates one with the no-argument constructor,
 * then fills its injected fields through the members injector given to this factory.
 */
package com.dorrator.video.ui.mobile.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategorizableListPresenter_Factory implements Factory<CategorizableListPresenter> {
	private final MembersInjector<CategorizableListPresenter> membersInjector;

	public CategorizableListPresenter_Factory(MembersInjector<CategorizableListPresenter> membersInjector) {
		// The check runs only when the JVM has assertions enabled.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
	}

	@Override
	public CategorizableListPresenter get() {
		return MembersInjectors.injectMembers(membersInjector, new CategorizableListPresenter());
	}

	public static Factory<CategorizableListPresenter> create(MembersInjector<CategorizableListPresenter> membersInjector) {
		return new CategorizableListPresenter_Factory(membersInjector);
	}
}

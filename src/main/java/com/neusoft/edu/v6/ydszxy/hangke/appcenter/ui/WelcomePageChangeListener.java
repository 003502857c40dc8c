/*
 * Page change listener for the welcome pager whose three callbacks are empty; it only keeps a
 * reference to the welcome activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

final class WelcomePageChangeListener implements android.support.v4.view.ac {

	final WelcomeActivity activity;
	
	WelcomePageChangeListener(final WelcomeActivity activity){
		super();
		this.activity= activity;
	}
	
	@Override
	public final void b(final int state) {
		
	}


	@Override
	public final void a(final int index, final float offset) {
	}


	@Override
	public final void a(final int index) {

	}

}

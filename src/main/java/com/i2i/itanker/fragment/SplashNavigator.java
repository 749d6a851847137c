package com.i2i.itanker.fragment;

import android.graphics.drawable.Drawable;

import androidx.activity.l_2;
import androidx.fragment.app.r_2;

import c1.h_2;

import com.i2i.itanker.R;
import com.i2i.itanker.database.AppDatabase;

import p1.b_2;

/**
 * When called, this navigates from the splash screen to either home or login.
 */
public final class SplashNavigator extends b_2 {
	public final SplashFragment splashFragment;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void a(Drawable resource) {
		SplashFragment fragment = this.splashFragment;
		int defaultIndex = SplashFragment.DEFAULT_INDEX;
		h_2 navController;
		int destination;
		// Home requires both the isLogin session flag and an existing database; if either is
		// missing, the user goes to login.
		if (fragment.getSession().getBoolean("isLogin") && AppDatabase.Companion.databaseExists(
				fragment.b0())) {
			r_2 activity3 = fragment.h();
			// When h() gives null, the method returns without navigating.
			if (activity3 == null) {
				return;
			}
			navController = l_2.f(activity3, R.id.myNavigation);
			destination = R.id.splash_to_home;
		} else {
			r_2 activity2 = fragment.h();
			if (activity2 == null) {
				return;
			}
			navController = l_2.f(activity2, R.id.myNavigation);
			destination = R.id.splash_to_login;
		}

		navController.j(destination, null, null);
	}

	/**
	 * Class Constructor.
	 *
	 * @param splashFragment reference to splash fragment
	 */
	public SplashNavigator(SplashFragment splashFragment) {
		super();
		this.splashFragment = splashFragment;
	}
}

/*
 * Animation callback that, once the splash drawable finishes animating, sends the user from the
 * splash screen either to home or to login. The choice reads the splash fragment's session flag
 * and database availability. It then navigates through the nav controller that the activity finds
 * under R.id.myNavigation.
 */
package com.i2i.itanker.fragment;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.i2i.itanker.R;
import com.i2i.itanker.database.AppDatabase;

public final class SplashNavigator extends Animatable2Compat.AnimationCallback {
	public final SplashFragment splashFragment;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationEnd(Drawable resource) {
		SplashFragment fragment = this.splashFragment;
		NavController navController;
		int destination;
		// Short-circuit: the database check runs only when the session's isLogin flag is true, and
		// either check being false leads to splash_to_login.
		if (fragment.getSession().readBoolean("isLogin") && AppDatabase.Companion.isDatabaseAvailable(
				fragment.requireContext())) {
			FragmentActivity activity = fragment.getActivity();
			// When getActivity() gives null, the method returns without navigating.
			if (activity == null) {
				return;
			}
			navController = Navigation.findNavController(activity, R.id.myNavigation);
			destination = R.id.splash_to_home;
		} else {
			FragmentActivity activity = fragment.getActivity();
			if (activity == null) {
				return;
			}
			navController = Navigation.findNavController(activity, R.id.myNavigation);
			destination = R.id.splash_to_login;
		}

		// Navigates by action id, with no arguments and no navigation options.
		navController.navigate(destination, null, null);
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

package com.portfolio.platform.activity;

/**
 * The launcher: the splash screen of SplashScreenActivity, which routes on after its delay.
 */
public class SplashScreenActivity extends com.solrerio.SplashScreenActivity {
}

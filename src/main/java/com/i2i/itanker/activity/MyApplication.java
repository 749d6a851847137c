/*
 * Application class that adds nothing to what InjectableApplication provides.
 */
package com.i2i.itanker.activity;

import app.di.InjectableApplication;

public final class MyApplication extends InjectableApplication {

}

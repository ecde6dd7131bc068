/*
 * Application subclass that adds nothing: its constructor and onCreate only call the superclass.
 */
package com.zalberix.hotgirls.jscnd;

import android.app.Application;

public class ThisApplication extends Application {

    public ThisApplication() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}

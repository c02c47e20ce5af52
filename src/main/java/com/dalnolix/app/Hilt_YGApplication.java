package com.dalnolix.app;

import android.app.Application;

public abstract class Hilt_YGApplication extends Application implements F.c {
    private boolean injected = false;
    /**
     * The supplier builds the app component with this application wrapped in D.a_2.
     */
    private final C.d componentManager = new C.d(new C.f_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().applicationModule(new D.a_2(Hilt_YGApplication.this)).build();
        }
    });

    @Override
    public final C.d g() {
        return this.componentManager;
    }

    protected void injectApp() {
        if (!this.injected) {
            this.injected = true;
            ((YGApplicationInjector) e()).inject((YGApplication) F.e_2.a(this));
        }
    }

    @Override
    public final Object e() {
        return g().e();
    }

    @Override // android.app.Application
    public void onCreate() {
        // Runs before super.onCreate, so a subclass sees injected fields once its super.onCreate
        // call returns.
        injectApp();
        super.onCreate();
    }
}

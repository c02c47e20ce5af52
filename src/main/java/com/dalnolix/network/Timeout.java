/*
 * Annotation carrying a duration and its TimeUnit, retained at runtime so reflection can read both
 * values.
 */
package com.dalnolix.network;

import java.lang.annotation.RetentionPolicy;

@java.lang.annotation.Retention(value = RetentionPolicy.RUNTIME)
public abstract @interface Timeout {
    
    public abstract int duration();
    
    public abstract java.util.concurrent.TimeUnit unit();
}

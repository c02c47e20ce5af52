/*
 * Single-method callback that receives one String value through onValue.
 */
package com.dalnolix.app;

public interface StringCallback {
    void onValue(String str);
}

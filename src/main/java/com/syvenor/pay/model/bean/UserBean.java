/*
 * Read-only user record that exposes just the name.
 */
package com.syvenor.pay.model.bean;

public class UserBean {

    private String name;

    public String getName() {
        return name;
    }
}

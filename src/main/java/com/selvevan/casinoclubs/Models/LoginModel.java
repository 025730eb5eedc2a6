/*
 * Holds one integer field, master, readable and writable through plain accessors.
 */
package com.selvevan.casinoclubs.Models;

public class LoginModel {
    private int master;

    public int getMaster() {
        return master;
    }

    public void setMaster(int master) {
        this.master = master;
    }
}

/*
 * Lazy holder for the default FirebaseDatabase: creating it calls goOnline, and destroy calls
 * goOffline and clears the singleton so that getInstance builds a fresh one.
 */
package com.selvevan.casinoclubs;

import com.google.firebase.database.FirebaseDatabase;

public class Fire {
    private static Fire fire = null;
    private FirebaseDatabase firebaseDatabase;

    public Fire() {
        firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseDatabase.goOnline();
    }

    public static Fire getInstance() {
        if (fire == null) {
            fire = new Fire();
        }
        return fire;
    }

    /**
     * Falls back to the default instance when destroy has already cleared the field on a holder
     * kept from before.
     */
    public FirebaseDatabase getFirebaseDatabase() {
        if (firebaseDatabase == null) {
            return FirebaseDatabase.getInstance();
        } else
            return firebaseDatabase;
    }

    public void destroy() {
        if (firebaseDatabase != null) {
            firebaseDatabase.goOffline();
        }
        firebaseDatabase = null;
        fire = null;
    }
}

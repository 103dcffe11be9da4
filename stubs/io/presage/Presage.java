// Stand-in for the Presage (Ogury) SDK's Presage.
package io.presage;

public class Presage {
    private static final Presage instance = new Presage();

    public static Presage getInstance() {
        return instance;
    }
}

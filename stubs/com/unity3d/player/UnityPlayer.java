// Stand-in for the Unity engine's UnityPlayer: keeps and prints what the game's scripts would receive.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player: the game's scripts are not here, so every message sent
 * to them is kept (object, method, message) and printed, for the tests and the start command.
 */
public class UnityPlayer {
    public static final List<String[]> received = new ArrayList<>();

    /**
     * Unity's native call hands the message to the named object's script; this one only records it
     * and prints it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (received) {
            received.add(new String[]{gameObject, method, message});
        }
        System.out.println("[game] " + gameObject + "." + method + "(" + message + ")");
    }
}

/*
 * Stand-in for Unity's player (the host engine), with the one call the plug-in makes: it prints
 * the message that a Unity game object would get.
 */
package com.unity3d.player;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Prints the three arguments on one line, where Unity's player calls the named method on
        // the named game object.
        System.out.println(gameObject + " " + methodName + " " + message);
    }
}

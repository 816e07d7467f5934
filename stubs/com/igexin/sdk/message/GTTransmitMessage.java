/*
 * Stand-in for the Getui push SDK's pass-through message; the app reads nothing of it.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
}

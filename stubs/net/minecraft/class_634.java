// Stand-in for the game's ClientPlayNetworkHandler: the connection to a server; nothing here is networked.
package net.minecraft;

public class class_634 {}

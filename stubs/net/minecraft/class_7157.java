// Stand-in for the game's CommandRegistryAccess, handed to client command registration.
package net.minecraft;

public class class_7157 {}

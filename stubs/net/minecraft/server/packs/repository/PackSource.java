// Stand-in for the game.
package net.minecraft.server.packs.repository;

public enum PackSource { DEFAULT, BUILT_IN }

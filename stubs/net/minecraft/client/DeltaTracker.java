// Stand-in for the game.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {
    DeltaTracker ONE = runsNormally -> 1.0f;
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}

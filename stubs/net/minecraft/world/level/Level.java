// Stand-in for the game.
package net.minecraft.world.level;

public class Level {
    private long gameTime;
    /**
     * Kept in this stub's own field from 0; the game reads it from level data.
     */
    public long getGameTime() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }
}

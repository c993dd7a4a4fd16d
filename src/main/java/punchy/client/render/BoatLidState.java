package punchy.client.render;

/**
 * Implemented by the boat render state. It takes the hand's light and reports where the boat
 * model places its chest, in model pixels and radians.
 */
public interface BoatLidState {
    void punchy$setLight(int light);

    boolean punchy$isChestPoseValid();

    float punchy$getChestX();

    float punchy$getChestY();

    float punchy$getChestZ();

    float punchy$getChestRotX();

    float punchy$getChestRotY();

    float punchy$getChestRotZ();
}

package punchy.client.render;

/**
 * Where the chest of a held chest boat or chest raft sits, in the frame set up by the boat's
 * transforms. Offsets are in blocks and rotations in degrees.
 */
public final class ChestProxyTuning {
    public enum Kind { BOAT, RAFT }

    // On a boat the chest sits low at the rear of the hull.
    private static final Profile BOAT = new Profile(-0.5f, -0.125f, -0.9375f, 0.0f, 0.0f, 0.0f, 0.875f);
    // On a raft the chest stands on the deck.
    private static final Profile RAFT = new Profile(-0.5f, 0.0625f, -0.9375f, 0.0f, 0.0f, 0.0f, 0.875f);

    private ChestProxyTuning() {
    }

    public static Profile get(Kind kind) {
        return kind == Kind.RAFT ? RAFT : BOAT;
    }

    public static final class Profile {
        public final float offX;
        public final float offY;
        public final float offZ;
        public final float rotX;
        public final float rotY;
        public final float rotZ;
        public final float scale;

        private Profile(float offX, float offY, float offZ, float rotX, float rotY, float rotZ, float scale) {
            this.offX = offX;
            this.offY = offY;
            this.offZ = offZ;
            this.rotX = rotX;
            this.rotY = rotY;
            this.rotZ = rotZ;
            this.scale = scale;
        }
    }
}

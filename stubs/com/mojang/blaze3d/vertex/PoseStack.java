// Stand-in for the game.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
    /**
     * Only position matrices are kept here; the game's stack also tracks normals.
     */
    private final Deque<Matrix4f> poses = new ArrayDeque<>(java.util.List.of(new Matrix4f()));
    public void pushPose() { poses.push(new Matrix4f(poses.peek())); }
    public void popPose() { poses.pop(); }
    public void translate(float x, float y, float z) { poses.peek().translate(x, y, z); }
    public void scale(float x, float y, float z) { poses.peek().scale(x, y, z); }
    public void mulPose(Quaternionf rotation) { poses.peek().rotate(rotation); }
    public Matrix4f pose() { return poses.peek(); }
}

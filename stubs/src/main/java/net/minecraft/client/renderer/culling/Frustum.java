// Stand-in for the host (Minecraft/Forge): the camera's view volume.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Frustum {
    private final Vec3 camera;
    private final double[] forward;
    private final double[] right;
    private final double[] up;
    private final double tanHalfV;
    private final double tanHalfH;

    /** Yaw 0 looks to +z, 90 to -x; pitch 90 looks down. The vertical field of view is in degrees. */
    public Frustum(Vec3 camera, float yaw, float pitch, float fov, float aspect) {
        this.camera = camera;
        double y = Math.toRadians(yaw);
        double p = Math.toRadians(pitch);
        forward = new double[] {-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)};
        right = new double[] {-Math.cos(y), 0, -Math.sin(y)};
        up = new double[] {-Math.sin(y) * Math.sin(p), Math.cos(p), Math.cos(y) * Math.sin(p)};
        tanHalfV = Math.tan(Math.toRadians(fov) / 2);
        tanHalfH = tanHalfV * aspect;
    }

    /** False only when all eight corners lie outside one of the near, left, right, top or bottom planes. */
    public boolean isVisible(AABB box) {
        int[] outside = new int[5];
        for (int i = 0; i < 8; i++) {
            double dx = ((i & 1) == 0 ? box.minX : box.maxX) - camera.f_82479_;
            double dy = ((i & 2) == 0 ? box.minY : box.maxY) - camera.f_82480_;
            double dz = ((i & 4) == 0 ? box.minZ : box.maxZ) - camera.f_82481_;
            double z = dx * forward[0] + dy * forward[1] + dz * forward[2];
            double x = dx * right[0] + dy * right[1] + dz * right[2];
            double h = dx * up[0] + dy * up[1] + dz * up[2];
            outside[0] += z < 0.05 ? 1 : 0;
            outside[1] += tanHalfH * z - x < 0 ? 1 : 0;
            outside[2] += tanHalfH * z + x < 0 ? 1 : 0;
            outside[3] += tanHalfV * z - h < 0 ? 1 : 0;
            outside[4] += tanHalfV * z + h < 0 ? 1 : 0;
        }
        for (int count : outside) {
            if (count == 8) {
                return false;
            }
        }
        return true;
    }
}

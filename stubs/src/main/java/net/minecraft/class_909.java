// Stand-in for Minecraft 1.20.1's BipedEntityRenderer, with the members of MobEntityRenderer and EntityRenderer: not the
// game. It draws nothing: render says which texture it asks for, whether it loads, and whether the name label shows.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import javax.imageio.ImageIO;

public abstract class class_909<T extends class_1314, M extends class_591<T>> {
    protected class_909(class_5617.class_5618 context, M model, float shadowRadius) {
    }

    public abstract class_2960 method_3931(T entity);

    protected boolean method_4071(T entity) {
        return entity.getCustomName() != null && entity.isCustomNameVisible();
    }

    public String render(T entity) throws Exception {
        class_2960 texture = method_3931(entity);
        String loaded = "missing";
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + texture.namespace() + "/" + texture.path())) {
            BufferedImage image = in == null ? null : ImageIO.read(in);
            if (image != null) {
                loaded = "loaded " + image.getWidth() + "x" + image.getHeight();
            }
        }
        return "texture " + texture + " (" + loaded + "), label " + (method_4071(entity) ? "shown" : "hidden");
    }
}

/*
 * Client-only registration of how the custom entity is drawn: a renderer with a humanoid model, a
 * 0.5 shadow and one fixed texture from the mod's namespace.
 */
package com.example.qingyu.client;

import com.example.qingyu.QingYuMod;
import com.example.qingyu.entity.QingYuEntity;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;

@Environment(EnvType.CLIENT)
public class QingYuModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // 注册实体渲染器
        EntityRendererRegistry.register(QingYuMod.QING_YU_ENTITY, QingYuRenderer::new);
    }

    @Environment(EnvType.CLIENT)
    public static class QingYuRenderer extends class_909<QingYuEntity, class_591<QingYuEntity>> {
        /**
         * A single texture shared by every instance, resolved under the mod's namespace at
         * textures/entity/qy.png.
         */
        private static final class_2960 TEXTURE = new class_2960(QingYuMod.MOD_ID, "textures/entity/qy.png");

        public QingYuRenderer(class_5617.class_5618 context) {
            // The model is built from the baked layer that the context supplies. 0.5f is the
            // shadow radius passed to the base renderer.
            super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
        }

        @Override
        public class_2960 method_3931(QingYuEntity entity) {
            return TEXTURE;
        }

        @Override
        protected boolean method_4071(QingYuEntity entity) {
            // 名字标签沿用默认判断
            return super.method_4071(entity);
        }
    }
}

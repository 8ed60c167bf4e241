/*
 * Runs a live wallpaper whose engines paint one static frame each time the default shared
 * preferences change or the system asks for a redraw. Each frame builds fresh AppearanceSettings
 * from those preferences and hands them, with the locked canvas, to CellRenderer. The engine
 * listens for preference changes only between onCreate and onDestroy. Nothing here schedules
 * repeated frames.
 */
package com.velnelin.celllivewallpaper_7;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import wallpaper.render.CellRenderer;
import wallpaper.appearance.AppearanceSettings;

/**
 * 动态壁纸服务，继承 WallpaperService，内部类 LiveEngine extends Engine
 * 设置每一次修改，都需要重新绘制一帧，所以在onCreate的时候注册监听器，无论产生哪些变化，都执行drawFrame 绘制一帧方法
 * 在onDestroy 注销监听器
 */
public class WallpaperServiceMy extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each call returns a separate engine, and each engine registers its own preference
        // listener.
        return new LiveEngine();
    }

    public class LiveEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener{
        /**
         * 一开始绑定的时候，需要注册 preference 的监听器，然后有产生变化就会执行drawFrame以绘制一帧
         * 这里的 getApplicationContext() 来自外部的 WallpaperService
         */
        @Override
        public void onCreate(SurfaceHolder holder){
            super.onCreate(holder);
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .registerOnSharedPreferenceChangeListener(LiveEngine.this);
        }

        /**
         * 解除绑定的时候，就需要解除 preference 的监听器
         */
        @Override
        public void onDestroy(){
            super.onDestroy();
            // This must unregister the same engine instance; otherwise later preference edits
            // would still call drawFrame on a destroyed engine.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .unregisterOnSharedPreferenceChangeListener(LiveEngine.this);
        }

        /**
         * 绘制一帧：lockCanvas，然后是绘制，然后 unlockCanvas
         */
        public void drawFrame(){
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas can return null when the surface is not ready, and then the frame is
                // skipped.
                canvas = holder.lockCanvas();
                if(canvas != null){
                    // Settings are reloaded on every frame, so the engine never caches stale
                    // values.
                    AppearanceSettings settings = new AppearanceSettings();
                    settings.load(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
                    CellRenderer.draw(canvas, settings);
                }
            } finally {
                // Running this in finally posts the canvas even if rendering throws, so the
                // surface is not left locked.
                if(canvas != null){
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        /**
         * 只要 preference 发生了改变，就执行 drawFrame 绘制一帧
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key){
            // The changed key is ignored, and any change repaints the whole frame.
            drawFrame();
        }

        /**
         * 表面需要重绘时，重新绘制一帧
         */
        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder){
            super.onSurfaceRedrawNeeded(holder);
            drawFrame();
        }
    }
}

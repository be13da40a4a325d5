/*
 * Creates the external OES texture that receives camera frames and returns its GL id; it must run
 * on a thread with a current GL context.
 */
package com.android.project.util.camera;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * 相机预览的GL参数：承载相机画面的外部纹理
 */
public class CameraPrefs {

    /**
     * 创建相机画面用的外部纹理(OES)，返回纹理id
     */
    public static int createTextureId() {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // External textures allow only CLAMP_TO_EDGE wrapping; linear filtering smooths scaled
        // preview frames.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return texture[0];
    }
}

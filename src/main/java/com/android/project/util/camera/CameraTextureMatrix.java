/*
 * Draws the camera image held in an external OES texture over the whole viewport as one quad. The
 * constructor fills native float buffers with the quad corners and their texture coordinates and
 * links one GL program, so it must run on a thread with a current GL context. draw must then run
 * on that same thread for each frame. Each draw binds the texture, passes in the caller's 4x4
 * texture matrix, which the vertex shader applies to every texture coordinate, and draws four
 * vertices as a triangle strip.
 */
package com.android.project.util.camera;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 把相机外部纹理画满整个画面（竖屏，画面旋转90度）
 */
public class CameraTextureMatrix {
    /**
     * Positions pass through unchanged; each texture coordinate is multiplied by uTexMatrix and
     * only its x and y reach the fragment shader.
     */
    private final String vertexShaderCode =
            "attribute vec4 vPosition;" +
                    "attribute vec4 inputTextureCoordinate;" +
                    "uniform mat4 uTexMatrix;" +
                    "varying vec2 textureCoordinate;" +
                    "void main() {" +
                    "  gl_Position = vPosition;" +
                    "  textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;" +
                    "}";

    /**
     * The extension directive needs a line of its own, so it is the only part ending in a newline.
     * samplerExternalOES is the sampler type GL requires to read a GL_TEXTURE_EXTERNAL_OES
     * texture.
     */
    private final String fragmentShaderCode =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;" +
                    "varying vec2 textureCoordinate;" +
                    "uniform samplerExternalOES s_texture;" +
                    "void main() {" +
                    "  gl_FragColor = texture2D(s_texture, textureCoordinate);" +
                    "}";

    //左下、右下、左上、右上
    private static final float[] squareVertices = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    //相机画面顺时针旋转90度
    private static final float[] textureVertices = {1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f};

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer;
    private final int program;
    private final int texture;

    /**
     * texture must already name an external texture on this context; this class binds it but never
     * creates or deletes it.
     */
    public CameraTextureMatrix(int texture) {
        this.texture = texture;
        vertexBuffer = createBuffer(squareVertices);
        // textureVertices gives bottom-left (-1,-1) the texture point (1,0) and bottom-right
        // (1,-1) the point (1,1), so moving right on screen moves along the texture's v axis. That
        // is a quarter turn of the image, applied before uTexMatrix.
        textureBuffer = createBuffer(textureVertices);

        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode));
        GLES20.glLinkProgram(program);
    }

    public void draw(float[] transformMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "s_texture"), 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, transformMatrix, 0);

        int positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        GLES20.glEnableVertexAttribArray(positionHandle);
        // A stride of 2 * 4 bytes is two floats per vertex, matching the (x, y) pairs in
        // squareVertices.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);

        int textureHandle = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        GLES20.glEnableVertexAttribArray(textureHandle);
        // Only two components are supplied for the vec4 attribute, so GL sets z to 0 and w to 1,
        // which lets the matrix's translation column take effect.
        GLES20.glVertexAttribPointer(textureHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, textureBuffer);

        // 8 floats / 2 = 4 vertices. In the order bottom-left, bottom-right, top-left, top-right,
        // the strip forms two triangles that cover clip space from -1 to 1.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, squareVertices.length / 2);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureHandle);
    }

    private FloatBuffer createBuffer(float[] values) {
        // GL reads vertex data from direct memory in native byte order, at 4 bytes per float. The
        // position is reset to 0 after put so reading starts at the first value.
        ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = bb.asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    private int compileShader(int stage, String source) {
        int shader = GLES20.glCreateShader(stage);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}

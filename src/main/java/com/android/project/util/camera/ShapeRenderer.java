/*
 * Builds GL ES 2.0 resources for simple shapes: a shader program linked in the constructor, and
 * direct, native-order index buffers for a quad as two triangles, for three lines from vertex 0,
 * and for each line separately. It also holds two static quad vertex arrays and color tables. The
 * constructor issues GL calls, so it must run on a thread with a current GL ES 2.0 context. The
 * public lists start empty for callers to fill.
 */
package com.android.project.util.camera;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

public class ShapeRenderer {
    public ArrayList<ArrayList> vertexLists;
    public ArrayList<FloatBuffer> vertexBuffers;
    /**
     * Multiplies the position as a row vector by the matrix, which in GLSL applies the transpose
     * of matrix*vector. Points are drawn 8 pixels wide.
     */
    private final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +
                    "void main() {" +
                    "  gl_Position = vPosition * uMVPMatrix; " +
                    "gl_PointSize = 8.0;" +
                    "}";

    /**
     * Every fragment takes the single vColor uniform.
     */
    private final String fragmentShaderCode =
            "precision mediump float;"
                    + "uniform vec4 vColor;"
                    + "void main() {"
                    + "  gl_FragColor = vColor;"
                    + "}";

    private final ShortBuffer triangleIndexBuffer;
    private final ShortBuffer lineIndexBuffer;
    /**
     * Five slots; the constructor fills the first three, one per lineSegments entry, and slots 3
     * and 4 stay null.
     */
    private final ShortBuffer lineBuffers[] = new ShortBuffer[5];
    /**
     * Splits quad corners 0-1-2-3 into triangles (0,1,2) and (0,2,3).
     */
    private final short triangleIndices[] = {0, 1, 2, 0, 2, 3};
    private final short lineIndices[] = {0, 1, 0, 2, 0, 3};
    private final short lineSegments[][] = {{0, 1}, {0, 2}, {0, 3}};
    /**
     * Three floats per vertex at 4 bytes each gives 12 bytes.
     */
    private final int vertexStride = 3 * 4;
    /**
     * RGBA components in the 0..1 range.
     */
    float fillColor[] = new float[]{0.2f, 0.70980392f, 0.89803922f, 1f};
    float strokeColor[] = new float[]{0.38039216f, 0.70196078f, 0.30196078f, 1f};

    private final int program;

    public ShapeRenderer() {
        vertexLists = new ArrayList<>();
        vertexBuffers = new ArrayList<>();

        // Two bytes per short, in native byte order as GL expects. The position is reset to 0
        // after put so reads start at the first index.
        ByteBuffer triangleBytes = ByteBuffer.allocateDirect(triangleIndices.length * 2);
        triangleBytes.order(ByteOrder.nativeOrder());
        triangleIndexBuffer = triangleBytes.asShortBuffer();
        triangleIndexBuffer.put(triangleIndices);
        triangleIndexBuffer.position(0);

        ByteBuffer lineBytes = ByteBuffer.allocateDirect(lineIndices.length * 2);
        lineBytes.order(ByteOrder.nativeOrder());
        lineIndexBuffer = lineBytes.asShortBuffer();
        lineIndexBuffer.put(lineIndices);
        lineIndexBuffer.position(0);

        for (int i = 0; i < lineSegments.length; i++) {
            short indexArray[] = lineSegments[i];

            ByteBuffer segmentBytes = ByteBuffer.allocateDirect(indexArray.length * 2);
            segmentBytes.order(ByteOrder.nativeOrder());
            lineBuffers[i] = segmentBytes.asShortBuffer();
            lineBuffers[i].put(indexArray);
            lineBuffers[i].position(0);
        }

        // Both stages are compiled, then attached to one program and linked.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER,
                vertexShaderCode);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode);

        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
    }

    /**
     * Returns the shader handle from glCreateShader after compiling the source into it.
     */
    public int compileShader(int stage, String source) {
        int shader = GLES20.glCreateShader(stage);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * The left quad spans x -0.4..-0.2 and y -0.2..0.2 at z 0, with corners listed in the order
     * the triangle indices expect.
     */
    static float[] leftVertices =
            {-0.2f, 0.2f, 0.0f,
                    -0.2f, -0.2f, 0.0f,
                    -0.4f, -0.2f, 0.0f,
                    -0.4f, 0.2f, 0.0f};
    static float[] rightVertices =
            {0.2f, 0.2f, 0.0f,
                    0.2f, -0.2f, 0.0f,
                    0.4f, -0.2f, 0.0f,
                    0.4f, 0.2f, 0.0f,};

    /**
     * Black, white, red, green and blue, as RGBA.
     */
    float[][] colors = {{0f, 0f, 0f, 1f},
            {1f, 1f, 1f, 1f},
            {1f, 0f, 0f, 1f},
            {0f, 1f, 0f, 1f},
            {0f, 0f, 1f, 1f}
    };
}

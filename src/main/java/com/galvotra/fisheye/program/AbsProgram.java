/*
 * Compiles the vertex and fragment sources a subclass supplies and links them into one program,
 * whose id the subclass uses to find handles and draw. create() must run with a current GL context
 * before use(), and delete() frees the program.
 */
package com.galvotra.fisheye.program;

import android.opengl.GLES20;

/**
 * A GL program built from the shader sources that vsh() and fsh() give.
 */
public abstract class AbsProgram {

    public enum ShaderPointer {
        /**
         * 0 and 1 are the values nativeFindHandle receives to tell uniforms from attributes.
         */
        Uniform(0),
        Attribute(1);

        private final int intVal;

        ShaderPointer(int intVal) {
            this.intVal = intVal;
        }

        public int getIntVal() {
            return intVal;
        }
    }

    /**
     * 0 until create() runs.
     */
    protected int mProgram;

    public void create() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vsh());
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fsh());
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertex);
        GLES20.glAttachShader(mProgram, fragment);
        GLES20.glLinkProgram(mProgram);
        // Deleting after linking only marks the shaders; GL keeps them while they stay attached
        // and frees them along with the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
    }

    private int loadShader(int type, byte[] source) {
        int shader = GLES20.glCreateShader(type);
        // The bytes become text in the platform's default charset.
        GLES20.glShaderSource(shader, new String(source));
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void use() {
        GLES20.glUseProgram(mProgram);
    }

    public void delete() {
        GLES20.glDeleteProgram(mProgram);
    }

    /** Location of a uniform or attribute (type: ShaderPointer's value) in a linked program. */
    protected static native int nativeFindHandle(int program, String name, int type);

    /** Runs on the GL thread before drawing. */
    public abstract void updateTextureIfNeed();

    public abstract void clear();

    protected abstract byte[] vsh();

    protected abstract byte[] fsh();
}

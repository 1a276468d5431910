/*
 * Stands in for the fisheye renderer's native library ("fisheye"), which the render loads by name.
 * It holds the native methods the Java side declares. GL drawing is not rebuilt: textures are kept
 * in memory by id, handles are numbered per program and name, and no shader sources are held.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define MAX_ITEMS 64

static jbyte *textures[MAX_ITEMS];
static int texture_count;

static struct { int program; int type; char name[32]; } handles[MAX_ITEMS];
static int handle_count;

static jbyteArray no_source(JNIEnv *env) {
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeVsh(JNIEnv *env, jclass cls) {
    return no_source(env);
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFshYuv(JNIEnv *env, jclass cls) {
    return no_source(env);
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFreeCache(JNIEnv *env, jclass cls) {
    for (int i = 0; i < texture_count; i++) {
        free(textures[i]);
    }
    texture_count = 0;
    handle_count = 0;
}

/* The location of a uniform or attribute: one per program, type and name; -1 when full. */
JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_AbsProgram_nativeFindHandle(
        JNIEnv *env, jclass cls, jint program, jstring name, jint type) {
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    int found = -1;
    for (int i = 0; i < handle_count && found < 0; i++) {
        if (handles[i].program == program && handles[i].type == type && strcmp(handles[i].name, chars) == 0) {
            found = i;
        }
    }
    if (found < 0 && handle_count < MAX_ITEMS) {
        found = handle_count++;
        handles[found].program = program;
        handles[found].type = type;
        strncpy(handles[found].name, chars, sizeof(handles[found].name) - 1);
        handles[found].name[sizeof(handles[found].name) - 1] = 0;
    }
    (*env)->ReleaseStringUTFChars(env, name, chars);
    return found;
}

/* Keeps a copy of a width x height plane under textureId (a new id if it has none); -1 when full. */
JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_YuvProgram_bindTexture(
        JNIEnv *env, jobject self, jint textureId, jint width, jint height, jbyteArray buf) {
    if (textureId < 0 || textureId >= texture_count) {
        if (texture_count == MAX_ITEMS) {
            return -1;
        }
        textureId = texture_count++;
        textures[textureId] = NULL;
    }
    jsize size = width * height;
    jsize length = (*env)->GetArrayLength(env, buf);
    jbyte *plane = realloc(textures[textureId], size > 0 ? size : 1);
    if (plane == NULL) {
        return -1;
    }
    textures[textureId] = plane;
    (*env)->GetByteArrayRegion(env, buf, 0, size < length ? size : length, plane);
    return textureId;
}

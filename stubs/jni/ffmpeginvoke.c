/*
 * Stand-in for libffmpeginvoke.so (downloaded by the app, not available): the native side of
 * com.talvivia.android.solo.video.ffmpeg.FFmpegCmd.exec(int, String[], OnExecListener).
 * Hands argv to solompeg_run (libsolompeg.so, which runs Debian's ffmpeg) and reports
 * onStart(), onProgress(percent) and onComplete(exit status) to the listener on the calling thread.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include "solompeg.h"

struct listener {
    JNIEnv *env;
    jobject obj;
    jmethodID onProgress;
};

static void on_progress(void *ctx, int progress) {
    struct listener *l = ctx;
    if ((*l->env)->ExceptionCheck(l->env)) return;
    (*l->env)->CallVoidMethod(l->env, l->obj, l->onProgress, (jint) progress);
}

JNIEXPORT jint JNICALL Java_com_talvivia_android_solo_video_ffmpeg_FFmpegCmd_exec(
        JNIEnv *env, jclass clazz, jint argc, jobjectArray argv, jobject listener) {
    struct listener l = {env, listener, NULL};
    jmethodID onComplete = NULL;
    if (listener != NULL) {
        jclass cls = (*env)->GetObjectClass(env, listener);
        l.onProgress = (*env)->GetMethodID(env, cls, "onProgress", "(I)V");
        onComplete = (*env)->GetMethodID(env, cls, "onComplete", "(I)V");
        (*env)->CallVoidMethod(env, listener, (*env)->GetMethodID(env, cls, "onStart", "()V"));
        if ((*env)->ExceptionCheck(env)) return -1;
    }
    char **args = calloc(argc, sizeof(char *));
    for (int i = 0; i < argc; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, argv, i);
        const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
        args[i] = strdup(utf);
        (*env)->ReleaseStringUTFChars(env, s, utf);
        (*env)->DeleteLocalRef(env, s);
    }
    int status = solompeg_run(argc, args, listener != NULL ? on_progress : NULL, &l);
    for (int i = 0; i < argc; i++) free(args[i]);
    free(args);
    if (listener != NULL && !(*env)->ExceptionCheck(env)) (*env)->CallVoidMethod(env, listener, onComplete, (jint) status);
    return status;
}

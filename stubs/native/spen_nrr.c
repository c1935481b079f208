/* Stand-in for libSPenNRR, the Samsung recognition engine's native library, which can't be had here:
 * the engine stand-in (com.samsung.recognitionengine) is plain Java, so this library only has to load. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
